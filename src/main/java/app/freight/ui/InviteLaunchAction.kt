/*
 * Posts an invitation-launch request built from the activity's intent extras and current product
 * selection, authorised with the repository's stored token. The response code and message go to a
 * SourceInviteResultCallback bound to the same activity.
 */
package app.freight.ui

import app.util.postJsonCallback
import com.company.transport.freight.SourceInviteActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class InviteLaunchAction(
    private val activity: SourceInviteActivity
) : () -> Unit {
    override fun invoke() {
        // The intent must carry "serialNumber"; without it the non-null assertion throws before
        // any request is sent.
        val serialNumber = activity.intent.getStringExtra("serialNumber")!!
        // A missing tlId extra is sent as 0.
        val tlId = activity.intent.getLongExtra("tlId", 0)
        val vm = activity.sourceInviteViewModel
        val productSerialNumbers = activity.productSelection.value as JsonArray
        val dataCallback = SourceInviteResultCallback(activity)
        val repository = vm.shipRepositoryDelegate.value
        // Request body for launching the invitation
        val body = JsonObject()
        body.addProperty("transportSerialNumber", serialNumber)
        body.addProperty("tid", tlId)
        body.add("productSerialNumbers", productSerialNumbers)
        postJsonCallback("https://api.transport.example/transport/compApp/v1/hall/invitation/launch",
            body, repository.preferences.token, { code, msg -> dataCallback.invoke(code, msg); Unit }, repository.context)
    }
}
