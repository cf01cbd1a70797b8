package app.transport.manage;

import android.view.View;

import com.company.transport.entity.Transport;

import app.util.CommonUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The more button of a capacity row: like a tap on the row, the hall detail once signed in.
 */
final class TransportMoreClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final TransportAdapter adapter;
    public final Transport transport;

    TransportMoreClickListener(TransportAdapter adapter, Transport transport) {
        super(1);
        this.adapter = adapter;
        this.transport = transport;
    }

    @Override
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        CommonUtilKt.requireLoginThen(this.adapter.getContext(), new TransportMoreLauncher(this.adapter, this.transport));
        return Unit.INSTANCE;
    }
}
