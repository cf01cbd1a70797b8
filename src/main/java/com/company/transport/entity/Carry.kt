package com.company.transport.entity

import androidx.annotation.Keep
import java.math.BigDecimal

/** A carrier order (承运单): one driver's transport of a cargo source, as the carriers list gives it. */
@Keep
class Carry(
    var executeDriverSn: String = "",
    var originSn: String = "",
    /** 1: the transport is finished. */
    var isComplete: Int = 0,
    var loadAddressName: List<String> = emptyList(),
    var unloadAddressName: List<String> = emptyList(),
    var mileage: String = "",
    var executeDriver: String = "",
    var mobile: String = "",
    var plateNumber: String = "",
    var realNumber: BigDecimal? = null,
    var realAmount: BigDecimal? = null,
    var expectedShippingTime: String = "",
    var shippingTime: String = "",
    /** The driver has been rated. */
    var isComment: Boolean = false
)
