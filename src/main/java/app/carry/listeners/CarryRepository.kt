package app.carry.listeners

import android.app.Application
import app.ui.util.SharedPreferencesUtils

/** Where the carrier-order requests take their context and the signed-in user's token from. */
class CarryRepository(val context: Application) {
    private val preferences by lazy { SharedPreferencesUtils(context) }

    fun config(): RequestConfig = RequestConfig(preferences)

    /** The settings a request is sent with. */
    class RequestConfig(private val preferences: SharedPreferencesUtils) {
        /** The sign-in token, null when nobody is signed in. */
        fun token(): String? = preferences.token.ifEmpty { null }
    }
}
