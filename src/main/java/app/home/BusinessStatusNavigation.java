package app.home;

import android.content.Intent;

import app.ui.util.SharedPreferencesUtils;
import app.ui.util.ToastUtils;
import com.company.transport.certification.BusinessActivity;
import com.company.transport.certification.BusinessRegisterActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class BusinessStatusNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final WorkFragment this$0;

    public BusinessStatusNavigation(WorkFragment workFragment) {
        super(0);
        this.this$0 = workFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        SharedPreferencesUtils preferences;
        SharedPreferencesUtils preferences3 = WorkFragment.getPreferences(this.this$0);
        ToastUtils.setBusinessStatus(preferences3 == null ? null : Integer.valueOf(preferences3.getStatus()));
        SharedPreferencesUtils preferences4 = WorkFragment.getPreferences(this.this$0);
        boolean z = true;
        if (!(preferences4 != null && preferences4.getStatus() == 3) && ((preferences = WorkFragment.getPreferences(this.this$0)) == null || preferences.getStatus() != 5)) {
            z = false;
        }
        // statuses other than 3 and 5 go to registration
        if (!z) {
            this.this$0.startActivity(new Intent(this.this$0.getContext(), BusinessRegisterActivity.class));
            return Unit.INSTANCE;
        }
        this.this$0.startActivity(new Intent(this.this$0.getContext(), BusinessActivity.class));
        return Unit.INSTANCE;
    }
}
