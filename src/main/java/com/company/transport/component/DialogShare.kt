/*
 * Builds a share bottom sheet with a system-share button, a copy button and a cancel button, and
 * loads the share text in the background. show() calls init() on its first use, so the sheet is
 * built and the request is sent once per DialogShare. The request runs in lifecycleScope only when
 * the activity is an AppCompatActivity; otherwise shareInfo stays an empty object. Both buttons
 * read shareInfo through text() when tapped, so a tap before the reply arrives uses whatever is
 * held then.
 */
package com.company.transport.component

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.BottomDialog
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import app.util.bindTouchListener
import app.util.httpRequest
import com.company.transport.R
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * The share sheet of a detail screen: the app's share text and link (datacenter shareInfo), handed
 * to the system's share or copied.
 */
class DialogShare(private val activity: Activity) {
    /**
     * Null until init() runs; show() tests it to build the sheet only once.
     */
    private var bottomDialog: BottomDialog? = null

    /** The share text as the service gives it {title, content, link}. */
    var shareInfo = JsonObject()

    /** Builds the sheet and loads the share text. */
    fun init() {
        val dialog = BottomDialog(activity, R.layout.dialog_share)
        dialog.withView { view ->
            view.findViewById<View>(R.id.bn_system).bindTouchListener {
                // text() is read at tap time, so a shareInfo that arrives after init() is still
                // used.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text())
                activity.startActivity(Intent.createChooser(send, "分享到"))
                dialog.close()
            }
            view.findViewById<View>(R.id.bn_copy).bindTouchListener {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("share", text()))
                ToastUtils.showToast(activity, "链接已复制")
                dialog.close()
            }
            view.findViewById<View>(R.id.cancel_button).bindTouchListener { dialog.close() }
        }
        // The request below starts after the sheet is stored and does not hold up show().
        bottomDialog = dialog
        (activity as? AppCompatActivity)?.lifecycleScope?.launch {
            // runCatching turns a thrown request error into null, so a failed request leaves
            // shareInfo unchanged.
            runCatching {
                httpRequest("GET", "https://api.transport.example/datacenter/business/compApp/v1/dictionary/item/shareInfo",
                    null, SharedPreferencesUtils(activity).headers())
            }.getOrNull()?.let { success ->
                if (ToastUtils.getInt(success, "code") == 200 && success.get("data")?.isJsonObject == true) {
                    // Replaced only when code is 200 and data is a JSON object; any other reply
                    // keeps the previous value.
                    shareInfo = success.getAsJsonObject("data")
                }
            }
        }
    }

    fun show() {
        // The guard lives here, not in init(); calling init() directly again would build a second
        // sheet and send another request.
        if (bottomDialog == null) init()
        bottomDialog?.show()
    }

    /** "title content link" */
    private fun text(): String = listOf("title", "content", "link").map { ToastUtils.getString(shareInfo, it) }
        .filter { it.isNotEmpty() }.joinToString(" ")
}
