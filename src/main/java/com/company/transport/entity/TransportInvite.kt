package com.company.transport.entity

import java.math.BigDecimal

/** A capacity (运力) that can be invited to carry one cargo contract, with how its offer compares. */
data class TransportInvite(
    var serialNumber: String = "",
    var tlId: Long = 0,
    var loadAddressName: List<String> = emptyList(),
    var unloadAddressName: List<String> = emptyList(),
    var trainNumber: String = "",
    var bespokeCash: BigDecimal = BigDecimal.ZERO,
    var breakCash: BigDecimal = BigDecimal.ZERO,
    var transportStartTime: String = "",
    var transportEndTime: String = "",
    var linePrice: BigDecimal = BigDecimal.ZERO,
    /** 1 dearer, -1 cheaper, 0 the same as the contract's line price. */
    var linePriceType: Int = 0,
    var totalLinePrice: BigDecimal = BigDecimal.ZERO,
    var unitName: String = "",
    var expectCost: BigDecimal = BigDecimal.ZERO,
    var expectCostType: Int = 0,
    var totalExpectCost: BigDecimal = BigDecimal.ZERO,
    /** Comma-separated: 线路最优, 时间最适, 价格最低. */
    var label: String? = null,
    var userHeadPortrait: String? = null,
    var teamName: String = "",
    var star: Float = 0f,
    var selected: Boolean = false
)
