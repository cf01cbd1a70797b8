package app.transport.manage;

import android.view.View;

import com.company.transport.entity.MessageSystem;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class MessageSystemClick extends Lambda implements Function1 {
    public final MessageSystem message;
    public final MessageAdapter owner;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((View) it, "it");
        Function1 onClick = owner.onClick;
        if (onClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onClick");
            throw null;
        }
        onClick.invoke(message);
        return Unit.INSTANCE;
    }

    public MessageSystemClick(MessageAdapter messageAdapter, MessageSystem messageSystem) {
        super(1);
        this.owner = messageAdapter;
        this.message = messageSystem;
    }
}
