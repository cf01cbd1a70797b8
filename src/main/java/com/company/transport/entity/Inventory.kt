package com.company.transport.entity

import androidx.annotation.Keep
import java.math.BigDecimal

/** A contract the company holds and may dismantle (拆转), as the dismantle list shows it. */
@Keep
class Inventory(
    var serialNumber: String = "",
    var psn: String = "",
    var divideState: Int = 0,
    var divideStateName: String = "",
    var signCountdown: Int = 0,
    var signDeadline: String = "",
    var loadAddressName: List<String> = emptyList(),
    var unloadAddressName: List<String> = emptyList(),
    var loadFullAddress: String = "",
    var unloadFullAddress: String = "",
    var mileage: String = "",
    var remainProductNum: Double = 0.0,
    var remainTrainNum: Int = 0,
    var unit: Int = 0,
    var linePrice: BigDecimal = BigDecimal.ZERO,
    var preLinePrice: BigDecimal? = null,
    var yuanDun: BigDecimal = BigDecimal.ZERO,
    var expectCost: BigDecimal = BigDecimal.ZERO,
    var bespokeCash: BigDecimal = BigDecimal.ZERO,
    var startTime: String = "",
    var endTime: String = ""
)
