/*
 * Holds one request's result with default handlers already set, so callback and onSuccess always
 * have a value. bindSuccessCallback swaps in both handlers with one call. ListData gives list
 * results their own defaults.
 */
package com.company.core.base

import androidx.lifecycle.ViewModel
import app.network.CallbackHolderW
import app.network.ListConsumer
import app.network.NoOpViewModelBiLambda
import app.network.NoOpViewModelLambda

/** Holder of one request's result: [callback] gets (code, message), [onSuccess] the data on 200. */
open class ObjectData<T, V : ViewModel>(viewModel: V) : CallbackHolderW<T>(viewModel) {
    init {
        // The cast is unchecked: erased generics let the shared instance stand in for any T.
        @Suppress("UNCHECKED_CAST")
        callback = NoOpViewModelBiLambda.INSTANCE as (Int, String) -> Unit
        @Suppress("UNCHECKED_CAST")
        onSuccess = NoOpViewModelLambda.INSTANCE as (T) -> Unit
    }

    /**
     * Sets both handlers at once; the ones set last are the ones used.
     */
    fun bindSuccessCallback(onSuccess: (T) -> Unit, onCallback: (Int, String) -> Unit) {
        this.onSuccess = onSuccess
        this.callback = onCallback
    }
}

/** Holder of a list result. */
open class ListData<T, V : ViewModel>(viewModel: V) : ObjectData<List<T>, V>(viewModel) {
    /**
     * This runs after ObjectData's init, so these defaults replace the parent's.
     */
    init {
        callback = app.network.IntStringUnitLambdaGeneric.instance
        @Suppress("UNCHECKED_CAST")
        onSuccess = ListConsumer.instance as (List<T>) -> Unit
    }
}
