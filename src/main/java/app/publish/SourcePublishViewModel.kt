/*
 * Holds a multi-step publish form as JSON objects in LiveData and converts it to and from the
 * server's contract format. initData takes a loaded contract, such as one returned through
 * getDetail, and flattens it for display: address arrays become space-joined strings, time
 * suffixes are stripped and deductions are spread into numbered keys. The set helpers and their
 * alias names replace a section's object with an edited copy, and labelViews records the labels.
 * save reverses the flattening on copies and builds one contract, then hands it to preview or
 * posts it as a draft or as the final contract, depending on step.
 */
package app.publish

import android.app.Application
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.city.CityViewModel
import app.ui.util.ToastUtils
import app.util.postJsonCallbackInt
import app.util.toJson2
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat

class SourcePublishViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created on first use, so the repository is only built once a request or a userInfo call
     * needs it. The repository property exposes this same instance.
     */
    private val sourceRepository by lazy { SourceRepository(getApplication()) }

    /**
     * Each form section lives in its own LiveData. The set helpers assign a new JsonObject rather
     * than mutating the current one, so observers are notified of every edit.
     */
    @JvmField var products: MutableLiveData<JsonObject> =
        MutableLiveData<JsonObject>(JsonObject())//产品信息
    @JvmField var transports: MutableLiveData<JsonObject> =
        MutableLiveData<JsonObject>(JsonObject())//运输信息
    @JvmField var transportLine: MutableLiveData<JsonObject> =
        MutableLiveData<JsonObject>(JsonObject())//物流线路
    @JvmField var issue: MutableLiveData<JsonObject> =
        MutableLiveData<JsonObject>(JsonObject())//发布信息
    @JvmField var breakInfo: MutableLiveData<JsonObject> =
        MutableLiveData<JsonObject>(JsonObject())//定点或破价信息
    @JvmField var deduction: MutableLiveData<JsonObject> =
        MutableLiveData<JsonObject>(JsonObject())//扣费信息
    /**
     * A plain field, not LiveData. initData fills it from the loaded contract, and save sends it
     * back only when it has at least one entry.
     */
    var contractAssignVo: JsonObject = JsonObject()//委托运输单信息

    /**
     * Labels picked in the form, keyed by the field key joined to its value. For example, key
     * "unit" with value "2" is stored under "unit2". The extras alias exposes this same map.
     */
    var labelViews: HashMap<Any, String> = HashMap()

    /**
     * Filled by initData and written unchanged into the top level of the contract by save.
     */
    var serialNumber = ""
    var psn = ""
    /**
     * Selects the save target: below 3, save posts a draft tagged with this step; at 3 or more, it
     * posts the final contract. saveStep reads and writes this field.
     */
    @JvmField var step = 0
    /**
     * Passed to ToastUtils.showToast from inside the network callbacks in save.
     */
    val handler = Handler()
    fun dataResult(callback: (data: JsonObject) -> Unit, isPublish: Boolean = false, type: Int = -1) {
        // Bespoke check: when bespokeType is 2, bespokePercent must be filled; for any other type,
        // bespokeCash must be filled. The break check below follows the same pattern with
        // breakType, breakPercent and breakCash.
        val textDingDianOK: Boolean = if (ToastUtils.getInt(breakInfo,"bespokeType") == 2) {
            ToastUtils.getString(breakInfo,"bespokePercent").isNotEmpty()
        } else {
            ToastUtils.getString(breakInfo,"bespokeCash").isNotEmpty()
        }
        val textPoJiaOK: Boolean = if (ToastUtils.getInt(breakInfo,"breakType") == 2) {
            ToastUtils.getString(breakInfo,"breakPercent").isNotEmpty()
        } else {
            ToastUtils.getString(breakInfo,"breakCash").isNotEmpty()
        }
        // type 0 checks only the bespoke value, 1 only the break value, and -1 both. A failing
        // check returns without calling callback, and any other type skips the checks entirely.
        if (type == 0 && !textDingDianOK){

        }else if (type == 1 && !textPoJiaOK){

        }else if (type == -1 && (!textPoJiaOK || !textDingDianOK)){

        }else{
            // Runs inside viewModelScope, so the work is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                dataResultAction(isPublish, callback)
            }
        }

    }

    /**
     * Each setter is a thin wrapper over set for one section; label is recorded only when it is
     * non-empty.
     */
    fun setIssue(key: String, value: String, label: String = "") =
        set(issue, key, value, label)

    fun setTransportLine(key: String, value: String, label: String = "") =
        set(transportLine, key, value, label)

    fun setBreakInfo(key: String, value: String, label: String = "") =
        set(breakInfo, key, value, label)

    fun setProducts(key: String, value: String, label: String = "") =
        set(products, key, value, label)

    fun setTransports(key: String, value: String, label: String = "") =
        set(transports, key, value, label)

    /**
     * Reverses the joining done in initData by splitting the space-joined string under key back
     * into a JSON array, so "A B C" becomes ["A","B","C"]. An empty string becomes a one-element
     * array holding an empty string.
     */
    private fun createAddressNames(obj: JsonObject, key: String) {
        val jsonArray = JsonArray()
        ToastUtils.getString(obj,key).split(" ").forEach {
            jsonArray.add(it)
        }
        obj.add(key,jsonArray)
    }

    /**
     * Unpacks a loaded contract into the section LiveData objects, converting server formats into
     * the form's display formats that save later converts back.
     */
    fun initData(data: JsonObject, serialNumber: String, psn: String) {
        var index: Int
        // serialNumber is kept only if it contains "TP_PRODUCT"; otherwise the psn argument is
        // stored in its place.
        this.serialNumber = run { if (serialNumber.contains("TP_PRODUCT")) serialNumber else psn }
        // psn is kept when it is empty or contains "TP_CONTINUE"; otherwise the serialNumber
        // argument is stored in its place.
        this.psn = run {
            if (psn == "" || psn.contains("TP_CONTINUE")) psn else
                serialNumber
        }
        // Only the first element of products is read, so the form edits a single product.
        val jsonArrayProducts: JsonObject = data.get("products").asJsonArray[0].asJsonObject
        val jsonObjectTransport: JsonObject = data.get("transport").asJsonObject
        val jsonObjectTransportLines: JsonObject = data.get("transportLines").asJsonObject
        // A missing or null deductions entry is treated as an empty array, so the loop below
        // simply adds nothing.
        val jsonArrayDeductions: JsonArray =
            if (!data.has("deductions") || data.get("deductions").isJsonNull)
                JsonArray()
            else
                data.get("deductions").asJsonArray
        val jsonObjectBreakInfo: JsonObject = data.get("breakInfo").asJsonObject
        val jsonObjectIssue: JsonObject = data.get("issue").asJsonObject
        products.value = jsonArrayProducts
        transports.value = jsonObjectTransport
        var joiner = ""
        index = 0
        // Joins the address parts with single spaces, so ["A","B","C"] becomes "A B C". save
        // splits on the same space to rebuild the array and prefix the full address.
        jsonObjectTransportLines.get("loadAddressName").asJsonArray.forEach {
            joiner = "$joiner${if (index > 0) " " else ""}${it.asString}"
            index++
        }
        jsonObjectTransportLines.addProperty("loadAddressName", joiner)
        joiner = ""
        index = 0
        jsonObjectTransportLines.get("unloadAddressName").asJsonArray.forEach {
            joiner = "$joiner${if (index > 0) " " else ""}${it.asString}"
            index++
        }
        jsonObjectTransportLines.addProperty("unloadAddressName", joiner)

        // Removes the day-start and day-end time parts so only the date is shown; save appends
        // them again.
        jsonObjectTransportLines.addProperty("startTime",
            ToastUtils.getString(jsonObjectTransportLines,"startTime").replace(" 00:00:00", "").trim())
        jsonObjectTransportLines.addProperty("endTime",
            ToastUtils.getString(jsonObjectTransportLines,"endTime").replace(" 23:59:59", "").trim())


        // Both coordinates are normalised through formatLatLng here because checkMileage later
        // reads them to request a route.
        jsonObjectTransportLines.addProperty(
            "loadLatitudeLongitude",
            ToastUtils.formatLatLng(ToastUtils.getString(jsonObjectTransportLines,"loadLatitudeLongitude"))
        )
        jsonObjectTransportLines.addProperty(
            "unloadLatitudeLongitude",
            ToastUtils.formatLatLng(ToastUtils.getString(jsonObjectTransportLines,"unloadLatitudeLongitude"))
        )
        transportLine.value = jsonObjectTransportLines
        breakInfo.value = jsonObjectBreakInfo
        jsonObjectIssue.addProperty(
            "signDeadline",
            ToastUtils.getString(jsonObjectIssue,"signDeadline").replace(" 00:00:00", "").trim()
        )
        jsonObjectIssue.addProperty(
            "payDeadline",
            ToastUtils.getString(jsonObjectIssue,"payDeadline").replace(" 00:00:00", "").trim()
        )
        issue.value = jsonObjectIssue
        // Flattens the deduction list into one object. deductionRule holds the rules in order,
        // such as "1,3", and each rule's values go under numbered keys such as deductionMoney_3
        // and noDeductionTon_3.
        val jsonObjectDeductions = JsonObject()
        var joiner1 = ""
        jsonArrayDeductions.forEach {
            val jsonObject = it.asJsonObject
            // An entry is skipped when its rule is null or its deductionMoney is empty, so its
            // rule does not appear in deductionRule either.
            if (!it.asJsonObject.get("deductionRule").isJsonNull) {
                val ruler = it.asJsonObject.get("deductionRule").asString
                if (ToastUtils.getString(jsonObject,"deductionMoney").isNotEmpty()) {
                    val money =
                        if (it.asJsonObject.get("deductionMoney").isJsonNull) "" else it.asJsonObject.get(
                            "deductionMoney"
                        ).asString
                    // The first rule is added without a leading comma, so rules 2 then 3 yield
                    // "2,3".
                    joiner1 = joiner1 + (if (joiner1.isEmpty()) "" else ",") + ruler
                    // 规则1没有不扣吨数
                    val tonPrice = if (ruler == "1") {
                        jsonObjectDeductions.addProperty("deductionMoney_1", money)
                        ""
                    } else {
                        if (it.asJsonObject.get("noDeductionTon").isJsonNull) "" else it.asJsonObject.get(
                            "noDeductionTon"
                        ).asString
                    }
                    // A rule other than 1, 2 or 3 is still listed in deductionRule, but no values
                    // are stored for it here.
                    if (ruler == "2") {
                        jsonObjectDeductions.addProperty("deductionMoney_2", money)
                        jsonObjectDeductions.addProperty("noDeductionTon_2", tonPrice)
                    }
                    if (ruler == "3") {
                        jsonObjectDeductions.addProperty("deductionMoney_3", money)
                        jsonObjectDeductions.addProperty("noDeductionTon_3", tonPrice)
                    }
                }
            }

        }
        jsonObjectDeductions.addProperty("deductionRule", joiner1)
        deduction.value = jsonObjectDeductions
        // A null contractAssignVo becomes an empty object; save treats an empty object as "do not
        // send".
        contractAssignVo = if (data.get("contractAssignVo").isJsonNull)
            JsonObject()
        else
            data.getAsJsonObject("contractAssignVo")
    }

    /**
     * Builds the contract as a one-element array holding {psn, serialNumber,
     * contractInfoVo:[contract]} and fills the contract from each section. The sections are read
     * in order, after the defaults below are written into them.
     */
    fun save(callback: () -> Unit) {
        val jsonArray = JsonArray()

        val jsonObject = JsonObject()
        jsonObject.addProperty("psn", psn)

        jsonObject.addProperty("serialNumber", serialNumber)
        val jsonArray1 = JsonArray()
        val jsonObjectContract = JsonObject()
        jsonArray1.add(jsonObjectContract)
        jsonObject.add("contractInfoVo", jsonArray1)

        // transportWay is always sent as 1. The products object is added as read from the
        // LiveData, without being copied.
        jsonObjectContract.addProperty("transportWay", 1)
        val jsonArray2 = JsonArray()
        val jsonObject2 = products.value
        jsonArray2.add(jsonObject2)
        jsonObjectContract.add("products", jsonArray2)



        // contractRouteCitys is always sent as an empty array.
        val jsonArray3 = JsonArray()
        jsonObjectContract.add("contractRouteCitys", jsonArray3)


        // minCarriers is set to "1" on every save.
        setTransports("minCarriers","1","")
        ToastUtils.log("averageCargo", ToastUtils.getString(transports,"averageCargo"))
        // When averageCargo is empty and trainNumber is not 0, it is derived as the product's num
        // divided by trainNumber. For example, num 30 with trainNumber 4 gives "7.5".
        if (ToastUtils.getString(transports,"averageCargo").isEmpty() && ToastUtils.getInt(transports,"trainNumber") != 0) {
            setTransports(
                "averageCargo",
                (jsonObject2?.let { ToastUtils.getDouble(it,"num") / ToastUtils.getInt(transports,"trainNumber") }).toString(), ""
            )
        }

        // Read after the setTransports calls above, because each call replaced transports.value
        // with a new object.
        jsonObjectContract.add("transport", transports.value?:JsonNull.INSTANCE)

        // Works on a parsed copy, so the transportLine LiveData keeps its display form if save
        // runs again or the request fails.
        val jsonObjectTransportline =
            JsonParser.parseString(toJson2(transportLine.value)).asJsonObject

        val loadFullAddress = ToastUtils.getString(jsonObjectTransportline,"loadFullAddress")
        val loadArea = ToastUtils.getString( jsonObjectTransportline,"loadAddressName").split(" ")
        // If the full address lacks the first area name, the first three area parts are prefixed.
        // For example, "X Y Z" with "5 Road" gives "XYZ5 Road". The address name needs at least
        // three space-separated parts.
        if (!loadFullAddress.contains(loadArea[0])) {
            jsonObjectTransportline.addProperty(
                "loadFullAddress",
                "${loadArea[0]}${loadArea[1]}${loadArea[2]}$loadFullAddress"
            )
        }
        val unloadFullAddress = ToastUtils.getString(jsonObjectTransportline,"unloadFullAddress")
        val unloadArea = ToastUtils.getString(jsonObjectTransportline,"unloadAddressName").split(" ")
        if (!unloadFullAddress.contains(unloadArea[0])) {
            jsonObjectTransportline.addProperty(
                "unloadFullAddress",
                "${unloadArea[0]}${unloadArea[1]}${unloadArea[2]}$unloadFullAddress"
            )
        }

        // Must run after the prefix step above, which still needs the space-joined string form.
        createAddressNames(jsonObjectTransportline,"loadAddressName")
        createAddressNames(jsonObjectTransportline,"unloadAddressName")
        // Restores the times that initData removed: start dates get the day start and end dates
        // the day end. Empty values are left as they are.
        if(jsonObjectTransportline.has("startTime") && ToastUtils.getString(jsonObjectTransportline,"startTime").isNotEmpty()) {
            jsonObjectTransportline.addProperty("startTime", "${ToastUtils.getString(jsonObjectTransportline,"startTime")} 00:00:00")
        }
        if(jsonObjectTransportline.has("endTime") && ToastUtils.getString(jsonObjectTransportline,"endTime").isNotEmpty()) {
            jsonObjectTransportline.addProperty("endTime", "${ToastUtils.getString(jsonObjectTransportline,"endTime")} 23:59:59")
            }
        // Removes a unit suffix if the value carries one, so only the number is sent.
        if(jsonObjectTransportline.has("mileage")) {
            jsonObjectTransportline.addProperty(
                "mileage",
                jsonObjectTransportline["mileage"].asString.replace("公里", ""))
            }
        if(jsonObjectTransportline.has("timeCost")) {
            jsonObjectTransportline.addProperty(
                "timeCost",
                jsonObjectTransportline["timeCost"].asString.replace("小时", "")
            )
            }
        jsonObjectContract.add("transportLines", jsonObjectTransportline)
        val jsonArray5 = JsonArray()
        // Rebuilds the deduction list from the flattened keys. For example, "1,2" produces [{rule
        // 1, money_1}, {rule 2, money_2, noDeductionTon_2}]; rule 1 never carries noDeductionTon.
        val deductionRule = ToastUtils.getStringValue(deduction,"deductionRule")
        deductionRule.split(",").forEach {
            val jsonObject5 = JsonObject()
            jsonObject5.addProperty("deductionRule", it)
            if (it == "1") {
                jsonObject5.addProperty(
                    "deductionMoney",
                    ToastUtils.getStringValue(deduction,"deductionMoney_1")
                )

            } else {

                // Any rule other than 2 reads the _3 keys.
                jsonObject5.addProperty(
                    "deductionMoney",
                    if (it == "2") ToastUtils.getStringValue(deduction,"deductionMoney_2") else ToastUtils.getStringValue(
                        deduction,"deductionMoney_3"
                    )
                )
                jsonObject5.addProperty(
                    "noDeductionTon",
                    if (it == "2") {
                        ToastUtils.getStringValue(deduction,"noDeductionTon_2")
                    } else {
                        ToastUtils.getStringValue(deduction, "noDeductionTon_3")
                    }
                )
            }
            jsonArray5.add(jsonObject5)
        }
        // An empty deductionRule would split into [""] and produce one entry with an empty rule,
        // so an empty array is sent instead.
        val r = if (deductionRule.isNotEmpty()) jsonArray5 else JsonArray()
        jsonObjectContract.add(
            "deductions",
            r
        )
        // roundDown defaults to "001". It is written before breakInfo.value is read on the next
        // line, so the default is included in the contract.
        if (ToastUtils.getStringValue(breakInfo,"roundDown").isEmpty()) {
            setBreakInfo("roundDown", "001", "")
        }
        jsonObjectContract.add("breakInfo", breakInfo.value?:JsonNull.INSTANCE)

        // Parsed copy of issue. Both deadlines get the day start appended, reversing initData's
        // stripping.
        val jsonObjectIssue = JsonParser.parseString(toJson2(issue.value)).asJsonObject
        jsonObjectIssue.addProperty(
            "signDeadline",
            "${ToastUtils.getString(jsonObjectIssue,"signDeadline")} 00:00:00"
        )
        jsonObjectIssue.addProperty(
            "payDeadline",
            "${ToastUtils.getString(jsonObjectIssue,"payDeadline")} 00:00:00"
        )
        jsonObjectContract.add(
            "issue",
            jsonObjectIssue
        )
        if (contractAssignVo.entrySet().size > 0) {
            jsonObjectContract.add("contractAssignVo", contractAssignVo)
        }
        ToastUtils.log("publish data", jsonObject)
        jsonArray.add(jsonObject)
        // publish form: the preview takes the contract as built here instead of sending it
        contract = jsonObject
        // In preview mode, the flag is reset and the callback runs with nothing posted, so the
        // next save sends normally.
        if (toPreview) { toPreview = false; callback(); return }
        if (step < 3) {
            postJsonCallbackInt(
                "https://backend.example/product/compApp/v1/saveTemporaryProduct?step=$step",
                jsonArray,
                sourceRepository.userInfo().token!!,
                {
                    ToastUtils.showToast(
                        getApplication(),
                        if (it == 200) "保存成功" else "保存失败",
                        handler
                    )
                    if (it == 200) callback()
                }, null)
        } else {

            // Step 3 or later posts the final contract with operationType=1 and the user's
            // companyId.
            postJsonCallbackInt(
                "https://backend.example/product/compApp/v1/contract?operationType=1&companyId=${sourceRepository.userInfo().companyId}",
                jsonArray,
                sourceRepository.userInfo().token!!,
                {
                    ToastUtils.showToast(
                        getApplication(),
                        if (it == 200) "保存成功" else "保存失败",
                        handler
                    )
                    if (it == 200) callback()
                },
                null
            )
        }
    }

    /**
     * Requests a route between the load and unload coordinates and stores the mileage and time
     * cost it returns in transportLine.
     */
    fun checkMileage(cityViewModel: CityViewModel) {
        val eState = transportLine.value!!
        ToastUtils.log("transportLine", toJson2(transportLine.value))
        // Returns silently when either coordinate is missing, leaving mileage and timeCost
        // unchanged.
        if(!eState.has("loadLatitudeLongitude") ||  !eState.has("unloadLatitudeLongitude")){
            return
        }
        cityViewModel.getRoute(
            eState.get("loadLatitudeLongitude").asString,
            eState.get("unloadLatitudeLongitude").asString
        ) {
            // Acts only when status is 0 and uses the first route in result.routes.
            if (ToastUtils.getInt(it, "status") == 0) {
                val jsonArrayResult: JsonArray = it.getAsJsonObject("result").getAsJsonArray("routes")
                val jsonObjectRoutes: JsonObject = jsonArrayResult[0].asJsonObject
                val mileage = ToastUtils.getInt(jsonObjectRoutes,"distance")
                val duration = ToastUtils.getInt(jsonObjectRoutes,"duration")
                // Formats to at most two decimals, always rounding down. A distance of 12345 gives
                // 12.345 and is shown as "12.34".
                val df = DecimalFormat("0.##")
                df.roundingMode = RoundingMode.FLOOR //设置舍入模式
                val mainData = transportLine
                val d: Int = ToastUtils.getIntValue(mainData,"transportType")
                val d1 = mileage
                // When transportType is 1, the duration is doubled. For example, 5400 becomes
                // 10800, and 10800/3600 is formatted as "3"; other types give "1.5".
                val d2 = if (d == 1) {
                    duration * 2
                } else {
                    duration * 1
                }
                // Goes through setTransportLine, so observers of transportLine see the new values.
                setTransportLine("mileage", df.format(d1 / 1000f))
                setTransportLine("timeCost", df.format(d2 / 3600f))

            }
        }
    }

    /**
     * Loads a contract. psn is sent only when isPsn is true; otherwise an empty string is passed.
     */
    fun getDetail(serialNumber: String, psn: String, isPsn: Boolean, request: (data: JsonObject) -> Unit) {
        viewModelScope.launch {
            // Failures are caught by runCatching and ignored, so request is not called and no
            // error reaches the caller.
            runCatching {
                sourceRepository.loadDetail(serialNumber, if (isPsn) psn else "")
            }.onSuccess { data ->
                request(data.data())
            }
        }
    }

    // 记录标签并更新对应 LiveData 中的字段
    private fun set(obj: MutableLiveData<JsonObject>, key: String, value: String, label: String = "") {
        // Labels are recorded only when non-empty. Repeating a key and value pair overwrites the
        // earlier label.
        if (label.isNotEmpty()) {
            labelViews[key + value] = label
        }
        // Parsing the serialised object always yields a new JsonObject. Assigning it triggers
        // LiveData observers even when the value did not change.
        val jsonObject = JsonParser.parseString(toJson2(obj.value)).asJsonObject
        jsonObject.addProperty(key, value)
        obj.value = jsonObject
    }

    // Publish form: the names the activity, its steps and the app.publish helpers use for the same state
    /** The contract last built by save (the preview's data). */
    @JvmField var contract = JsonObject()
    /**
     * Set only by preview and cleared by save before it returns early.
     */
    private var toPreview = false
    /** Builds the contract without sending it and hands it to [callback]. */
    fun preview(callback: (JsonObject) -> Unit) { toPreview = true; save { callback(contract) } }
    /**
     * These aliases share the same LiveData instances: contractInfo, cargo and unit are products;
     * transport, vehicle and vehicleInfo are transports; poundBill is breakInfo. Writing through
     * any alias changes the same section.
     */
    @JvmField val contractInfo = products
    @JvmField val cargo = products
    @JvmField val unit = products
    @JvmField val transport = transports
    @JvmField val vehicle = transports
    @JvmField val vehicleInfo = transports
    @JvmField val poundBill = breakInfo
    @JvmField val extras = labelViews
    /**
     * Gives access to the lazily created repository without creating a second one.
     */
    val repository: SourceRepository get() = sourceRepository
    var saveStep: Int
        get() = step
        set(value) { step = value }

    /**
     * The put-style and set-style names below forward to the same setters. Both put and
     * putTransportValue write into transports.
     */
    fun setCargoValue(key: String, value: String, label: String) = setProducts(key, value, label)
    fun putContractInfoValue(key: String, value: String, label: String) = setProducts(key, value, label)
    fun putTransportValue(key: String, value: String, label: String) = setTransports(key, value, label)
    fun put(key: String, value: String, label: String) = setTransports(key, value, label)
    @JvmOverloads fun setTransportLineValue(key: String, value: String, label: String = "") = setTransportLine(key, value, label)
    @JvmOverloads fun putTransportLineValue(key: String, value: String, label: String = "") = setTransportLine(key, value, label)
    @JvmOverloads fun setIssueValue(key: String, value: String, label: String = "") = setIssue(key, value, label)
    fun setPoundBillValue(key: String, value: String, label: String) = setBreakInfo(key, value, label)
    fun putBreakInfoValue(key: String, value: String, label: String) = setBreakInfo(key, value, label)
    /**
     * Writes to deduction directly. save reads only deductionRule and the numbered keys, such as
     * deductionMoney_2, from this object.
     */
    fun setDeductionValue(key: String, value: String, label: String) = set(deduction, key, value, label)
    fun loadContract(data: JsonObject, serialNumber: String, psn: String) = initData(data, serialNumber, psn)
    fun fetchContract(serialNumber: String, psn: String, isPsn: Boolean, request: (JsonObject) -> Unit) = getDetail(serialNumber, psn, isPsn, request)
    fun updateRoute(cityViewModel: CityViewModel) = checkMileage(cityViewModel)
    fun request(callback: () -> Unit) = save(callback)
    fun submit(callback: () -> Unit) = save(callback)
    @JvmOverloads fun validate(callback: (JsonObject) -> Unit, isPublish: Boolean = false, type: Int = -1) = dataResult(callback, isPublish, type)
    /** The saved draft of the signed-in user ({} when none). */
    fun loadDraft(callback: (JsonObject) -> Unit) { viewModelScope.launch { temporaryProductAction(callback) } }
    /** The round-down options (dictionary 009). */
    fun loadRoundDown(callback: (JsonArray) -> Unit) { viewModelScope.launch { fetchRoundDownOptions(callback) } }
}
