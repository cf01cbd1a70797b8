package app.transport.dialog;

import android.view.View;
import android.widget.TextView;

import com.company.transport.R;
import com.google.gson.JsonObject;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class FilterToggleHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final JsonObject $item;
    public final TextView $view;
    public final DialogStar owner;

    public FilterToggleHandler(JsonObject $item, TextView view, DialogStar owner) {
        super(1);
        this.$item = $item;
        this.$view = view;
        this.owner = owner;
    }

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        boolean selected = !this.$item.has("selected") || !this.$item.get("selected").getAsBoolean();
        if (selected) {
            this.$view.setBackgroundResource(R.drawable.bk_blue_circle_solid20);
            this.$view.setTextColor(this.owner.context.getColor(R.color.blue));
        } else {
            this.$view.setBackgroundResource(R.drawable.bk_gray_circle_solid);
            this.$view.setTextColor(this.owner.context.getColor(R.color.gray_0));
        }
        this.$item.addProperty("selected", Boolean.valueOf(selected));
        return Unit.INSTANCE;
    }
}
