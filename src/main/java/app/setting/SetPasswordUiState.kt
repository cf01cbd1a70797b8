package app.setting

import android.content.Context
import app.ui.util.SharedPreferencesUtils

/** What the set-password requests go with: [httpManager] gives the token, [type] is the context. */
class SetPasswordUiState(@JvmField val type: Context) {
    @JvmField
    val httpManager = TokenClient(type)

    /** The sign-in token, read at each request. */
    class TokenClient(context: Context) {
        private val preferences = SharedPreferencesUtils(context)

        fun client(): String = preferences.token
    }
}
