package app.freight.ui;

import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.company.transport.R;
import com.company.transport.freight.TransportMoreActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class TransportMoreEndedAction extends Lambda implements Function0 {
    public final TransportMoreActivity activity;

    public TransportMoreEndedAction(TransportMoreActivity transportMoreActivity) {
        super(0);
        this.activity = transportMoreActivity;
    }

    @Override
    public Object invoke() {
        ((CountdownView) this.activity.findViewById(R.id.tx_endTime)).setVisibility(View.GONE);
        ((TextView) this.activity.findViewById(R.id.tx_times_before)).setText("接单已截止");
        return Unit.INSTANCE;
    }
}
