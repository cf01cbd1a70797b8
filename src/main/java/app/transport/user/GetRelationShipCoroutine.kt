/*
 * Fetches relationship data for userId from the user service and hands it to ok when the reply
 * code is 200, logging any thrown failure.
 */
package app.transport.user

import android.content.Context
import app.ui.util.ToastUtils
import app.util.toJson2
import com.google.gson.JsonObject

suspend fun getRelationShipCoroutine(
    editUserModel: EditUserModel,
    userId: Long,
    activity: Context,
    ok: (JsonObject) -> Unit
) {
    runCatching {
        editUserModel.userService().getRelationShip(userId, activity)
    }
        .onSuccess {
            when (it.code) {
                // The payload is cast to a nullable JsonObject, so a null payload skips ok.
                200 -> {
                    ToastUtils.log("onSuccess")

                    (it.data as JsonObject?)?.let(ok)
                }
            }
        }
        .onFailure {
            ToastUtils.log("onFailure===" + it.toJson2())
        }
}
