package app.util

// Start of the program and home tabs: the request helpers the launch screen and the
// three tabs call, over the one client of Http.kt.

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import app.home.WorkCountFetch
import app.home.WorkViewModel
import app.network.CallbackHolderW
import com.company.core.base.ArrayData
import com.company.core.base.SimpleData
import com.company.transport.entity.WorkCount
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/** GET [url] with [header]; data parsed as [T]. */
suspend inline fun <reified T> requestSimpleData(url: String, header: Map<String, String>, context: Context?): SimpleData<T> =
    toSimpleData(httpRequest("GET", url, null, header), T::class.java)

/** GET [url] with the sign-in [token]; data parsed as [clazz]. */
suspend fun <T> getTypedData(url: String, token: String?, clazz: Class<T>, context: Context?): SimpleData<T> =
    toSimpleData(httpRequest("GET", url, null, tokenHeader(token)), clazz)

/** GET [url] with the sign-in [token]; data as JSON. */
suspend fun getJsonData(url: String, token: String?, context: Context?): SimpleData<JsonObject> =
    toSimpleData(httpRequest("GET", url, null, tokenHeader(token)), JsonObject::class.java)

/** GET [url] with the sign-in [token]; data a list of [itemClass]. */
suspend fun <T> getArrayData(url: String, token: String?, itemClass: Class<T>, context: Context?): ArrayData<List<T>> =
    toArrayData(httpRequest("GET", url, null, tokenHeader(token)), itemClass)

/** POST [param] as JSON with [header]; data a list of [itemClass]. */
suspend fun <T> requestListData(url: String, param: JsonObject, header: Map<String, String>, itemClass: Class<T>, context: Context?): ArrayData<List<T>> =
    toArrayData(httpRequest("POST", url, param, header), itemClass)

private fun <T> toArrayData(success: JsonObject, itemClass: Class<T>): ArrayData<List<T>> {
    val listType = TypeToken.getParameterized(List::class.java, itemClass).type
    return Gson().fromJson(success, TypeToken.getParameterized(ArrayData::class.java, listType).type)
}

/** Runs [block] off the main thread; its reply reaches [holder] (callback, then onSuccess on 200). */
fun <T> ViewModel.launchWithCallback(block: suspend () -> SimpleData<T>, holder: CallbackHolderW<T>, application: Application) =
    launchRequest(block, holder, application)

/** Fetches the workbench counts into [holder]. */
fun WorkViewModel.startWorkCountFetch(fetch: WorkCountFetch, holder: CallbackHolderW<WorkCount>, application: Application) =
    launchRequest({ fetch() }, holder, application)
