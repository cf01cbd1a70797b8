package com.company.transport.entity

import java.math.BigDecimal

/** A driver of a fleet (tramUsers rows) with the car he drives by default. */
data class Driver(
    var id: Long = 0,
    var status: Int = 0,
    var name: String? = null,
    var phone: String? = null,
    var defaultTransportation: String? = null,
    var userAvatar: String? = null,
    var mark: String? = null,
    var headPortrait: String? = null,
    /** "0": idle. */
    var state: String? = null,
    var transportationId: String? = null,
    var transportationType: String? = null,
    var transportationCategory: String? = null,
    var load: BigDecimal? = null,
    var theme: String = "blue"
)
