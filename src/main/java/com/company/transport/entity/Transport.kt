package com.company.transport.entity

import androidx.annotation.Keep
import java.math.BigDecimal

/** A transport capacity (运力) as the trade hall, the route search and the follow list show it. */
@Keep
class Transport(
    var serialNumber: String = "",
    var tlId: Long = 0,
    /** Seconds left to take the capacity; 0 or less: closed. */
    var dateBack: Long = 0,
    var loadAddressName: List<String> = emptyList(),
    var unloadAddressName: List<String> = emptyList(),
    var mileage: String = "",
    var transportationCategory: String = "",
    var transportationType: String = "",
    var number: Int = 0,
    var expectCost: BigDecimal = BigDecimal.ZERO,
    /** 1 a person, otherwise a fleet. */
    var agentType: Int = 0,
    var transportStartTime: String = "",
    var transportEndTime: String = "",
    var yuanChe: BigDecimal = BigDecimal.ZERO,
    var issueHeadPortrait: String? = "",
    var issueName: String = "",
    var issueStar: Number = 0,
    var showSelect: Boolean = false,
    var selected: Boolean = false
)
