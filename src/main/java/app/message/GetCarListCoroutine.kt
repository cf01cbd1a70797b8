/*
 * Posts a paged query for the personal car list, using the repository's token and context, and
 * returns the raw request result.
 */
package app.message

import app.util.requestWithToken
import com.google.gson.JsonObject

suspend fun BusinessViewModel.getCarList(page:Int, rows:Int) : Any? {
    return HttpManager.requestWithToken(
        "https://api.example/transportation/compApp/v1/query/personal/page",
        JsonObject().apply {
            addProperty("page", page)
            // The caller's rows value is sent under the pageSize key.
            addProperty("pageSize",rows)
        },
        repository.value.getToken(),context = repository.value.getContext()
        ,false
    )
}
