package app.publish;

import android.view.View;
import android.widget.TextView;
import com.company.transport.R;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ConfirmDialogInitializer extends Lambda implements Function1 {
    public final PublishFormStep step;

    @Override
    public final Object invoke(Object view) {
        View it = (View) view;
        Intrinsics.checkNotNullParameter(it, "it");
        ((TextView) it.findViewById(R.id.tx_title)).setText("删除扣罚规则");
        ((TextView) it.findViewById(R.id.tx_content)).setText("确认删除该条扣罚规则吗?");
        ((TextView) it.findViewById(R.id.cancel_button)).setText("取消");
        ((TextView) it.findViewById(R.id.confirm_button)).setText("确认");
        View cancelButton = it.findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "it.findViewById<View>(R.id.cancel_button)");
        app.util.CommonUtilKt.bindTouchListener(cancelButton, new DismissDialogAction(this.step));
        return Unit.INSTANCE;
    }

    public ConfirmDialogInitializer(PublishFormStep step) {
        super(1);
        this.step = step;
    }
}
