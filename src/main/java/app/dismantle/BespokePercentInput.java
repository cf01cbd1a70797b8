package app.dismantle;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", ""}, mv = {1, 5, 1}, xi = 48)
public final class BespokePercentInput extends Lambda<Unit> implements Function1<String, Unit> {
    public final DismantleActivity activity;

    public BespokePercentInput(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A leading '.' or '0' is dropped from the entered percentage
        if (StringsKt.startsWith(it, ".", false) || StringsKt.startsWith(it, "0", false)) {
            FormLabel formLabel = (FormLabel) this.activity.findViewById(R.id.item_bespokePercent);
            String substring = it.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            formLabel.setContent(substring, false);
            return Unit.INSTANCE;
        }
        if (!(it.length() > 0)) {
            return Unit.INSTANCE;
        }
        this.activity.getViewModel().setContractAssign("bespokePercent", it);
        this.activity.getViewModel().createEntity(new BespokeCashSync(this.activity), false, 0);
        double v = Double.parseDouble(it);
        boolean inRange = 1.0d <= v && v <= 10.0d;
        FormLabel percentLabel = (FormLabel) this.activity.findViewById(R.id.item_bespokePercent);
        if (!inRange) {
            percentLabel.showError("预约金比例需在1%~10%之间");
        } else {
            percentLabel.hideError();
        }
        return Unit.INSTANCE;
    }
}
