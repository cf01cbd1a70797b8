package app.home;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import app.ui.util.SharedPreferencesUtils;
import app.ui.util.ToastUtils;
import com.company.transport.dismantle.DismantleListActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class DismantleListNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final WorkFragment this$0;

    public DismantleListNavigation(WorkFragment workFragment) {
        super(0);
        this.this$0 = workFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        SharedPreferencesUtils preferences = WorkFragment.getPreferences(this.this$0);
        // the company type is read through its property delegate; type 0 may not use this entry
        boolean z = preferences != null && preferences.getCompanyType() == 0;
        Fragment fragment = this.this$0;
        if (z) {
            ToastUtils.showToast(fragment.getContext(), "您所属企业不能拆转订单");
        } else {
            fragment.startActivity(new Intent(this.this$0.getContext(), DismantleListActivity.class));
        }
        return Unit.INSTANCE;
    }
}
