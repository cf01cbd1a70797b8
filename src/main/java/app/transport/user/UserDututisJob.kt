package app.transport.user

import com.google.gson.JsonArray as n

class UserDututisJob(
    private val model: UserModel,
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
        // The callback runs only on code 200. Other codes end silently.
        if (data.code == 200) {
            callback(data.data())
        }
    }
}
