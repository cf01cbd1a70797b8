/*
 * Marks a car as the user's default through the edit-user model's service and logs the raw
 * response before checking its code.
 */
package app.transport.user

import android.content.Context
import app.ui.util.ToastUtils
import app.util.toJsonString

class SetDefaultCarJob(
    private val model: EditUserModel,
    private val userId: Long,
    private val carId: Long,
    private val context: Context,
    private val callback: (success: Boolean) -> Unit
) {
    suspend fun run() {
        val data = try {
            val service = model.service
            service.setDefaultCar(
                userId = userId,
                carId = carId,
                context = context
            )
        } catch (e: Throwable) {
            ToastUtils.log("itonFailure====${e.toJsonString()}")
            return
        }
        ToastUtils.log("it=====${data.toJsonString()}")
        // Only code 200 triggers the callback; other codes end after the log above.
        if (data.code == 200) {
            callback(true)
        }
    }
}
