package h.e.c.pickup;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.company.transport.pickup.PickupActivity;

@Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""})
public final class PickupRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final PickupActivity activity;

    public PickupRefreshAction(PickupActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        int DEFAULT_VALUE = PickupActivity.DEFAULT_FLAG;
        activity.showEmptyHint();
        return Unit.INSTANCE;
    }
}
