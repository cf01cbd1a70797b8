@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.network.CallbackHolder
import app.network.CallbackHolderN
import app.ui.util.ToastUtils
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

// Requests and view glue of the wallet.

/** [method] [url] with the sign-in [token]; a reply other than 200 is told to the user. */
private suspend fun walletRequest(method: String, url: String, body: Any?, token: String?, context: Context?): SimpleData<JsonObject> {
    val success = httpRequest(method, url, body, tokenHeader(token))
    if (ToastUtils.getInt(success, "code") != 200) ToastUtils.showToast(context, ToastUtils.getString(success, "message"))
    return toSimpleData(success, JsonObject::class.java)
}

/** POST with no body, authenticated by the [token]. */
suspend fun postWithToken(url: String, token: String?, context: Context?): SimpleData<JsonObject> =
    walletRequest("POST", url, null, token, context)

/** POST [body] as JSON with the [token]. */
suspend fun postJson(url: String, body: JsonObject, token: String?, context: Context?): SimpleData<JsonObject> =
    walletRequest("POST", url, body, token, context)

/** POST [body] as JSON with the [token]; data as a JSON array. */
suspend fun postJsonData(url: String, body: JsonObject, token: String?, context: Context?): SimpleData<JsonArray> {
    val success = httpRequest("POST", url, body, tokenHeader(token))
    if (ToastUtils.getInt(success, "code") != 200) ToastUtils.showToast(context, ToastUtils.getString(success, "message"))
    return toSimpleData(success, JsonArray::class.java)
}

/** A body worth sending: at least one member. */
fun JsonObject.isValid(): Boolean = size() > 0

/** Runs [block] off the main thread; its JSON array reaches [holder] on the main thread. */
@Suppress("UNCHECKED_CAST")
@JvmName("launchRequestArray")
fun launchRequest(viewModel: ViewModel, block: suspend () -> SimpleData<*>, holder: CallbackHolder<*>, application: Application) {
    viewModel.launchRequest(block as suspend () -> SimpleData<JsonArray>, holder, application)
}

/** What runs with the JSON object of a 200 reply. */
fun observeObject(holder: CallbackHolderN<*>, onSuccess: (JsonObject) -> Unit) {
    holder.onSuccess = onSuccess
}

/** What runs with the JSON array of a 200 reply. */
fun observeArray(holder: CallbackHolder<*>, onSuccess: (JsonArray) -> Unit) {
    holder.onSuccess = onSuccess
}

/** [dp] in pixels. */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

// The account application: JSON reads and the form's texts.

/** The string under [key] ("" when absent or null). */
fun getString(obj: JsonObject?, key: String): String = ToastUtils.getString(obj, key)

/** The number under [key] as an Int (0 when absent). */
fun getInt(obj: JsonObject?, key: String): Int = ToastUtils.getInt(obj, key)

/** An application on record: the reply names its status. */
fun isSuccess(obj: JsonObject?): Boolean = ToastUtils.getString(obj, "status").isNotEmpty()

/** A date of a document as yyyy-MM-dd (OCR gives yyyyMMdd or yyyy-MM-dd); any other text, such as 长期, as it is. */
fun formatDate(date: String?): String {
    val s = date ?: ""
    return if (s.matches(Regex("\\d{8}"))) "${s.substring(0, 4)}-${s.substring(4, 6)}-${s.substring(6)}" else s
}

/** A short toast with the application's context. */
fun showToast(text: String?) = ToastUtils.showToast(appContext, text)
