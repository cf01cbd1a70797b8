package app.ui.util

import android.content.Context
import android.content.SharedPreferences

/** The signed-in user's token and fields, kept in the app's shared preferences. */
class SharedPreferencesUtils(context: Context) {
    private val sp: SharedPreferences = context.applicationContext.getSharedPreferences("transport", Context.MODE_PRIVATE)

    private fun str(key: String) = sp.getString(key, "") ?: ""
    private fun putStr(key: String, value: String?) = sp.edit().putString(key, value ?: "").apply()
    private fun int(key: String) = sp.getInt(key, 0)
    private fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    var token: String
        get() = str("token")
        set(value) = putStr("token", value)

    /** The header that authenticates a request. */
    fun getHeader(): Map<String, String> = mapOf("jiujiutoken" to token)

    fun getHeaders(): Map<String, String> = getHeader()

    fun headers(): Map<String, String> = getHeader()

    fun getSession(): String = token

    var mobile: String
        get() = str("mobile")
        set(value) = putStr("mobile", value)

    var username: String
        get() = str("username")
        set(value) = putStr("username", value)

    var userId: String
        get() = str("userId")
        set(value) = putStr("userId", value)

    var companyId: String
        get() = str("companyId")
        set(value) = putStr("companyId", value)

    var companyUserId: String
        get() = str("companyUserId")
        set(value) = putStr("companyUserId", value)

    var companyName: String
        get() = str("companyName")
        set(value) = putStr("companyName", value)

    /** 0: a person without a company; otherwise the company's type. */
    var companyType: Int
        get() = int("companyType")
        set(value) = putInt("companyType", value)

    /** The company's certification state (3 and 5: certified or in review). */
    var companyAuthState: Int
        get() = int("companyAuthState")
        set(value) = putInt("companyAuthState", value)

    fun getStatus(): Int = companyAuthState

    var companyState: Int
        get() = int("companyState")
        set(value) = putInt("companyState", value)

    var realnameState: Int
        get() = int("realnameState")
        set(value) = putInt("realnameState", value)

    var licenseState: Int
        get() = int("licenseState")
        set(value) = putInt("licenseState", value)

    /** 0: no login password set yet. */
    var passwordState: Int
        get() = int("passwordState")
        set(value) = putInt("passwordState", value)

    fun setPassword(set: Boolean) {
        passwordState = if (set) 1 else 0
    }

    var headPortrait: String
        get() = str("headPortrait")
        set(value) = putStr("headPortrait", value)

    var headPortraitUrl: String
        get() = str("headPortraitUrl")
        set(value) = putStr("headPortraitUrl", value)

    var orderReceivingState: Int
        get() = int("orderReceivingState")
        set(value) = putInt("orderReceivingState", value)

    var transportAgreeState: Int
        get() = int("transportAgreeState")
        set(value) = putInt("transportAgreeState", value)

    /** The invitation code of the company. */
    var code: String
        get() = str("code")
        set(value) = putStr("code", value)

    // place pickers: the cities chosen last, a JSON array [{title, code}] with the newest last
    var history: String?
        get() = sp.getString("history", null)
        set(value) = sp.edit().putString("history", value).apply()
    // cargo sources: the user's type (0: the transport agreement is declared, not ticked)
    // and the route search's history, "from→to" routes separated by commas, the newest first
    var userType: Int
        get() = int("userType")
        set(value) = putInt("userType", value)

    var searchHistory: String
        get() = str("searchHistory")
        set(value) = putStr("searchHistory", value)

    // Company members: the signed-in user's name as the member list reads it
    @get:JvmName("getUsernameOfList")
    val Username: String
        get() = username

    // Company members: the add-member form's saved login info and list choice
    var loginInfo: String
        get() = str("loginInfo")
        set(value) = putStr("loginInfo", value)

    var selectedIndex: Int
        get() = int("selectedIndex")
        set(value) = putInt("selectedIndex", value)
}
