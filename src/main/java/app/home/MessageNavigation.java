package app.home;

import android.content.Intent;

import com.company.transport.message.MessageActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class MessageNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final WorkFragment this$0;

    public MessageNavigation(WorkFragment workFragment) {
        super(0);
        this.this$0 = workFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.this$0.startActivity(new Intent(this.this$0.getContext(), MessageActivity.class));
        return Unit.INSTANCE;
    }
}
