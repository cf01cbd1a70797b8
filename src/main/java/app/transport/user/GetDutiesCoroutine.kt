package app.transport.user

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.google.gson.JsonArray

suspend fun getDutiesCoroutine(
    editUserModel: EditUserModel,
    ok: (JsonArray) -> Unit
) {
    // Only a 200 reply passes its data to ok; a failure is logged.
    runCatching {
        editUserModel.userService().getDuties()
    }
        .onSuccess {
            if (it.code == 200) ok(it.data())
        }
        .onFailure { e ->
            if (e is CancellationException) throw e
            Log.e("getDutiesCoroutine", "getDuties failed", e)
        }
}
