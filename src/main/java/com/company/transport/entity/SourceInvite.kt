package com.company.transport.entity

/** An own cargo source offered when inviting a capacity. */
data class SourceInvite(
    var serialNumber: String? = null,
    var psn: String? = null,
    var loadAddressName: List<String>? = null,
    var unloadAddressName: List<String>? = null,
    var productNameName: String? = null,
    var totalProductNum: String? = null,
    var totalTrainNum: Int = 0,
    var linePrice: String? = null,
    var expectCost: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var selected: Boolean = false
)
