package app.transport.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.util.encrypt
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import com.google.gson.JsonObject

/** Sign-in by code (mode 0) or password (mode 2), register (mode 1), the agreement tick. */
class LoginViewModel(application: Application) : ForgetViewModel(application) {
    /** 0: sign in by code, 1: register, 2: sign in by password. */
    @JvmField
    val mode = MutableLiveData(0)

    /** 0: the agreement is not ticked. */
    @JvmField
    val agreement = MutableLiveData(0)

    override fun startCountdown() {
        countdown.value = 60
        handler.postDelayed(LoginCountdownRunnable(countdown, this), 1000L)
    }

    /** Signs in with the code (mode 0) or the password (mode 2) of [form]; on 200 the user is stored. */
    fun login(onResult: (Int, String) -> Unit) {
        val body = JsonObject().apply {
            addProperty("mobile", form.mobile)
            if (mode.value == 2) addProperty("password", form.password.encrypt()) else addProperty("smsCode", form.smsCode)
        }
        request({ carModel.value.login(body) }, onResult, ::saveUser)
    }

    /** Registers the phone of [form] with its code and password, and signs the new user in. */
    fun register(onResult: (Int, String) -> Unit) {
        val body = JsonObject().apply {
            addProperty("mobile", form.mobile)
            addProperty("smsCode", form.smsCode)
            addProperty("password", form.password.encrypt())
        }
        request({ carModel.value.register(body) }, onResult, ::saveUser)
    }

    /** Keeps the token and the user's fields of a sign-in reply. */
    private fun saveUser(data: JsonObject) {
        val preferences = SharedPreferencesUtils(getApplication())
        preferences.token = ToastUtils.getString(data, "token")
        preferences.mobile = ToastUtils.getString(data, "mobile")
        preferences.username = ToastUtils.getString(data, "username")
        preferences.userId = ToastUtils.getString(data, "userId")
        preferences.companyId = ToastUtils.getString(data, "companyId")
        preferences.companyUserId = ToastUtils.getString(data, "companyUserId")
        preferences.companyName = ToastUtils.getString(data, "companyName")
        preferences.companyType = ToastUtils.getInt(data, "companyType")
        preferences.companyAuthState = ToastUtils.getInt(data, "companyAuthState")
        preferences.companyState = ToastUtils.getInt(data, "companyState")
        preferences.realnameState = ToastUtils.getInt(data, "realnameState")
        preferences.licenseState = ToastUtils.getInt(data, "licenseState")
        preferences.passwordState = ToastUtils.getInt(data, "passwordState")
        preferences.headPortrait = ToastUtils.getString(data, "headPortrait")
        preferences.headPortraitUrl = ToastUtils.getString(data, "headPortraitUrl")
        preferences.orderReceivingState = ToastUtils.getInt(data, "orderReceivingState")
        preferences.transportAgreeState = ToastUtils.getInt(data, "transportAgreeState")
    }
}
