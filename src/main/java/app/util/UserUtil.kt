@file:JvmName("UserUtilKt")

package app.util

import com.company.core.base.SimpleData
import com.google.gson.JsonObject

// Company members (issue 14): the request the member invitation sends.

/** POST [params] as JSON with [headers]; the request is logged under [traceTag]; data as JSON. */
suspend fun postJson(url: String, params: JsonObject, headers: Map<String, String>, traceTag: String): SimpleData<JsonObject> {
    app.ui.util.ToastUtils.log("$traceTag: POST $url")
    return toSimpleData(httpRequest("POST", url, params, headers), JsonObject::class.java)
}

// The plain forms of View.bindTouchListener and EditText.bindTextWatcher that the member screens call.
// (Issue 5's app/util/CarUtil.kt brings the same two; keep one pair when both are joined.)

/** The plain form of [View.bindTouchListener]; a view made in code (no id) runs [request] on each release. */
@JvmName("bindTouchListenerOf")
fun bindTouchListener(view: android.view.View, request: (android.view.View) -> Unit) {
    if (view.id == android.view.View.NO_ID) setOnClickWithScaleListener(view, request) else view.bindTouchListener(request)
}

/** The plain form of [EditText.bindTextWatcher]. */
@JvmName("bindTextWatcherOf")
fun bindTextWatcher(editText: android.widget.EditText, onText: (String) -> Unit) = editText.bindTextWatcher(onText)
