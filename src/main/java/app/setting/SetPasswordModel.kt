package app.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.CallbackHolderN
import app.util.launchRequest
import app.util.postRequest
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/** Set the login password: a code to the signed-in user's phone (with its countdown), the password twice. */
class SetPasswordModel(application: Application) : CountdownViewModel(application) {
    val uiState = SetPasswordUiState(application)

    val form = MutableLiveData(SetPasswordForm())

    /** 0: the new password is hidden. */
    @JvmField
    val newVisibility = MutableLiveData(0)

    /** 0: the repetition is hidden. */
    @JvmField
    val againVisibility = MutableLiveData(0)

    /** Sends a code to the user's phone unless the last one's countdown runs; [onSent] hears the code of a 200 reply. */
    fun sendCode(onSent: (Int) -> Unit, onResult: (Int, String) -> Unit) {
        if ((countdown.value ?: 0) > 0) return
        request({ postRequest("https://api.example/user/compApp/v1/password/sendCode", JsonObject(), uiState.httpManager.client(), uiState.type) },
            { code, msg ->
                onResult(code, msg)
                if (code == 200) onSent(code)
            })
    }

    /** Posts the form (SetPasswordSureCoroutine). */
    fun sure(onResult: (Int, String) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        request(SetPasswordSureCoroutine(this, null) as suspend () -> SimpleData<JsonObject>, onResult)
    }

    private fun request(block: suspend () -> SimpleData<JsonObject>, onResult: (Int, String) -> Unit) {
        val holder = CallbackHolderN(this)
        holder.callback = onResult
        launchRequest(block, holder, getApplication())
    }
}
