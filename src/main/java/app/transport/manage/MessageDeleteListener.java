/*
 * Handles the delete action of a message row by passing that row's Message to the owning
 * MessageListHolder's onDelete callback. This mirrors the row's click listener, but it reads the
 * onDelete property instead of onClick.
 */
package app.transport.manage;

import android.view.View;

import com.company.transport.entity.Message;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageDeleteListener extends Lambda implements Function1<View,Unit> {
    public final MessageListHolder owner;
    public final Message message;
    public MessageDeleteListener(MessageListHolder owner, Message message) {
        // Arity 1 for Kotlin's Lambda base, matching the View argument.
        super(1);
        this.owner = owner;
        this.message = message;
    }
    @Override
    public Unit invoke(View it) {
        MessageListHolder messageListHolder = owner;
        Message message = this.message;
        Function1<Message, Unit> listener = messageListHolder.getOnDelete();

        // An unassigned onDelete surfaces as Kotlin's uninitialized-property exception at click
        // time.
        if (listener == null) throw new UninitializedPropertyAccessException("onDelete");
        listener.invoke(message);

        return Unit.INSTANCE;
    }
}
