package com.company.transport.component

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.BottomDialog
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import app.util.bindTouchListener
import app.util.loadSimpleData
import com.company.transport.R
import kotlinx.coroutines.launch

/** 分享: the app's share text and link (from the share settings), copied for pasting. */
class DialogShare(private val activity: Activity) {
    private val bottomDialog = BottomDialog(activity, R.layout.dialog_share)
    private var link = ""

    /** Builds the dialog and loads the share text. */
    fun init() {
        bottomDialog.withView { view ->
            view.findViewById<TextView>(R.id.bn_copy).bindTouchListener {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("share", link))
                ToastUtils.showToast(activity, "链接已复制")
                bottomDialog.close()
            }
            view.findViewById<TextView>(R.id.bn_cancel).bindTouchListener { bottomDialog.close() }
        }
        (activity as? LifecycleOwner)?.lifecycleScope?.launch {
            runCatching {
                loadSimpleData("https://api.example/datacenter/business/compApp/v1/dictionary/item/shareInfo",
                    SharedPreferencesUtils(activity).headers(), activity).data()
            }.onSuccess {
                link = ToastUtils.getString(it, "link")
                bottomDialog.contentView.findViewById<TextView>(R.id.tx_title).text = ToastUtils.getString(it, "title")
                bottomDialog.contentView.findViewById<TextView>(R.id.tx_content).text = ToastUtils.getString(it, "content")
            }
        }
    }

    fun show() = bottomDialog.show()
}
