package app.wallet

import android.app.Application
import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.postWithToken
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/** The token-authenticated calls of the company wallet (payment service). */
class PaymentService(application: Application) {

    val context: Context = application

    private val preferences by lazy { SharedPreferencesUtils(context) }

    /** The signed-in user's stored data (its token). */
    fun getAuth(): SharedPreferencesUtils = preferences

    fun userInfo(): SharedPreferencesUtils = preferences

    /** The open status of the company wallet {status, remark}. */
    suspend fun queryOpenBank(): SimpleData<JsonObject> =
        postWithToken("https://api.example/payment/compApp/v1/virtualBank/queryOpenBank", userInfo().token, context)
}
