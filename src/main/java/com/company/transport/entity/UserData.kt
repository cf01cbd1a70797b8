package com.company.transport.entity

import androidx.annotation.Keep

/** The signed-in user's profile with the company fields (GET user/compApp/v1/info). */
@Keep
class UserData(
    var userId: String = "",
    var username: String = "",
    var mobile: String = "",
    var headPortrait: String = "",
    var headPortraitUrl: String = "",
    var licenseState: Int = 0,
    var isPassword: Boolean = false,
    var companyId: String = "",
    var companyName: String = "",
    var companyState: Int = 0,
    var transportState: Int = 0,
    var orderReceivingState: Int = 0,
    var transportAgreeState: Int = 0
)
