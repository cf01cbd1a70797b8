/*
 * Sends the current transport line, contract, transport, break and issue fields to
 * repository.dataResult, writes the returned cash and percent values back into the view model's
 * transport-line and break info, then passes the response object to the caller. It is a suspend
 * extension, so it must run inside a coroutine. Cancellation is rethrown. Other failures and
 * non-200 codes show a toast and skip the callback.
 */
package app.publish

import app.ui.util.getIntField
import app.ui.util.getString
import app.ui.util.getStringField
import app.ui.util.showToast
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun SourcePublishViewModel.dataResultAction(
    isBespoke: Boolean,
    callback: (JsonObject) -> Unit
) {
    // A thrown call shows the exception's message; a non-200 code shows its message instead.
    runCatching {
        repository.dataResult(
            transportLine.getStringField("linePrice"),
            contractInfo.getStringField("num"),
            transport.getStringField("trainNumber"),
            breakInfo.getStringField("bespokePercent"),
            breakInfo.getStringField("breakPercent"),
            issue.getIntField("issueWay"),
            contractInfo.getIntField("unit"),
            breakInfo.getStringField("bespokeCash"),
            breakInfo.getStringField("breakCash"),
            breakInfo.getStringField("bespokeType"),
            breakInfo.getStringField("breakType"),
        )
    }.onSuccess {
        if (it.code == 200) {
            it.data!!.also { jsonObject ->
                putTransportLineValue("singleExpectCost", jsonObject.getString("singleExpectCost"))
                putBreakInfoValue("singleBespokeCash", jsonObject.getString("singleBespokeCash"), "")
                putBreakInfoValue("singleBreakCash", jsonObject.getString("singleBreakCash"), "")

                // Only in bespoke mode are the total cash values replaced by the server's;
                // otherwise the cash values that were sent stay in breakInfo.
                if (isBespoke) {
                    putBreakInfoValue("bespokeCash", jsonObject.getString("bespokeCash"), "")
                    putBreakInfoValue("breakCash", jsonObject.getString("breakCash"), "")
                }

                // A bespokeType of 2 also takes the returned percent, as does bespoke mode; any
                // other type keeps the percent that was sent.
                if (isBespoke || breakInfo.getIntField("bespokeType") == 2) {
                    putBreakInfoValue(
                        "bespokePercent",
                        jsonObject.getString("bespokePercent"),
                        ""
                    )
                }
                if (isBespoke || breakInfo.getIntField("breakType") == 2) {
                    putBreakInfoValue("breakPercent", jsonObject.getString("breakPercent"), "")
                }

                // The callback runs after every field is written, so the caller reads the updated
                // breakInfo and transport line.
                callback(jsonObject)
            }
        } else {
            showToast(getApplication(), it.message)
        }
    }.onFailure {
        // Rethrowing keeps coroutine cancellation propagating instead of turning it into a toast.
        if (it is CancellationException) throw it
        showToast(getApplication(), it.message ?: it.toString())
    }
}
