package app.carry.listeners;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.company.transport.carry.CarryActivity;

// 清除关键词结果
@Metadata(d1 = "\u0000\u0006\n\u0000\n\u0002\u0010\u0002\u0010\u0000\u001a\u00020\u0001H\n", d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class ResetSearchAction extends Lambda<Unit> implements Function0<Unit> {
    public final CarryActivity this$0;

    public ResetSearchAction(CarryActivity carryActivity) {
        super(0);
        this.this$0 = carryActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        CarryActivity carryActivity = this.this$0;
        int i = CarryActivity.START_PAGE;
        carryActivity.clearSearch();
        return Unit.INSTANCE;
    }
}
