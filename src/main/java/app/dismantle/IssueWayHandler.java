/*
 * Reacts to a choice of issue way. It stores the choice, shows the assign item only for way "3",
 * and for every other way unlocks the train number field and resets the cash state.
 */
package app.dismantle;

import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.transport.R;
import com.company.transport.dismantle.DismantleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IssueWayHandler extends Lambda implements Function2 {
    public final DismantleActivity activity;

    public IssueWayHandler(DismantleActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value, Object text) {
        // An empty value is not stored, but it still runs the visibility logic below. It therefore
        // hides the assign item and resets cash.
        if (!Intrinsics.areEqual(value, "")) {
            this.activity.getViewModel().setProducts("issueWay", value.toString());
        }
        ((FormItem) this.activity.findViewById(R.id.item_assign)).setVisibility(Intrinsics.areEqual(value, "3") ? 0 : 8);
        // Any way other than "3" sets relation to 2. That makes LinePriceHandler recompute the
        // bespoke cash on later price edits.
        if (!Intrinsics.areEqual(value, "3")) {
            ((FormLabel) this.activity.findViewById(R.id.item_trainNumber)).setCanEditor(true);
            this.activity.relation = 2;
            this.activity.resetCash();
        }
        return Unit.INSTANCE;
    }
}
