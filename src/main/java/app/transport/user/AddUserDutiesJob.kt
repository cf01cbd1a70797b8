/*
 * Fetches duties through the model's service and passes the JSON array to the callback only on
 * code 200; an exception is printed and ends the run.
 */
package app.transport.user

import com.google.gson.JsonArray

class AddUserDutiesJob(
    private val model: AddUserModel,
    private val callback: (data: JsonArray) -> Unit
) {
    suspend fun run() {
        val data = try {
            val service = model.service
            service.getDuties()
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        if (data.code == 200) {
            callback(data.data())
        }
    }
}
