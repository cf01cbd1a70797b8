package app.transport.manage;

import android.view.View;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Delete click for one freight row. super(1) declares one argument, the clicked View. The fragment
 * and item are captured per row.
 */
final class ItemDeleteClick extends Lambda implements Function1<View, Object> {
    public final FreightFragment fragment;
    public final h.f.c.t item;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        FreightFragment freightFragment = this.fragment;
        h.f.c.t item = this.item;
        Objects.requireNonNull(freightFragment);
        Intrinsics.checkNotNullParameter(item, "item");
        // Always ends in a NullPointerException.
        throw null;
    }

    /**
     * Stores the fragment and item that invoke reads.
     */
    public ItemDeleteClick(FreightFragment freightFragment, h.f.c.t jsonObject) {
        super(1);
        this.fragment = freightFragment;
        this.item = jsonObject;
    }
}
