package app.transport.user

import com.google.gson.JsonArray

suspend fun getDutiesCoroutine(
    editUserModel: EditUserModel,
    ok: (JsonArray) -> Unit
) {
    // No response code check here: any completed call passes its data to ok.
    runCatching {
        editUserModel.userService().getDuties()
    }
        .onSuccess {
            ok(it.data())
        }
}
