/*
 * On dialog confirmation, reads its Message, requests a state change with a DeleteMessageCallback,
 * then dismisses the dialog.
 */
package app.message

import com.company.transport.entity.Message
import com.company.transport.message.MessageActivity

class SubmitMessageAction(val activity: MessageActivity): () -> Unit {
    override fun invoke() {
        val message:Message = activity.dialog.data as Message
        activity.messageViewModel.changeState(message.id.toString(),2,2,DeleteMessageCallback(activity,message) as (Int, String) -> Unit)
        activity.dialog.dialog.dismiss()
    }
}
