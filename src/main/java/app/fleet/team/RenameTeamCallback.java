package app.fleet.team;

import android.widget.TextView;

import com.company.transport.R;
import com.company.transport.fleet.FleetMoreActivity;

import app.ui.util.ToastUtils;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "code", "", "msg", ""}, mv = {1, 5, 1}, xi = 48)
public final class RenameTeamCallback extends Lambda implements Function2 {
    public final FleetMoreActivity activity;
    public final String teamName;

    public RenameTeamCallback(FleetMoreActivity fleetMoreActivity, String teamName) {
        super(2);
        this.activity = fleetMoreActivity;
        this.teamName = teamName;
    }

    @Override
    public Object invoke(Object code, Object msg) {
        invoke(((Number) code).intValue(), (String) msg);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        FleetMoreActivity fleetMoreActivity;
        if (code == 200) {
            ((TextView) this.activity.findViewById(R.id.tx_name)).setText(this.teamName);
            msg = "修改车队名称成功";
            fleetMoreActivity = this.activity;
        } else {
            fleetMoreActivity = this.activity;
        }
        ToastUtils.showToast(fleetMoreActivity, msg);
    }
}
