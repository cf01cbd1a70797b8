package com.company.transport.entity

import androidx.annotation.Keep

/** OCR result of an ID card side. */
@Keep
class IDCard(
    var name: String = "",
    var idNumber: String = "",
    var address: String = "",
    var issue: String = "",
    var startDate: String = "",
    var endDate: String = ""
)
