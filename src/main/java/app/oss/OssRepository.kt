/*
 * Fetches object-storage data over HTTP. Each call builds a GET request, adds the token read from
 * shared preferences as a header, suspends until the response parses as SimpleResultData, and
 * returns its success part; the calls need no set order.
 */
package app.oss

import android.content.Context
import com.company.core.base.SimpleData
import com.company.core.base.SimpleResultData
import app.ui.util.SharedPreferencesUtils
import com.company.transport.entity.OSSData
import rxhttp.wrapper.param.RxHttp
import rxhttp.await

class OssRepository(val context: Context) {

    /**
     * This is created on first access, so constructing the repository does no preference work.
     */
    private val preferences by lazy { SharedPreferencesUtils(context) }

    suspend fun metadata(id: String): SimpleData<String> {
        val request = RxHttp.get("https://api.example/datacenter/oss/metadata/$id")
        val token = preferences.token
        // attach the auth token header
        request.addHeader("jiujiutoken", token)
        return request.await<SimpleResultData<String>>().success
    }

    suspend fun oss(): SimpleData<OSSData> {
        val request = RxHttp.get("https://api.example/datacenter/oss/info")
        val token = preferences.token
        // attach the auth token header
        request.addHeader("jiujiutoken", token)
        return request.await<SimpleResultData<OSSData>>().success
    }
}
