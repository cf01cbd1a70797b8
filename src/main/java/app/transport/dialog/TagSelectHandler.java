package app.transport.dialog;

import android.view.View;
import android.widget.TextView;

import com.company.transport.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class TagSelectHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final TextView $textView;
    public final CarCategoryDialog owner;

    public TagSelectHandler(CarCategoryDialog owner, TextView textView) {
        super(1);
        this.owner = owner;
        this.$textView = textView;
    }

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        owner.createList(this.$textView.getText().toString());
        if (owner.lastNameView != null) {
            TextView textView = owner.lastNameView;
            Intrinsics.checkNotNull(textView);
            textView.setTextColor(owner.context.getColor(R.color.black));
        }
        this.$textView.setTextColor(this.owner.context.getColor(R.color.blue));
        owner.lastNameView = this.$textView;
        return Unit.INSTANCE;
    }
}
