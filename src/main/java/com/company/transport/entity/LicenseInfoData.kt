package com.company.transport.entity

import androidx.annotation.Keep

/** One licence of a vehicle or a company: its photos (comma-separated ids and URLs) and review state. */
@Keep
class LicenseInfoData(
    /** "008" driving licence, "009" road-transport licence, "005"/"006" company licences. */
    var licenseType: String = "",
    var photos: String = "",
    var photosUrl: String = "",
    /** 0 未认证, 1 已上传, 2 待审核, 3 已认证, 4 已驳回, 5 已过期. */
    var status: Int = 0,
    /** The reviewer's reason when rejected. */
    var comment: String? = "",
    /** The licence record's id (0 when none was submitted yet); a real-name update names it. */
    var id: Long = 0,
    /** What the real-name licence (ID card) holds: its fields as LicenseInfoEntity names them. */
    var name: String = "",
    var number: String = "",
    var issueTime: String = "",
    var deadline: String = "",
    var fullAddress: String = ""
)
