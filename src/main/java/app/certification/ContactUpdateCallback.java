package app.certification;

import android.view.View;

import com.company.core.component.FormItem;
import com.company.transport.R;
import com.company.transport.certification.BusinessActivity;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "code", "", "message", ""}, mv = {1, 5, 1}, xi = 48)
public final class ContactUpdateCallback extends Lambda implements Function2 {
    public final BusinessActivity $activity;
    public final String $phone;

    public ContactUpdateCallback(BusinessActivity businessActivity, String str) {
        super(2);
        this.$activity = businessActivity;
        this.$phone = str;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = ((Number) obj).intValue();
        String str = (String) obj2;
        if (i == 200) {
            View findViewById = this.$activity.findViewById(R.id.item_contact);
            ((FormItem) findViewById).setContent(this.$phone);
        } else {
            BusinessActivity businessActivity = this.$activity;
            ToastUtils.showToast(businessActivity, str, businessActivity.handler);
        }
        return Unit.INSTANCE;
    }
}
