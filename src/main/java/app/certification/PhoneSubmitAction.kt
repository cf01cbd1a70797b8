/*
 * Handles the phone dialog's submit click: it hides the keyboard and then validates the typed
 * number. A valid number is stored in the activity's consumer info, sent through the repository
 * with a ContactUpdateCallback, and the dialog closes; invalid input only shows a toast and leaves
 * the dialog open.
 */
package app.certification

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.util.ToastUtils.showToast
import com.company.transport.certification.BusinessActivity

class PhoneSubmitAction(private val businessActivity: BusinessActivity, private val phoneInput: EditText) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val inputMethodManager = businessActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(phoneInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        val newPhone = phoneInput.text.toString()
        // Length is the only bound checked here: 13 characters pass and 14 fail.
        if (newPhone.length > 13) {
            showToast(businessActivity, "联系电话格式不正确,固话小于13位,手机号为11位")
        } else {
            // The pattern needs one or more digits, so an empty field and "010-123" both get the
            // special-symbol toast.
            if (newPhone.matches(Regex("^[0-9]+[0-9]*\$"))) {
                businessActivity.consumerInfo?.addProperty("consumerServicePhone", newPhone)
                businessActivity.viewModel.repository.request(
                    ContactUpdateCallback(businessActivity, newPhone)
                ).submit(newPhone = newPhone)
                businessActivity.dialogHolder.dialog.dismiss()
            } else {
                showToast(businessActivity, "联系电话格式不正确,不能有特殊符号")
            }
        }
    }
}
