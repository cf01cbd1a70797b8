/*
 * Wraps the car backend endpoints: dictionary lookups sent as GET requests through RxHttp, and
 * listing, save, update and set-default calls that build a JsonObject body for the shared
 * requestJson or putRequest helpers. Every request carries the token from the lazily created
 * SharedPreferencesUtils. Dictionary calls return only the success part of the parsed
 * SimpleResultData, while the others return the helper's SimpleData directly.
 */
package app.car

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.util.putRequest
import app.util.requestJson
import com.company.core.base.SimpleData
import com.company.core.base.SimpleResultData
import app.ui.util.SharedPreferencesUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import rxhttp.await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

/**
 * 车辆数据
 */

class CarRepository(val context: Context) {

    /**
     * Built on first access, so constructing the repository does not read shared preferences.
     */
    private val preferences by lazy { SharedPreferencesUtils(context) }

    /**
     * Java callers see this getter as preferencesOf().
     */
    @JvmName("preferencesOf")
    fun getPreferences(): SharedPreferencesUtils = preferences


    /**
     * 车型
     */
    suspend fun getCategory(): SimpleData<JsonObject> {
        val url =
            "https://server.example/" + "datacenter/business/v1/dictionary/item/transport/category/release"
        val requestBody = RxHttp.get(url)
        // 请求头携带登录令牌
        requestBody.addHeader("jiujiutoken", preferences.token)
        // await suspends until CategoryResultParser has parsed the response, then only its success
        // part is returned.
        return requestBody.await(CategoryResultParser()).success
    }

    /**
     * 车型解析器
     */
    class CategoryResultParser: SimpleParser<SimpleResultData<JsonObject>>()

    /**
     * 获取车辆
     */
    suspend fun getList(page: Int, pageSize: Int,searchEntity: MutableLiveData<CarSearchEntity>): SimpleData<JsonObject> {
        val url = "https://server.example/" + "transportation/compApp/v1/query/page"
        val params = JsonObject()
        params.addProperty("page", page)
        params.addProperty("pageSize", pageSize)
        params.addProperty("company_user_id", preferences.companyUserId)
        /**
         * Each filter is sent only when set, so relation 0, licenseStatus 2 and mark "" add just
         * licenseStatus. The LiveData must hold a value, or !! throws NullPointerException.
         */
        if (searchEntity.value!!.relation>0){
            params.addProperty("relation", searchEntity.value!!.relation)
        }
        if (searchEntity.value!!.licenseStatus>0){
            params.addProperty("licenseStatus", searchEntity.value!!.licenseStatus)
        }
        if (searchEntity.value!!.mark.isNotEmpty()){
            params.addProperty("mark", searchEntity.value!!.mark)
        }
        /**
         * The token and context go to the shared helper together with the body.
         */
        return requestJson<SimpleData<JsonObject>>(url, params, preferences.token, context)
    }

    /**
     * 特性
     */
    suspend fun getSpecial(): SimpleData<JsonArray> {
        val url = "https://server.example/" + "datacenter/dictionary/003/items"
        val requestBody = RxHttp.get(url)
        requestBody.addHeader("jiujiutoken", preferences.token)
        // Same GET-with-token pattern as getCategory, but the payload is a JsonArray.
        return requestBody.await(SpecialResultParser()).success
    }

    /**
     * 特性解析器
     */
    class SpecialResultParser: SimpleParser<SimpleResultData<JsonArray>>()




    /**
     * 车类型
     */
    suspend fun getType(): SimpleData<JsonArray> {
        val url = "https://server.example/" + "datacenter/dictionary/001/items"
        val requestBody = RxHttp.get(url)
        requestBody.addHeader("jiujiutoken", preferences.token)
        return requestBody.await(TypeResultParser()).success
    }

    /**
     * 车类型解析器
     */
    class TypeResultParser: SimpleParser<SimpleResultData<JsonArray>>()



    /**
     * 保新增存车辆
     */
    suspend fun saveCarInfo(transportation: JsonObject?,licenseVos: JsonArray?): SimpleData<JsonObject> {
        val url = "https://server.example/" + "transportation/compApp/v1/save"
        /**
         * Gson's JsonObject.add stores a null argument as JsonNull, so both keys are always
         * present.
         */
        val params = JsonObject().apply {
            add("transportation", transportation)
            add("licenseVos", licenseVos)
        }
        return requestJson<SimpleData<JsonObject>>(url, params, preferences.token, context)
    }


    /**
     * 修改车辆
     */
    suspend fun updateCarInfo(transportation: JsonObject?,licenseVos: JsonArray?): SimpleData<JsonObject> {
        val url = "https://server.example/" + "transportation/compApp/v1/update"
        val params = JsonObject().apply {
            add("transportation", transportation)
            add("licenseVos", licenseVos)
        }
        // Same body as saveCarInfo, but it is sent through putRequest.
        return putRequest(url, params, preferences.token, context)
    }


    /**
     * 设为默认车辆
     */
    suspend fun setDefault(transportationId: Long): SimpleData<JsonObject> {
        val url = "https://server.example/" + "transportation/compApp/v1/default"
        val params = JsonObject().apply {
            addProperty("transportationId", transportationId)
        }
        return requestJson<SimpleData<JsonObject>>(url, params, preferences.token, context)
    }

}
