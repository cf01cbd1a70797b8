package com.company.transport.entity

import androidx.annotation.Keep

/** A company member's profile as the member edit screen shows it, with the cars bound to them. */
@Keep
class UserInfo(
    var userId: Long = 0,
    var firstName: String = "",
    var mobile: String = "",
    var companyHeadPortrait: String? = "",
    var transportationUserCompAppVo: List<BindCar>? = null
)
