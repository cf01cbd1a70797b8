package app.transport.dialog;

import android.view.View;

import app.ui.util.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ConfirmSelectionHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final DialogStar owner;

    public ConfirmSelectionHandler(DialogStar owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        for (JsonElement item : this.owner.items) {
            JsonObject obj = item.getAsJsonObject();
            if (obj.has("selected") && obj.get("selected").getAsBoolean()) {
                ArrayList<String> arrayList = this.owner.selectedValues;
                Intrinsics.checkNotNullExpressionValue(obj, "obj");
                arrayList.add(ToastUtils.getString(obj, "value"));
            }
        }
        this.owner.listener.invoke(this.owner.score, ToastUtils.join(this.owner.selectedValues, ","));
        this.owner.getDialog().dialog.dismiss();
        return Unit.INSTANCE;
    }
}
