package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ServiceContactDialClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final MineFragment this$0;
    private final String $phoneNumber;

    // the passed number is kept and dialed below
    public ServiceContactDialClick(String phoneNumber, MineFragment mineFragment) {
        super(1);
        this.$phoneNumber = phoneNumber;
        this.this$0 = mineFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse(Intrinsics.stringPlus("tel:", this.$phoneNumber)));
        this.this$0.startActivity(intent);
        this.this$0.getServiceDialog().dialog.dismiss();
        return Unit.INSTANCE;
    }
}
