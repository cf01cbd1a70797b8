@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.CallbackHolder
import app.network.CallbackHolderN
import app.network.CallbackHolderW
import app.network.JsonArrayLauncher
import app.network.JsonObjectLauncher
import app.network.ListLauncher
import app.network.ObjectLauncher
import app.ui.AlphaTouchListener
import app.ui.ThrottledTouchListener
import com.company.core.base.ArrayData
import com.company.core.base.ListData
import com.company.core.base.SimpleData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** The context of the running program: the application at start, then the newest screen. */
lateinit var appContext: Context

/** Runs [request] on release, dimmed while pressed, at most once a second. */
infix fun View.bindTouchListener(request: (View) -> Unit) {
    setOnTouchListener(ThrottledTouchListener(request))
}

/** Runs [request] on release, dimmed while pressed. */
fun setOnClickWithScaleListener(view: View, request: (View) -> Unit) {
    view.setOnTouchListener(AlphaTouchListener(request))
}

/** Calls [onText] with the whole text after each change. */
fun EditText.bindTextWatcher(onText: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onText(s?.toString() ?: "")
        }
    })
}

/** dp to pixels at the device's density. */
fun Float.dpToPixelDefault(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("dpToPixelDefaultValue")
fun dpToPixelDefault(dp: Float): Int = dp.dpToPixelDefault()

/** dp to pixels at the device's density, unrounded. */
fun dpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

private val gson = Gson()

fun toJson2(value: Any?): String = gson.toJson(value)

fun Any.toJson(): String = gson.toJson(this)

fun Any.toJsonString(): String = gson.toJson(this)

/** The main-thread handler of one reply of [this]; once the view model is cleared (its screen or tab is gone) it is null, and a reply already queued is dropped. */
private fun ViewModel.mainHandler(): Ref.ObjectRef<Handler?> = Ref.ObjectRef<Handler?>().apply {
    val handler = Handler(Looper.getMainLooper())
    element = handler
    addCloseable { element = null; handler.removeCallbacksAndMessages(null) }
}

/** Runs [block] off the main thread; its reply reaches [holder] on the main thread (callback, then onSuccess on 200). */
fun <T> ViewModel.launchRequest(block: suspend () -> SimpleData<T>, holder: CallbackHolderW<T>, application: Application) {
    viewModelScope.launch(Dispatchers.IO) { ObjectLauncher(this, block, this@launchRequest.mainHandler(), holder).execute() }
}

fun ViewModel.launchRequest(block: suspend () -> SimpleData<JsonArray>, holder: CallbackHolder<*>, application: Application) {
    viewModelScope.launch(Dispatchers.IO) { JsonArrayLauncher(this, block, this@launchRequest.mainHandler(), holder).execute() }
}

fun ViewModel.launchRequest(block: suspend () -> SimpleData<JsonObject>, holder: CallbackHolderN<*>, application: Application) {
    viewModelScope.launch(Dispatchers.IO) { JsonObjectLauncher(this, block, this@launchRequest.mainHandler(), holder).execute() }
}

fun <T> launchRequestList(viewModel: ViewModel, block: suspend () -> ArrayData<List<T>>, arrayCallbackHolder: ListData<T, *>, application: Application) {
    viewModel.viewModelScope.launch(Dispatchers.IO) { ListLauncher(this, block, viewModel.mainHandler(), arrayCallbackHolder).execute() }
}

infix fun <T> CallbackHolderW<T>.bindSuccess(onSuccess: (T) -> Unit) {
    this.onSuccess = onSuccess
}
