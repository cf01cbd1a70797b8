/*
 * Submits the dismantle pricing fields and writes the returned costs back into the view model.
 * dataResult reads values from transportLine, breakInfo, issue, transports and products and sends
 * them to submitProducts with the id held in state. On code 200 it copies the returned figures
 * through setExpectValue and setCashValue, then passes the data object to result. It suspends, so
 * it must run inside a coroutine.
 */
package app.dismantle

import app.ui.util.ToastUtils
import app.ui.util.ToastUtils.getInt
import app.ui.util.ToastUtils.getJsonString
import app.ui.util.ToastUtils.getString
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

//提交拆件参数，成功后回填费用数据
suspend fun DismantleViewModel.dataResult(
    state: Ref.ObjectRef<String>,
    b: Boolean,
    result : (JsonObject) -> Unit
) {
    // Any exception while reading fields or submitting is shown as a toast, and nothing below
    // runs. A non-200 code reports its message.
    runCatching {
        val sourceAdapter = sourceRepository.value

        val linePrice = getString(transportLine, "linePrice")
        val bespokePercent = getString(breakInfo, "bespokePercent")
        val breakPercent = getString(breakInfo, "breakPercent")
        //发布方式
        val issueWay = getInt(issue, "issueWay")
        val trainNums = getString(transports, "trainNumber")
        val unit = getInt(products, "unit")
        val bespokePrice = getString(breakInfo, "bespokeCash")
        val breakCash = getString(breakInfo, "breakCash")
        val breakType = getString(breakInfo, "breakType")
        val bespokeType = getString(breakInfo, "bespokeType")
        // linePrice is passed as the type argument, and bespokePrice is filled from breakInfo's
        // bespokeCash field.
        sourceAdapter.submitProducts(
            type = linePrice,
            id = state.element,
            trainNums = trainNums,
            bespokePercent = bespokePercent,
            breakPercent = breakPercent,
            issueWay = issueWay,
            unit = unit,
            bespokePrice = bespokePrice,
            breakCash = breakCash,
            bespokeType = bespokeType,
            breakType = breakType
        )
    }.onFailure {
        // Cancellation is rethrown so that a cancelled scope stops this coroutine instead of
        // showing a toast.
        if (it is CancellationException) throw it
        ToastUtils.showToast(getApplication(), it.message ?: it.toString())
    }.getOrNull()?.run {
        // Any code other than 200 shows the response message and skips both the write-back and
        // result.
        if (code == 200) {
            // The response data must be a JsonObject for the values below to be read.
            val dataJson = data!! as JsonObject
            setExpectValue("singleExpectCost", getJsonString(dataJson, "singleExpectCost"))
            setExpectValue("singleBespokeCash", getJsonString(dataJson, "singleBespokeCash"))
            setExpectValue("singleBreakCash", getJsonString(dataJson, "singleBreakCash"))
            setExpectValue("expectCost", getJsonString(dataJson, "expectCost"))
            // singleBespokeCash and singleBreakCash are written to both the expect values and the
            // cash values.
            setCashValue("singleBespokeCash", getJsonString(dataJson, "singleBespokeCash"))
            setCashValue("singleBreakCash", getJsonString(dataJson, "singleBreakCash"))
            setCashValue("bespokeCash", getJsonString(dataJson, "bespokeCash"))
            setCashValue("breakCash", getJsonString(dataJson, "breakCash"))
            //b为true或类型为2时回填比例
            if (b || getInt(breakInfo, "bespokeType") == 2) {
                setCashValue("bespokePercent", getJsonString(dataJson, "bespokePercent"))
            }
            if (b || getInt(breakInfo, "breakType") == 2 ){
                setCashValue("breakPercent", getJsonString(dataJson, "breakPercent"))
            }
            // result is only called after every expect and cash value above has been set.
            result(dataJson)
        } else {
            ToastUtils.showToast(getApplication(), message)
        }
    }
}
