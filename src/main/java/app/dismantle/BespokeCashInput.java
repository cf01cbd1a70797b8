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
public final class BespokeCashInput extends Lambda<Unit> implements Function1<String, Unit> {
    public final DismantleActivity activity;

    public BespokeCashInput(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A leading '.' is dropped from the entered amount
        if (StringsKt.startsWith(it, ".", false)) {
            FormLabel formLabel = (FormLabel) this.activity.findViewById(R.id.item_bespokeCash_2);
            String substring = it.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            formLabel.setContent(substring, false);
            return Unit.INSTANCE;
        }
        this.activity.getViewModel().setContractAssign("bespokeCash", it);
        this.activity.getViewModel().setContractAssign("bespokePercent", "");
        this.activity.getViewModel().createEntity(new BespokePercentSync(this.activity), false, 0);
        return Unit.INSTANCE;
    }
}
