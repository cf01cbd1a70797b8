/*
 * Handles a click on one appeal row by passing that row's MessageAppeal to the owning
 * MessageAppealAdapter's onClick callback. The adapter and appeal are fixed at construction, so
 * one instance serves one bound row.
 */
package app.transport.manage;

import android.view.View;

import com.company.transport.entity.MessageAppeal;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageAppealClickListener extends Lambda implements Function1<View,Unit> {
    public final MessageAppealAdapter owner;
    public final MessageAppeal appeal;
    public MessageAppealClickListener(MessageAppealAdapter owner, MessageAppeal appeal) {
        // Arity 1 for Kotlin's Lambda base, matching the View argument.
        super(1);
        this.owner = owner;
        this.appeal = appeal;
    }
    @Override
    public Unit invoke(View it) {
        MessageAppealAdapter messageAppealAdapter = owner;
        MessageAppeal appeal = this.appeal;

        Function1<MessageAppeal, Unit> listener = messageAppealAdapter.getOnClick();
        // An unassigned onClick surfaces as Kotlin's uninitialized-property exception, so the
        // click fails loudly rather than doing nothing.
        if (listener == null) throw new UninitializedPropertyAccessException("onClick");
        listener.invoke(appeal);

        return Unit.INSTANCE;
    }
}
