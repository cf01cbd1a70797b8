package com.company.transport.entity

import androidx.annotation.Keep

/** Upload credentials and target from the OSS info endpoint. */
@Keep
class OSSData(
    var accessKeyId: String = "",
    var accessKeySecret: String = "",
    var securityToken: String = "",
    var endpoint: String = "",
    var bucketName: String = "",
    var uploadFilePath: String = ""
)
