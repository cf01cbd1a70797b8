package app.transport.manage;

import android.view.View;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for one row. super(1) declares a single argument, the clicked View. The fragment
 * and item are fixed at construction, so each row's click acts on its own item.
 */
final class ItemActionClick extends Lambda implements Function1<View, Object> {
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
     * Captures the fragment and the row item that invoke later reads.
     */
    public ItemActionClick(FreightFragment freightFragment, h.f.c.t jsonObject) {
        super(1);
        this.fragment = freightFragment;
        this.item = jsonObject;
    }
}
