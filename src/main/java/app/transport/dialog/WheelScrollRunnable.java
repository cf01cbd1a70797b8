/*
 * Smoothly scrolls one picker column to a row and records the chosen key; for column 0 or 1 it
 * also rebuilds the next column from the owner's nested timeArray.
 */
package app.transport.dialog;

import android.widget.ScrollView;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class WheelScrollRunnable implements Runnable {
    public final int index;
    public final DialogMonth owner;
    public final int position;
    public final ScrollView scroller;

    public WheelScrollRunnable(ScrollView scroller, int position, DialogMonth owner, int index) {
        this.scroller = scroller;
        this.position = position;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        String key;
        JsonObject node;
        ScrollView scroller = this.scroller;
        int position = this.position;
        DialogMonth owner = this.owner;
        int index = this.index;
        Intrinsics.checkNotNullParameter(scroller, "$scroller");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The target y is position times len; for example, position 2 with len 50 scrolls to 100.
        scroller.smoothScrollTo(0, (int) (((float) position) * owner.len));
        // Column 0 picks a top-level key of timeArray and fills column 1 from that key's object.
        if (index == 0) {
            key = owner.getValue(0, position);
            node = owner.timeArray.get(key).getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(node, "month");
            owner.fillColumn(node, 1, false);
            owner.indexs[0] = key;
        } else if (index == 1) {
            key = owner.getValue(1, position);
            node = owner.timeArray.get(owner.indexs[0]).getAsJsonObject().get(key).getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(node, "day");
            owner.fillColumn(node, 2, false);
            owner.indexs[1] = key;
        }
    }
}
