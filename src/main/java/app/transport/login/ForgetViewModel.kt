package app.transport.login

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.core.util.encrypt
import app.network.CallbackHolderN
import app.util.launchRequest
import com.company.core.base.SimpleData
import com.google.gson.JsonObject
import kotlin.jvm.internal.PropertyReference1Impl

/** Forgot password: the sign-in code with its countdown, the new password and its confirmation. */
open class ForgetViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Seconds until another code may be requested; 0 = it may. */
    @JvmField
    val countdown = MutableLiveData(0)

    /** 0: the (new) password is hidden. */
    @JvmField
    val pwdVisibility = MutableLiveData(0)

    /** 0: the confirmation is hidden. */
    @JvmField
    val confirmVisibility = MutableLiveData(0)

    val carModel: Lazy<LoginRepository> = lazy { LoginRepository(application) }

    @JvmField
    val form = LoginForm()

    /** The message of the first rule whose field of [form] is empty; null when all are filled. */
    fun missing(vararg rules: Pair<PropertyReference1Impl, String>): String? =
        rules.firstOrNull { (it.first.get(form) as String).isEmpty() }?.second

    /** Sends the sign-in code to [LoginForm.mobile] unless the last one's countdown runs; 200 starts the countdown. */
    fun requestCode(onResult: (Int, String) -> Unit) {
        if ((countdown.value ?: 0) > 0) return
        val phone = form.mobile
        request({ sendLoginCode(phone) as SimpleData<JsonObject> }, { code, msg ->
            if (code == 200) startCountdown()
            onResult(code, msg)
        })
    }

    /** 60 s, one tick a second. */
    open fun startCountdown() {
        countdown.value = 60
        handler.postDelayed(ForgetCountdownRunnable(countdown, this), 1000L)
    }

    /** Sets the password of [LoginForm.mobile] anew with the code sent to it. */
    fun resetPassword(onResult: (Int, String) -> Unit) {
        val body = JsonObject().apply {
            addProperty("mobile", form.mobile)
            addProperty("smsCode", form.smsCode)
            addProperty("password", form.password.encrypt())
            addProperty("confirmPwd", form.confirmPwd.encrypt())
        }
        request({ carModel.value.resetPassword(body) }, onResult)
    }

    /** Runs [block] off the main thread; [onResult] hears (code, message), [onSuccess] the data on 200. */
    protected fun request(block: suspend () -> SimpleData<JsonObject>, onResult: (Int, String) -> Unit, onSuccess: ((JsonObject) -> Unit)? = null) {
        val holder = CallbackHolderN(this)
        holder.callback = onResult
        if (onSuccess != null) holder.onSuccess = onSuccess
        launchRequest(block, holder, getApplication())
    }
}
