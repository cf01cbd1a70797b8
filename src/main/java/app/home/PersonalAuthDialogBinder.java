package app.home;

import android.view.View;
import android.widget.TextView;

import app.util.CommonUtilKt;
import com.company.transport.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class PersonalAuthDialogBinder extends Lambda<Unit> implements Function1<View, Unit> {
    public final MineFragment this$0;

    public PersonalAuthDialogBinder(MineFragment mineFragment) {
        super(1);
        this.this$0 = mineFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        View cancelButton = it.findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "it.findViewById<Button>(R.id.cancel_button)");
        CommonUtilKt.setOnClickWithScaleListener(cancelButton, new PersonalAuthDialogCancelClick(this.this$0));
        View button = it.findViewById(R.id.confirm_button);
        Intrinsics.checkNotNullExpressionValue(button, "it.findViewById<Button>(R.id.confirm_button)");
        CommonUtilKt.setOnClickWithScaleListener(button, new PersonalAuthDialogConfirmClick(this.this$0));
        ((TextView) it.findViewById(R.id.tx_title)).setText("实名认证");
        ((TextView) it.findViewById(R.id.tx_content)).setText("您当前身份尚未认证，请先进行实名认证");
        return Unit.INSTANCE;
    }
}
