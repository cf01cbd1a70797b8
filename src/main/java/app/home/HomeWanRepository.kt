package app.home

import android.content.Context
import com.company.core.base.SimpleData
import com.company.core.base.SimpleResultData
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import com.company.transport.entity.UserData
import m.d_2
import m.e_2
import m.h.f.f_2
import m.h.f.g_2
import rxhttp.await

class HomeWanRepository(val context: Context) {
    /**
     * SharedPreferencesUtils is only built on first use of preferences, not when the repository is
     * constructed.
     */
    private val preferencesDelegate = lazy { SharedPreferencesUtils(context) }

    val preferences : SharedPreferencesUtils by preferencesDelegate

    /**
     * headPortrait is put into the URL path unchanged.
     */
    suspend fun updateUserHeader(headPortrait : String) : SimpleData<UserData> {
        val updateHeaderUrl = "https://api.transport.example/user/compApp/v1/update/$headPortrait"
        ToastUtils.show(updateHeaderUrl)
        // PUT request with a JSON body
        val request: d_2 = e_2(f_2(d_2.c(updateHeaderUrl), g_2.PUT))
        request.a_4.d("jiujiutoken", preferences.token)
        val resultData = request.await<SimpleResultData<UserData>>()
        ToastUtils.show(resultData)
        // Only the success part is returned; the full result was toasted just before.
        return resultData.success
    }
}
