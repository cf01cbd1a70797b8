package transport.product;

import android.content.Intent;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.company.transport.product.SourceConfirmActivity;
import com.company.transport.product.SourceMoreActivity;
import com.company.transport.product.SourceSuccessActivity;
import com.google.gson.JsonObject;

@Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "d", "Lcom/google/gson/JsonObject;"})
public final class DetailLoadHandler extends Lambda<Unit> implements Function1<JsonObject, Unit> {
    public final SourceConfirmActivity activity;

    public DetailLoadHandler(SourceConfirmActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(JsonObject d) {
        Intrinsics.checkNotNullParameter(d, "d");
        SourceMoreActivity.pendingSerialNumber = ToastUtils.getString(d, "data");
        Intent intent = new Intent(activity, SourceSuccessActivity.class);
        intent.putExtra("data", activity.getData().toString());
        activity.startActivity(intent);
        activity.finish();
        return Unit.INSTANCE;
    }
}
