package com.company.transport.entity

import androidx.annotation.Keep

/** The workbench badges (GET product/compApp/v1/home/data). */
@Keep
class WorkCount(
    var msgCount: Int = 0,
    var transportCount: Int = 0,
    var transportInviteCount: Int = 0
)
