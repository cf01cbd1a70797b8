/*
 * Holds the dismantle form as LiveData-wrapped Gson objects and uses two repositories for the
 * inventory list, contract detail and submission. Every setter funnels into the private set, which
 * rebuilds the target JsonObject with one added string property, republishes it and may record a
 * display label. dataResult reads breakInfo and transports, checks the bespoke and break amounts,
 * then derives a per-trip remaining weight from the numeric counters and passes it on inside
 * viewModelScope. Callers fill the counters before dataResult runs, and every LiveData write here
 * uses setValue, so calls belong on the main thread.
 */
package app.dismantle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.SuccessDispatcher
import com.company.core.base.ListData
import app.publish.SourceRepository
import app.ui.util.ToastUtils
import app.util.toJson2
import app.util.launchRequestList
import com.company.transport.entity.Inventory
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DismantleViewModel(application: Application) : AndroidViewModel(application) {

    private val dismantleRepository by lazy { DismantleRepository(getApplication()) }
    /**
     * Exposed as the Lazy itself, so callers reach the repository through .value, which creates it
     * on first use.
     */
    val sourceRepository = lazy {
        SourceRepository(getApplication())
    }

    @JvmField
    val inventoryList = ListData<Inventory, DismantleViewModel>(this)

    @JvmField
    var contractAssignVo = MutableLiveData<JsonObject>(JsonObject())
    @JvmField
    var transportLine = MutableLiveData<JsonObject>(JsonObject())
    @JvmField
    var issue = MutableLiveData<JsonObject>(JsonObject())
    @JvmField
    var products = MutableLiveData<JsonObject>(JsonObject())
    @JvmField
    var breakInfo = MutableLiveData<JsonObject>(JsonObject())
    @JvmField
    var transports = MutableLiveData<JsonObject>(JsonObject())
    @JvmField
    var deduction = MutableLiveData<JsonObject>(JsonObject())

    /**
     * Labels keyed by key and value joined with no separator; for example, key breakType with
     * value 2 is stored under breakType2.
     */
    var labelViews = HashMap<Any, String>()

    /**
     * Starts at 1, so the divisor in dataResult is nonzero until callers change this or
     * childTrainNumber.
     */
    @JvmField
    var remainTrainNum = 1
    @JvmField
    var childNum: Double = 0.0
    @JvmField
    var childTrainNumber: Int = 0
    @JvmField
    var remainProductNum: Double = 0.0

    /**
     * 提交发布
     */
    fun dataResult(
        callback: (data: JsonObject) -> Unit,
        isPublish: Boolean = false,
        type: Int = -1
    ) {
        // True when the bespoke amount is filled: with bespokeType 2 the percent is required, with
        // any other type the cash.
        val validError1 = if (
            ToastUtils.getInt(
                breakInfo,
                "bespokeType"
            ) == 2
        )
            ToastUtils.getString(
                breakInfo,
                "bespokePercent"
            ).isNotEmpty()
        else
            ToastUtils.getString(breakInfo, "bespokeCash").isNotEmpty()

        val validError2 =
            if (
                ToastUtils.getInt(
                    breakInfo,
                    "breakType"
                ) == 2
            )
                ToastUtils.getString(
                    breakInfo,
                    "breakPercent"
                ).isNotEmpty()
            else
                ToastUtils.getString(breakInfo, "breakCash").isNotEmpty()

        // Type 0 checks only the bespoke amount, 1 only the break amount, -1 both; any other type
        // skips validation.
        val validError =   /*错误校验信息*/
            (type == 0 && !validError1) ||
                    (type == 1 && !validError2) ||
                    (type == -1 && (!validError1 || !validError2))

        // Returns without calling callback or showing anything when validation fails.
        if (validError) return

        val trainNumber = ToastUtils.getInt(
            transports,
            "trainNumber"
        )

        // For example, childNum 10, remainProductNum 20, trainNumber 2, remainTrainNum 1 and
        // childTrainNumber 2 give 30 × 2 / 3 = 20.0. The math is in Double, so a zero divisor
        // gives Infinity or NaN rather than throwing.
        val remainingWeight =
            (childNum + remainProductNum) *
                    trainNumber /
                    (
                            remainTrainNum + childTrainNumber
                            )

        val remainingWeightDel =
            ToastUtils.toNumberString(remainingWeight.toString())

        // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            dataResult(
                Ref.ObjectRef<String>().also { it.element = remainingWeightDel },
                isPublish,
                callback
            )
        }
    }

    /**
     * 非空判定
     */
    fun checkItem(jsonObject: JsonObject, vararg keys: String): Boolean {
        // An empty key list returns true.
        for (key in keys) {
            if (!jsonObject.has(key)) return false
            if (jsonObject.get(key) is JsonNull) return false
            // Gson's asString throws for a JsonObject, and for a JsonArray unless it holds one
            // element, so each key should map to a primitive.
            if (jsonObject.get(key).asString.isNullOrEmpty()) return false
        }
        return true
    }

    /**
     * 获取详情
     */
    fun getDetail(
        serialNumber: String,
        psn: String,
        request: (JsonObject) -> Unit
    ) {
        viewModelScope.launch {
            // Any failure is swallowed, and request is never passed on in that case.
            runCatching {
                sourceRepository.value.fetchDetail(serialNumber, psn)
            }.onSuccess {
                SuccessDispatcher.dispatch(it, request)
            }
        }
    }

    /**
     * 设置拆包数据
     */
    private fun set(
        liveData: MutableLiveData<JsonObject>,
        key: String,
        value: String,
        label: String
    ) {
        // Blank labels are skipped, leaving any earlier label for the same key and value in place.
        if (label.isNotEmpty()) this.labelViews[key + value] = label
        // Parsing the serialized form yields a new JsonObject, so observers receive a different
        // instance from the previous value.
        JsonParser.parseString(toJson2(liveData.value))
            .asJsonObject.also {
                it.addProperty(key, value)
                liveData.value = it
            }
    }

    /**
     * 设置 breakInfo
     */
    @JvmOverloads
    fun setBreakInfo(key: String, value: String, label: String = "") {
        set(breakInfo, key, value, label)
    }

    /**
     * 设置货物信息
     */
    @JvmOverloads
    fun setProducts(key: String, value: String, label: String = "") {
        set(issue, key, value, label)
    }

    /**
     * 设置问题材料
     */
    @JvmOverloads
    fun setIssue(key: String, value: String, label: String = "") {
        set(transportLine, key, value, label)
    }

    /**
     * 设置运输线路信息
     */
    @JvmOverloads
    fun setTransportLine(key: String, value: String, label: String = "") {
        set(transports, key, value, label)
    }



    // Dismantle list: the page of contracts that can be dismantled, into inventoryList.
    fun inventory(page: Int, pageSize: Int) {
        // The repository call runs only when launchRequestList invokes the lambda; results go into
        // inventoryList.
        launchRequestList(this, { dismantleRepository.getInventoryList(page, pageSize) }, inventoryList, getApplication())
    }

    // The figures the pricing reply fills in: expected cost on the line, cash and percents in breakInfo.
    fun setExpectValue(key: String, value: String) {
        set(transportLine, key, value, "")
    }

    fun setCashValue(key: String, value: String) {
        set(breakInfo, key, value, "")
    }

    // Dismantle a contract. One storage layout for the form: issue way and order deadline
    // live in issue (setProducts), the line price and expected cost in transportLine (setIssue), the
    // trips in transports (setTransportLine), bespoke and break cash and percents in breakInfo.
    @JvmField
    val serialNumber = MutableLiveData<String>()

    /**
     * The same MutableLiveData instance as deduction, so a write through either name reaches
     * observers of both.
     */
    @JvmField
    val deductions = deduction

    /** The contract with its sub-contracts ({remainTrainNum, remainProductNum, contractInfoVo, subContractInfoVos}). */
    fun loadContractInfo(serialNumber: String, psn: String, request: (JsonObject) -> Unit) {
        // Set before the fetch so serialNumber already holds the new value while the request is
        // pending.
        this.serialNumber.value = serialNumber
        getDetail(serialNumber, psn, request)
    }

    @JvmOverloads
    fun setContractAssign(key: String, value: String, label: String = "") {
        set(breakInfo, key, value, label)
    }

    /** Prices the form on the stand-in's cost path and hands the figures to [callback]. */
    @JvmOverloads
    fun createEntity(callback: (JsonObject) -> Unit, isPublish: Boolean = false, type: Int = -1) {
        dataResult(callback, isPublish, type)
    }

    /** Sends the dismantle ({serialNumber, psn, contractInfoVo:[…]}); [done] runs on success. */
    fun submit(data: JsonObject, save: Boolean, done: () -> Unit) {
        viewModelScope.launch {
            // The reply's message is toasted on any completed call, but done runs only when code
            // is 200.
            runCatching { dismantleRepository.submit(data, save) }.onSuccess {
                ToastUtils.showToast(getApplication(), it.message)
                if (it.code == 200) done()
            }.onFailure { ToastUtils.showToast(getApplication(), "提交失败") }
        }
    }
}
