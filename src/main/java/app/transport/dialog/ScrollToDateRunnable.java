/*
 * Scrolls one column of a DialogTimes picker to a row and records that row's value, then cascades:
 * step picks the column (0 to 3), and for columns 0, 1 and 2 the chosen key selects a nested JSON
 * object from getTimeArray() that refills the next column. Keys stored in getIndexs() by earlier
 * columns form the lookup path, so columns must be chosen left to right.
 */
package app.transport.dialog;

import android.widget.ScrollView;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToDateRunnable implements Runnable {
    public final ScrollView scroller;
    public final int position;
    public final DialogTimes picker;
    public final int step;

    @Override
    public final void run() {
        ScrollView scroller = this.scroller;
        int position = this.position;
        DialogTimes picker = this.picker;
        int step = this.step;
        Intrinsics.checkNotNullParameter(scroller, "$scroller");
        Intrinsics.checkNotNullParameter(picker, "this$0");
        // Row offset is position times getLen(), cast to int; for example position 3 with a length
        // of 40 scrolls to y = 120.
        scroller.smoothScrollTo(0, (int) (position * picker.getLen()));
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    // Column 3 has no further column to fill and is only recorded when
                    // getShowTime() is true; steps outside 0 to 3 just scroll.
                    if (step == 3 && picker.getShowTime()) {
                        String value = picker.getValue(3, position);
                        picker.getIndexs()[3] = value;
                    }
                } else {
                    String value = picker.getValue(2, position);
                    // Follows the path index 0, then index 1, then value; a key absent from its
                    // object makes Gson's get return null and the chained call throw.
                    JsonObject json = picker.getTimeArray().get(picker.getIndexs()[0])
                            .getAsJsonObject()
                            .get(picker.getIndexs()[1])
                            .getAsJsonObject()
                            .get(value)
                            .getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(json, "time");
                    picker.populateColumn(json, 3, false);
                    picker.getIndexs()[2] = value;
                }
            } else {
                String day = picker.getValue(1, position);
                JsonObject json = picker.getTimeArray().get(picker.getIndexs()[0])
                        .getAsJsonObject()
                        .get(day)
                        .getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(json, "day");
                picker.populateColumn(json, 2, false);
                picker.getIndexs()[1] = day;
            }
        } else {
            String value = picker.getValue(0, position);
            JsonObject json = picker.getTimeArray().get(value).getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(json, "month");
            picker.populateColumn(json, 1, false);
            picker.getIndexs()[0] = value;
        }
    }

    public ScrollToDateRunnable(
            ScrollView scroller,
            int position,
            DialogTimes picker,
            int step
    ) {
        this.scroller = scroller;
        this.position = position;
        this.picker = picker;
        this.step = step;
    }
}
