package app.dismantle;

import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "value", "", "<anonymous parameter 1>", ""}, mv = {1, 5, 1}, xi = 48)
public final class BreakTypeListener extends Lambda<Unit> implements Function2<Object, String, Unit> {
    public final DismantleActivity activity;

    public BreakTypeListener(DismantleActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object value, String text) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(text, "$noName_1");
        this.activity.getViewModel().setContractAssign("breakType", value.toString());
        // Type "2" edits by percentage, type "1" edits by cash amount
        ((FormLabel) this.activity.findViewById(R.id.item_breakPercent)).setCanEditor(Intrinsics.areEqual(value.toString(), "2"));
        ((FormLabel) this.activity.findViewById(R.id.item_breakCash_2)).setCanEditor(Intrinsics.areEqual(value.toString(), "1"));
        return Unit.INSTANCE;
    }
}
