package app.setting;

import com.company.transport.setting.SetPasswordActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 5, 1},
        d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"},
        d2 = {"<anonymous>", "", "it", ""},
        xi = 48
)
public final class SetPasswordPostHandler extends Lambda implements Function1 {

    public final SetPasswordActivity activity;

    public SetPasswordPostHandler(SetPasswordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        SetPasswordActivity activity = this.activity;
        activity.handler.post(new CountdownStarter(activity));
        return Unit.INSTANCE;
    }
}
