package com.company.transport.entity

import androidx.annotation.Keep

/** One notification of the message centre: notifyType 1 order reminder, 2 system announcement, 3 appeal. */
@Keep
data class Message(
    val id: Int = 0,
    val notifyType: Int = 0,
    val state: Int = 0,
    val title: String = "",
    val content: String = "",
    val orderId: String = "",
    val receiveTime: String = ""
)

/** A system announcement (announce notification detail). */
@Keep
data class MessageSystem(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val receiveTime: String = ""
)
