package com.company.transport.entity

import androidx.annotation.Keep
import java.math.BigDecimal

/** A vehicle as the vehicle lists give it (one row). */
@Keep
class BindCar(
    var id: Long = 0,
    var transportationId: Long = 0,
    var mark: String = "",
    var transportationIcon: String? = "",
    var load: BigDecimal = BigDecimal(0),
    /** 0 未认证, 1 已上传, 2 待审核, 3 已认证, 4 已驳回, 5 已过期. */
    var licenseState: Int = 0,
    var transportationType: String = "",
    var transportationCategory: String = "",
    /** 1 自有, otherwise 外协. */
    var relation: Int = 0,
    /** 1: the default car. */
    var isDefault: Int = 0,
    var selected: Boolean = false
)
