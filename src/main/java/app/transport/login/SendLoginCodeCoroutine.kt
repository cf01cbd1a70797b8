/*
 * Requests a login code by posting an empty body with the phone number in the URL path.
 */
package app.transport.login


suspend fun ForgetViewModel.sendLoginCode(phone: String): Any? {
    return HttpManager.postJson("https://api.example/user/sendLogin/$phone","",carModel.value.getContext(),false)
}
