/*
 * Handles a tap on a transport row. It wraps a new TransportMoreLauncher for this adapter and the
 * tapped transport in CommonUtilKt.requireLoginThen, with the adapter's context. The tap itself
 * only builds and hands over the launcher.
 */
package app.transport.manage;

import android.view.View;

import com.company.transport.entity.Transport;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.util.CommonUtilKt;

final class OpenTransportClick extends Lambda<Object> implements Function1<View, Object> {
    public final TransportAdapter adapter;
    public final Transport transport;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        CommonUtilKt.requireLoginThen(this.adapter.getContext(), new TransportMoreLauncher(this.adapter, this.transport));
        return Unit.INSTANCE;
    }

    public OpenTransportClick(TransportAdapter transportAdapter, Transport transport) {
        super(1);
        this.adapter = transportAdapter;
        this.transport = transport;
    }
}
