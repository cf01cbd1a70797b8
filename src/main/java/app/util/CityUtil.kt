@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.app.Application
import android.view.View
import androidx.lifecycle.ViewModel
import app.network.CallbackHolder
import app.network.CallbackHolderN
import com.company.core.base.ObjectData
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

// Request and view helpers of the place pickers (city, province and position screens).

/** Sets what runs with the data of a 200 reply; returns the holder's view model. */
@Suppress("UNCHECKED_CAST")
fun <T, V : ViewModel> ObjectData<T, V>.setSuccess(onSuccess: (T) -> Unit): V {
    this.onSuccess = onSuccess
    return viewModel as V
}

/** Sets what runs with the data of a 200 reply. */
fun <T, V : ViewModel> ObjectData<T, V>.setSuccessData(onSuccess: (T) -> Unit) {
    this.onSuccess = onSuccess
}

/** Runs [block] off the main thread; its JSON array (null when the reply has none) reaches [holder] on the main thread. */
@Suppress("UNCHECKED_CAST")
fun request(viewModel: ViewModel, block: suspend () -> SimpleData<*>, holder: CallbackHolder<*>, application: Application) {
    viewModel.launchRequest(block as suspend () -> SimpleData<JsonArray>, holder, application)
}

/** Runs [block] off the main thread; its JSON object reaches [holder] on the main thread. */
@Suppress("UNCHECKED_CAST")
@JvmName("launchRequestJson")
fun launchRequest(viewModel: ViewModel, block: suspend () -> SimpleData<*>, holder: CallbackHolderN<*>, application: Application) {
    viewModel.launchRequest(block as suspend () -> SimpleData<JsonObject>, holder, application)
}

/** Runs [block] off the main thread; its JSON object reaches [holder] on the main thread. */
fun launchRequestT(viewModel: ViewModel, block: suspend () -> SimpleData<JsonObject>, holder: CallbackHolderN<*>, application: Application) {
    viewModel.launchRequest(block, holder, application)
}

/** Runs [onClick] when the view is clicked. */
fun View.onClick(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}

/** Runs [onClick] when the view is clicked. */
fun View.bindClick(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}
