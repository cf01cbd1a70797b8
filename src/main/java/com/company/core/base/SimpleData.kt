package com.company.core.base

import androidx.annotation.Keep

/** The `success` part of every backend reply: `{"code":…,"message":…,"data":…}`. */
@Keep
open class SimpleData<T>(val code: Int, val message: String, val data: T) {
    fun data(): T = data
}

/** A reply whose data is a list (or a page of one). */
@Keep
class ArrayData<T>(code: Int, message: String, data: T) : SimpleData<T>(code, message, data)
