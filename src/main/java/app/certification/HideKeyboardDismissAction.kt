/*
 * A click handler for the business screen's dialog. It hides the soft keyboard opened for the
 * phone field and then dismisses the activity's dialog, without reading or saving what was typed.
 */
package app.certification

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.company.transport.certification.BusinessActivity

class HideKeyboardDismissAction(private val activity: BusinessActivity, private val phoneInput: EditText) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(phoneInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        activity.dialogHolder.dialog.dismiss()
    }
}
