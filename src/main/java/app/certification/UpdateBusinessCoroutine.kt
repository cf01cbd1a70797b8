/*
 * Posts a company update for the logo, phone and license, using the holder's token and request
 * owner. The company id is always added, and a non-null license goes in as the single element of
 * the licenseVos array.
 */
package app.certification

import app.util.postJson
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

suspend fun BusinessViewModel.updateBusinessData(logoUrl: String, newPhone: String, license: JsonObject?): SimpleData<JsonObject> {
    val holder = _companyLazy.value
    val endUrl = "company/compApp/v1/update/logo/phone"
    // Empty values are left out of the request
    val param = JsonObject().apply {
        holder.company.companyId.let { addProperty("companyId", it) }
        if(logoUrl != "") addProperty("logo", logoUrl)
        if(newPhone != "") addProperty("phone", newPhone)
        if(license != null) add("licenseVos", JsonArray().apply { add(license) })
    }
    return postJson(
        "https://api.transport.example/" + endUrl, param,
        holder.company.token,
        holder.requestOwner
    )
}
