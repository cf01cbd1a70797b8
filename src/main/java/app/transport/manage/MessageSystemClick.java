package app.transport.manage;

import android.view.View;

import com.company.transport.entity.MessageSystem;

import b.Metadata;
import b.Unit;
import b.y.b.Function1;
import b.y.c.Intrinsics;
import b.y.c.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class MessageSystemClick extends Lambda implements Function1 {
    public final MessageSystem message;
    public final MessageAdapter owner;

    @Override
    public Object invoke(Object it) {
        Intrinsics.e((View) it, "it");
        Function1 onClick = owner.onClick;
        if (onClick == null) {
            Intrinsics.l("onClick");
            throw null;
        }
        onClick.invoke(message);
        return Unit.a;
    }

    public MessageSystemClick(MessageAdapter messageAdapter, MessageSystem messageSystem) {
        super(1);
        this.owner = messageAdapter;
        this.message = messageSystem;
    }
}
