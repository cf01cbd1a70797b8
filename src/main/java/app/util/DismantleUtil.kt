@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

// Dismantle list: the list channel's success consumer, as Java sets it.

import com.company.core.base.ListData

/** Hands each successful page of [list] to [onSuccess]. */
fun <T> setSuccessList(list: ListData<T, *>, onSuccess: (List<T>) -> Unit) {
    list.onSuccess = onSuccess
}
