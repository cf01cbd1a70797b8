package com.company.transport.entity

import androidx.annotation.Keep

/** A cargo source (货源) as the trade hall and the source lists show it. */
@Keep
class Product(
    var serialNumber: String = "",
    var psn: String = "",
    var issueWay: Int = 0,
    var loadAddressName: List<String> = emptyList(),
    var unloadAddressName: List<String> = emptyList(),
    var mileage: String = "",
    var transportType: Int = 0,
    var totalTrainNum: Int = 0,
    var remainTrainNum: Int = 0,
    var totalProductNum: Double = 0.0,
    var remainProductNum: Double = 0.0,
    var unit: Int = 0,
    var expectCost: String = "",
    var linePrice: String = "",
    var yuanDun: String = "",
    var productNameName: String = "",
    var productTypeName: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var dateBack: Long = 0,
    var issueName: String = "",
    var issueHeadPortrait: String? = "",
    var issueStar: Number = 0,
    var offeredNum: Int = 0,
    var selected: Boolean = false,
    var showSelect: Boolean = false
)
