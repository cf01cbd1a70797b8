package com.company.transport.entity

import androidx.annotation.Keep

/** OCR result of a business licence. */
@Keep
class BusinessLicense(
    var name: String = "",
    var creditCode: String = "",
    var legalPerson: String = "",
    var address: String = "",
    var validPeriod: String = ""
)
