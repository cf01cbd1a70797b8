package app.transport.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.company.core.component.FlexLayout;
import app.ui.util.ToastUtils;
import com.company.transport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.util.CommonUtilKt;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "list", "Lcom/google/gson/JsonArray;"}, mv = {1, 5, 1}, xi = 48)
public final class TagListBinder extends Lambda<Unit> implements Function1<JsonArray, Unit> {
    public final FlexLayout $container;
    public final DialogStar owner;

    public TagListBinder(DialogStar owner, FlexLayout container) {
        super(1);
        this.owner = owner;
        this.$container = container;
    }

    @Override
    public Unit invoke(JsonArray list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.owner.items = list;
        for (JsonElement it : list) {
            FlexLayout container = this.$container;
            DialogStar outer = this.owner;
            JsonObject item = it.getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(item, "item.asJsonObject");
            TextView view = new TextView(outer.context);
            view.setText(ToastUtils.getString(item, "label"));
            view.setTextSize(1, 12.0f);
            view.setBackgroundResource(R.drawable.bk_gray_circle_solid);
            view.setTextColor(outer.context.getColor(R.color.gray_0));
            int px = CommonUtilKt.dpToPixelDefault(15.0f);
            view.setPadding(px, 0, px, 0);
            view.setGravity(Gravity.CENTER);
            CommonUtilKt.onClick(view, new FilterToggleHandler(item, view, outer));
            container.addView(view, new ViewGroup.LayoutParams(-2, CommonUtilKt.dpToPixelDefault(26.0f)));
        }
        return Unit.INSTANCE;
    }
}
