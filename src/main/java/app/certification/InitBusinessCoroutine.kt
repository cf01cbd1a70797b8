/*
 * Fetches company info as JSON. It appends the held company id to the info URL and passes the
 * holder's token and request owner to getJson.
 */
package app.certification

import app.util.getJson
import com.company.core.base.SimpleData
import com.google.gson.JsonObject

suspend fun BusinessViewModel.initBusinessData(): SimpleData<JsonObject> {
    val holder = _companyLazy.value
    val endUrl = holder.company.companyId
    return getJson(
        "https://api.transport.example/company/compApp/v1/info/"
                + endUrl,
        holder.company.token,
        holder.requestOwner
    )
}
