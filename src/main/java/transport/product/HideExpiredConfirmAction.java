package transport.product;

import android.view.View;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import cn.iwgang.countdownview.CountdownView;

import com.company.transport.R;
import com.company.transport.product.SourceConfirmActivity;

@Metadata(mv = {1, 5, 1}, xi = 48, d1 = {"\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n"}, d2 = {"<anonymous>", ""})
public final class HideExpiredConfirmAction extends Lambda<Unit> implements Function0<Unit> {
    public final SourceConfirmActivity activity;

    public HideExpiredConfirmAction(SourceConfirmActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ((CountdownView) activity.findViewById(R.id.tx_times)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.tx_times_before)).setText("接单已截止");
        return Unit.INSTANCE;
    }
}
