package app.transport.user

import com.google.gson.JsonArray as n

class AddUserDututisJob(
    private val model: AddUserModel,
    private val callback: (data: n) -> Unit
) {
    suspend fun run() {
        val data = try {
            val service = model.service
            service.getDututis()
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        // The response code is not checked; data() is passed on as is.
        callback(data.data())
    }
}
