/*
 * Asks the user service to bind transport transportId to user id and calls ok(true) only on a 200
 * reply; failures and other codes never call ok.
 */
package app.transport.user

import android.content.Context

suspend fun bindCarCoroutine(
    editUserModel: EditUserModel,
    id: Long,
    transportId: Long,
    context: Context,
    ok: (Boolean) -> Unit
) {
    runCatching {
        editUserModel.userService().bindCar(id, transportId, context)
    }.apply {
        getOrNull()?.run {
            when (code) {
                200 -> ok(true)
            }
        }

    }
}
