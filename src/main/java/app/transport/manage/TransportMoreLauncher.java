package app.transport.manage;

import android.content.Intent;

import com.company.transport.entity.Transport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the hall detail of a capacity (TransportMoreActivity) for one row: its serial
 * number and line (tlId), from the hall ("freight").
 */
public final class TransportMoreLauncher extends Lambda<Unit> implements Function0<Unit> {
    /** The hall detail of a capacity, named so that this file builds before that screen is in the build. */
    public static final String TRANSPORT_MORE_ACTIVITY = "com.company.transport.freight.TransportMoreActivity";

    public final TransportAdapter adapter;
    public final Transport transport;

    public TransportMoreLauncher(TransportAdapter adapter, Transport transport) {
        super(0);
        this.adapter = adapter;
        this.transport = transport;
    }

    @Override
    public Unit invoke() {
        Intent intent = new Intent().setClassName(this.adapter.getContext(), TRANSPORT_MORE_ACTIVITY);
        intent.putExtra("serialNumber", this.transport.getSerialNumber());
        intent.putExtra("tlId", this.transport.getTlId());
        intent.putExtra("from", "freight");
        this.adapter.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }
}
