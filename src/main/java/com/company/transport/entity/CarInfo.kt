package com.company.transport.entity

import androidx.annotation.Keep
import java.math.BigDecimal

/** A vehicle as the detail (transportation/compApp/v1/one) gives it and the edit form fills it. */
@Keep
class CarInfo(
    /** Category code (dictionary item/transport/category). */
    var category: String = "",
    var id: Long = 0,
    /** Type code (dictionary 001). */
    var type: String = "",
    /** 0 未认证, 1 已上传, 2 待审核, 3 已认证, 4 已驳回, 5 已过期. */
    var licenseState: Int = 0,
    var load: BigDecimal = BigDecimal(0),
    var transportationType: String = "",
    var transportationCategory: String = "",
    var transportationIcon: String? = "",
    /** The plate. */
    var mark: String = "",
    /** 0 无, 1 北斗, 2 GPS. */
    var location: Int = 0,
    /** 1: has ETC. */
    var isEtc: Int = 0,
    var holder: String = "",
    /** Outer size in mm. */
    var peripheralData: String = ""
)
