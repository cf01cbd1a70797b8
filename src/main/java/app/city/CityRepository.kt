package app.city

import com.company.core.base.SimpleResultData
import com.google.gson.JsonArray
import rxhttp.await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

/**
 * 省市区数据
 */
class CityRepository {

    /**
     * The region tree [{name, code, sub:[…]}] (provinces, their cities, their areas); null when the
     * reply carries no data.
     */
    suspend fun getCity(): JsonArray? {
        val url = "https://api.example/" + "datacenter/region/list"
        return RxHttp.get(url).await(RegionResultParser()).success.data
    }

    /**
     * 省市区解析器
     */
    class RegionResultParser : SimpleParser<SimpleResultData<JsonArray?>>()
}
