/*
 * Holds the application context and the shared preferences that callers read the auth token from,
 * and sends the avatar update as a suspending RxHttp PUT carrying that token.
 */
package app.home

import android.content.Context
import com.company.core.base.SimpleData
import com.company.core.base.SimpleResultData
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import com.company.transport.entity.UserData
import rxhttp.wrapper.param.RxHttp
import rxhttp.await

class HomeWanRepository(val context: Context) {
    /**
     * Preferences are built on first access, so constructing the repository touches no storage.
     */
    private val preferencesDelegate = lazy { SharedPreferencesUtils(context) }

    val preferences : SharedPreferencesUtils by preferencesDelegate

    suspend fun updateUserHeader(headPortrait : String) : SimpleData<UserData> {
        // The avatar value goes into the URL path as given, with no encoding.
        val updateHeaderUrl = "https://api.transport.example/user/compApp/v1/update/$headPortrait"
        ToastUtils.show(updateHeaderUrl)
        // PUT request with a JSON body
        val request: RxHttp = RxHttp.putJson(updateHeaderUrl)
        request.addHeader("jiujiutoken", preferences.token)
        val resultData = request.await<SimpleResultData<UserData>>()
        ToastUtils.show(resultData)
        return resultData.success
    }
}
