package app.city;

import android.content.Intent;
import android.view.View;

import app.ui.ResultItemView;
import com.company.transport.city.PositionActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>",
        "", "it", "Landroid/view/View;"}, mv = {1, 5, 1}, xi = 48)
public final class ConfirmClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final PositionActivity $activity;
    public final ResultItemView $source;

    public ConfirmClickHandler(ResultItemView $source, PositionActivity $activity) {
        super(1);
        this.$source = $source;
        this.$activity = $activity;
    }

    @Override
    public final Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Intent data = new Intent();
        data.putExtra("data", this.$source.getResult().toString());
        this.$activity.setResult(1001, data);
        this.$activity.finish();
        return Unit.INSTANCE;
    }
}
