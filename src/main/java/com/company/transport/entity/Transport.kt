package com.company.transport.entity

import androidx.annotation.Keep

/** A transport capacity (运力) as the trade hall and the capacity lists show it. */
@Keep
class Transport(
    var serialNumber: String = "",
    var tlId: Long = 0,
    var agentType: Int = 0,
    var loadAddressName: List<String> = emptyList(),
    var unloadAddressName: List<String> = emptyList(),
    var mileage: String = "",
    var transportationType: String = "",
    var transportationCategory: String = "",
    var number: String = "",
    var expectCost: String = "",
    var yuanChe: String = "",
    var transportStartTime: String = "",
    var transportEndTime: String = "",
    var dateBack: Long = 0,
    var issueName: String = "",
    var issueHeadPortrait: String? = "",
    var issueStar: Number = 0,
    var selected: Boolean = false,
    var showSelect: Boolean = false
)
