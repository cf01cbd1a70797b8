package com.company.transport.entity

import androidx.annotation.Keep
import java.math.BigDecimal

/** A cargo source (货源) as the trade hall, the route search and the follow list show it. */
@Keep
class Product(
    var serialNumber: String = "",
    var psn: String = "",
    /** Seconds left to take the source; 0 or less: closed. */
    var dateBack: Long = 0,
    /** 1 take whole, 2 join a group (拼单), 3 assigned. */
    var issueWay: Int = 0,
    var offeredNum: Int = 0,
    var loadAddressName: List<String> = emptyList(),
    var unloadAddressName: List<String> = emptyList(),
    var mileage: String = "",
    var transportType: Int = 0,
    var totalTrainNum: Int = 0,
    var remainTrainNum: Int = 0,
    var totalProductNum: BigDecimal = BigDecimal.ZERO,
    var remainProductNum: BigDecimal = BigDecimal.ZERO,
    var expectCost: BigDecimal = BigDecimal.ZERO,
    var startTime: String = "",
    var endTime: String = "",
    var productNameName: String = "",
    var productTypeName: String = "",
    var linePrice: BigDecimal = BigDecimal.ZERO,
    var yuanDun: BigDecimal = BigDecimal.ZERO,
    /** 4: priced per car; otherwise per ton. */
    var unit: Int = 0,
    var issueHeadPortrait: String = "",
    var issueName: String = "",
    var issueStar: Number = 0,
    var showSelect: Boolean = false,
    var selected: Boolean = false
)
