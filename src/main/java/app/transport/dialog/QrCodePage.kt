package app.transport.dialog

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import app.binding.FieldBinding
import app.ui.BottomDialog
import app.ui.util.SharedPreferencesUtils
import com.company.transport.R

/**
 * The company's invitation QR code in a bottom sheet ([QrCodeClickListener] fills it when its view is made):
 * the code of the preferences drawn into `im_code`; without a code yet, [app.oss.CodeLoader] fetches it and
 * `bn_hy` draws it once it has come.
 */
class QrCodePage(@JvmField val context: Context) {
    @JvmField
    val sp: Lazy<SharedPreferencesUtils> = lazy { SharedPreferencesUtils(context) }

    @FieldBinding
    lateinit var bn_hy: Button

    @FieldBinding
    lateinit var im_code: ImageView

    @JvmField
    val dialog = BottomDialog(context, R.layout.dialog_qrcode)

    init {
        dialog.withView { QrCodeClickListener(this).invoke(it) }
    }

    fun show() = dialog.show()
}
