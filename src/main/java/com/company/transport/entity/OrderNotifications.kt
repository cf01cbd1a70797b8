package com.company.transport.entity

import androidx.annotation.Keep

/** An order reminder of the signed-in user (GET bus/compApp/v1/remind/orderNotifications). */
@Keep
class OrderNotifications(
    var id: Long = 0,
    var title: String = "",
    var content: String = "",
    var orderId: String = "",
    var state: Int = 0,
    var createTime: String = ""
)
