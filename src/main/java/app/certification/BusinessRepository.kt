package app.certification

import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.launchRequest
import app.util.postJson
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

/**
 * The company requests: the signed-in account in [company] (token, companyId), [requestOwner] for
 * messages. An update is started as `request(callback).submit(logoUrl = …)`, `submit(newPhone = …)` or
 * `submit(license = {licenseType, photos})`.
 */
class BusinessRepository(private val viewModel: BusinessViewModel) {
    val requestOwner: Context = viewModel.getApplication()
    val company by lazy { SharedPreferencesUtils(requestOwner) }

    /** The callback of the next [submit]: (code, message) (the callers are Java lambdas of that shape). */
    fun request(callback: Function2<*, *, *>): BusinessRepository {
        @Suppress("UNCHECKED_CAST")
        viewModel.update.callback = callback as (Int, String) -> Unit
        return this
    }

    /** Changes the logo and/or the contact phone (an empty value is left as it is), or sends a licence for review. */
    fun submit(logoUrl: String = "", newPhone: String = "", license: JsonObject? = null) {
        viewModel.launchRequest({ viewModel.updateBusinessData(logoUrl, newPhone, license) }, viewModel.update, viewModel.getApplication())
    }

    suspend fun register(body: JsonObject): SimpleData<JsonObject> =
        postJson("https://api.transport.example/" + "company/compApp/v1/register", body, company.token, requestOwner)
}
