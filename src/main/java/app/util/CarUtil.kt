@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import com.company.core.component.Touchable
import com.company.core.base.SimpleData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

// Requests of the vehicle screens.

/** PUT [params] as JSON with the sign-in [token]; data as JSON. */
suspend fun putRequest(url: String, params: Any, token: String, context: Context): SimpleData<JsonObject> =
    toSimpleData(withoutNullData(httpRequest("PUT", url, params, tokenHeader(token))), JsonObject::class.java)

/** POST [json] with the sign-in [session] token; the reply's `success` object parsed as [T]. */
suspend inline fun <reified T> requestJson(url: String, json: JsonObject, session: String, context: Context): T =
    Gson().fromJson(withoutNullData(httpRequest("POST", url, json, tokenHeader(session))), object : TypeToken<T>() {}.type)

/** DELETE with [json] as the body and the sign-in [session] token; the reply's `success` object parsed as [T]. */
suspend inline fun <reified T> deleteJson2(url: String, json: JsonObject, session: String, context: Context): T =
    Gson().fromJson(withoutNullData(httpRequest("DELETE", url, json, tokenHeader(session))), object : TypeToken<T>() {}.type)

/** A reply without data (`"data": null`, as deletes and refusals give) parses to a null data rather than failing. */
fun withoutNullData(success: JsonObject): JsonObject =
    if (success.get("data")?.isJsonNull == true) success.deepCopy().apply { remove("data") } else success

/** The plain form of [View.bindTouchListener]; a view made in code (no id) runs [request] on each release. */
@JvmName("bindTouchListenerOf")
fun bindTouchListener(view: View, request: (View) -> Unit) {
    if (view.id == View.NO_ID) setOnClickWithScaleListener(view, request) else view.bindTouchListener(request)
}

/** The plain form of [EditText.bindTextWatcher]. */
@JvmName("bindTextWatcherOf")
fun bindTextWatcher(editText: EditText, onText: (String) -> Unit) = editText.bindTextWatcher(onText)

/** Reports the phases of each touch of this view to [listener] (a press held for the long-press time is a long press). */
fun View.bindTouchListener(listener: Touchable.ActionListener) {
    val last = PointF()
    val down = PointF()
    val longPress = Runnable { listener.onLongPress(PointF(last.x, last.y), PointF(0f, 0f)) }
    setOnTouchListener { v, event ->
        val point = PointF(event.x, event.y)
        val id = event.getPointerId(event.actionIndex)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                last.set(point)
                down.set(point)
                listener.onDown(point, id)
                v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                if (PointF.length(point.x - down.x, point.y - down.y) > ViewConfiguration.get(v.context).scaledTouchSlop) v.removeCallbacks(longPress)
                listener.onMove(point, PointF(point.x - last.x, point.y - last.y))
                last.set(point)
            }
            MotionEvent.ACTION_UP -> {
                v.removeCallbacks(longPress)
                listener.onUp(point, id)
                listener.onUpOrCancel(point, id)
            }
            MotionEvent.ACTION_CANCEL -> {
                v.removeCallbacks(longPress)
                listener.onUpOrCancel(point, id)
            }
        }
        true
    }
}

/** This value as JSON (the extension form of toJson2); a Throwable as its text. */
@JvmName("toJson2Of")
fun Any?.toJson2(): String = if (this is Throwable) toString() else toJson2(this)
