/*
 * Saves a relation of the given type between a user, an optional car and a list of ids through the
 * edit-user model's service, calling the callback with true on code 200.
 */
package app.transport.user

import android.content.Context
import app.ui.util.ToastUtils
import app.util.toJsonString

class SaveRelationShipJob(
    private val model: EditUserModel,
    private val userId: Long,
    private val carId: Long?,
    private val relationType: Int,
    private val ids: List<Int>,
    private val context: Context,
    private val callback: (success: Boolean) -> Unit
) {
    suspend fun run() {
        val data = try {
            model.service.saveRelationShip(
                userId = userId,
                carId = carId,
                relationType = relationType,
                ids = ids,
                context = context
            )
        } catch (e: Throwable) {
            // An exception is logged and ends the run without a callback.
            ToastUtils.log("onFailure===${e.toJsonString()}")
            return
        }
        if (data.code == 200) {
            callback(true)
        }
    }
}
