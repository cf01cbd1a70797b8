package app.util

// Workbench: the certification gate of the Workbench's tiles.

import android.content.Context
import android.content.Intent
import app.ui.ConfirmDialog
import app.ui.util.SharedPreferencesUtils
import com.company.transport.R
import com.company.transport.certification.CertificationActivity

/**
 * Runs [action] for a signed-in user whose real name is certified (the state the Workbench's 实名认证 bar
 * goes by, 3 and up); without a sign-in the sign-in screen opens, without the certification a prompt
 * asks for it first (its confirm opens the certification screen).
 */
infix fun Context.validateCertification(action: () -> Unit) = requireLoginThen {
    if (SharedPreferencesUtils(this).realnameState >= 3) {
        action()
    } else {
        val prompt = ConfirmDialog(this, R.layout.dialog_confirm)
        prompt.withView {
            prompt.initText(it, "实名认证", "您当前身份尚未认证，请先进行实名认证", "取消", "去认证", {
                startActivity(Intent(this, CertificationActivity::class.java))
            })
        }
        prompt.dialog.show()
    }
}
