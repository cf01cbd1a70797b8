package app.certification;

import com.company.transport.certification.BusinessActivity;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "code", "", "message", ""}, mv = {1, 5, 1}, xi = 48)
public final class AvatarUploadCallback extends Lambda implements Function2 {
    public final BusinessActivity $activity;

    public AvatarUploadCallback(BusinessActivity businessActivity) {
        super(2);
        this.$activity = businessActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = ((Number) obj).intValue();
        String str = (String) obj2;
        if (i == 200) {
            BusinessActivity businessActivity = this.$activity;
            ToastUtils.showToast(businessActivity, "修改企业头像成功", businessActivity.handler);
        } else {
            BusinessActivity businessActivity2 = this.$activity;
            ToastUtils.showToast(businessActivity2, str, businessActivity2.handler);
        }
        return Unit.INSTANCE;
    }
}
