package app.carry.listeners;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.company.transport.carry.CarryActivity;
import com.company.transport.entity.Carry;

import app.transport.manage.CarryAdapter;

// 刷新评价状态
@Metadata(d1 = "\u0000\u0012\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000e\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n", d2 = {"<anonymous>", "", "code", "", "msg", ""}, mv = {1, 5, 1}, xi = 48)
public final class RefreshCommentCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final CarryActivity this$0;

    public RefreshCommentCallback(CarryActivity carryActivity) {
        super(2);
        this.this$0 = carryActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Integer code, String msg) {
        int intValue = code.intValue();
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (intValue == 200) {
            Carry carry = this.this$0.carry;
            Intrinsics.checkNotNull(carry);
            carry.setComment(true);
            ((CarryAdapter) this.this$0.getAdapter()).notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
