package app.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.company.transport.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class SelectToggleListener extends Lambda implements Function1 {
    public final CarItemView $item;

    public SelectToggleListener(CarItemView carItemView) {
        super(1);
        this.$item = carItemView;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Object element = this.$item.getMap().get(this.$item.getName());
        Intrinsics.checkNotNull(element);
        JsonObject entry = ((JsonArray) element).getAsJsonArray().get(this.$item.getIndex()).getAsJsonObject();
        CarItemView.OnSelectionChangeListener callback = this.$item.getCallback();
        Boolean selected = Boolean.valueOf(this.$item.getSelect());
        Intrinsics.checkNotNullExpressionValue(entry, "obj");
        callback.onSelectionChanged(this.$item.getIndex(), !selected.booleanValue());
        {
            CarItemView carItemView = this.$item;
            carItemView.setSelect(!carItemView.getSelect());
            ((LinearLayout) this.$item.findViewById(R.id.layout)).setBackgroundResource(this.$item.getSelect() ? R.drawable.bk_blue_corner_solid : R.drawable.bk_gray_corner_solid);
            entry.addProperty("select", Boolean.valueOf(this.$item.getSelect()));
            ((ImageView) this.$item.findViewById(R.id.selected)).setBackgroundResource(this.$item.getSelect() ? R.drawable.br_select : R.drawable.br_unselect);
        }
        return Unit.INSTANCE;
    }
}
