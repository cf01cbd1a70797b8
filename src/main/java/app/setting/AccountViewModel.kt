/*
 * Changes the signed-in user's password and cancels their account, each with one POST that carries
 * the stored token. The visibility and agreement flags are integer LiveData fields that a screen
 * toggles, where 0 means hidden or not agreed. Both actions go through request, which puts the
 * caller's (code, message) callback on a new CallbackHolderN and hands the block to launchRequest.
 */
package app.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.core.util.encrypt
import app.network.CallbackHolderN
import app.ui.util.SharedPreferencesUtils
import app.util.launchRequest
import app.util.postRequest
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/** Change password and cancel the account, for the signed-in user. */
class AccountViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences = SharedPreferencesUtils(application)

    /** 0: the original password is hidden. */
    @JvmField
    val originalVisibility = MutableLiveData(0)

    /** 0: the new password is hidden. */
    @JvmField
    val newVisibility = MutableLiveData(0)

    /** 0: the repetition is hidden. */
    @JvmField
    val againVisibility = MutableLiveData(0)

    /** 0: the cancellation terms are not agreed to. */
    @JvmField
    val agree = MutableLiveData(0)

    /**
     * All three strings are encrypted when the body is built, before the request is launched, so
     * the coroutine only posts the finished object.
     */
    fun changePassword(original: String, password: String, again: String, onResult: (Int, String) -> Unit) {
        val body = JsonObject().apply {
            addProperty("originalPassword", original.encrypt())
            addProperty("password", password.encrypt())
            addProperty("againword", again.encrypt())
        }
        request({ postRequest("https://api.example/user/compApp/v1/password/update", body, preferences.token, getApplication()) }, onResult)
    }

    /**
     * The body is an empty JSON object, so the token alone picks the account.
     */
    fun cancelAccount(onResult: (Int, String) -> Unit) {
        request({ postRequest("https://api.example/user/compApp/v1/cancellation", JsonObject(), preferences.token, getApplication()) }, onResult)
    }

    /**
     * Each call makes its own holder, so the replies of two overlapping requests each reach their
     * own onResult.
     */
    private fun request(block: suspend () -> SimpleData<JsonObject>, onResult: (Int, String) -> Unit) {
        val holder = CallbackHolderN(this)
        holder.callback = onResult
        launchRequest(block, holder, getApplication())
    }
}
