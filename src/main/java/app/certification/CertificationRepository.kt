package app.certification

import android.app.Application
import android.content.Context
import app.ui.util.SharedPreferencesUtils
import app.util.postJson
import app.util.putJson
import com.company.core.base.SimpleData
import com.google.gson.Gson
import com.google.gson.JsonObject

/** The real-name licence requests: the signed-in [company] account's token, [requestOwner] for messages. */
class CertificationRepository(application: Application) {
    val company by lazy { SharedPreferencesUtils(application) }
    val requestOwner: Context = application

    private fun body(entity: LicenseInfoEntity): JsonObject = Gson().toJsonTree(entity).asJsonObject

    /** Submits a new licence for review. */
    suspend fun commit(entity: LicenseInfoEntity): SimpleData<JsonObject> =
        postJson("https://api.transport.example/" + "user/compApp/v1/license/save", body(entity), company.token, requestOwner)

    /** Submits the licence [LicenseInfoEntity.id] again (after rejection or expiry). */
    suspend fun update(entity: LicenseInfoEntity): SimpleData<JsonObject> =
        putJson("https://api.transport.example/" + "user/compApp/v1/license/update", body(entity), company.token, requestOwner)
}
