/*
 * Tests the carrier-order detail screen opened with a row's extras. The extras are shown at once,
 * the rest loads by serial number, and a back-to-top button follows the scroll position. open
 * signs in and passes fixed times with isComplete 1, so the tests differ only in the serial
 * number.
 */
package com.company.transport.carry;

import static com.company.transport.carry.CarryActivityTest.content;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.CommonUtilKt;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One carrier order, opened from its row with the row's extras. */
public class CarryMoreActivityTest extends BackendTest {

    /** Opens the detail as a row of the carrier orders does (CarryAdapter). */
    private CarryMoreActivity open(String serialNumber) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarryMoreActivity.class);
        intent.putExtra("expected_shipping_time", "2024-07-02 08:00:00");
        intent.putExtra("shipping_time", "2024-07-02 09:10:00");
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("isComplete", 1);
        return Robolectric.buildActivity(CarryMoreActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCarrierOrderLoadedByItsSerialNumber() {
        CarryMoreActivity screen = open("E202407020001");
        View page = screen.findViewById(R.id.ly_scroll);
        // The shipping time is asserted without waiting because it comes from the intent extra.
        // The driver only appears after the load by serial number, so it is awaited.
        assertEquals("2024-07-02 09:10:00", content(page, R.id.item_shipping_time));
        waitUntil(() -> content(page, R.id.item_executeDriver).equals("王师傅"));
        assertEquals("P202407010003", ((TextView) screen.findViewById(R.id.tx_originSn)).getText().toString());
        assertEquals("苏A12345", content(page, R.id.item_plateNumber));
        assertEquals("25吨", content(page, R.id.item_realNumber));
        assertEquals("江苏省 南京市 鼓楼区", content(page, R.id.item_from));
        assertEquals("未评价", content(page, R.id.item_comment));
    }

    @Test
    public void theBackToTopButtonShowsOnlyPastOneHundredDpOfScroll() {
        CarryMoreActivity screen = open("E202407020001");
        ScrollView scroll = screen.findViewById(R.id.ly_scroll);
        // The scroll view is laid out only 120 px tall so that its content overflows and scrollTo
        // can move. A view as tall as its content would keep the scroll at 0.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 320, 120);
        View top = screen.findViewById(R.id.bn_top);
        // The threshold is 100 dp turned into pixels for the test's display density, so the checks
        // do not depend on the density.
        int threshold = CommonUtilKt.dpToPixelDefault(100f);
        assertEquals(View.GONE, top.getVisibility());
        scroll.scrollTo(0, threshold);
        // Scrolling exactly to the threshold keeps the button hidden; it only shows once the
        // scroll goes past it.
        assertEquals(View.GONE, top.getVisibility());
        scroll.scrollTo(0, threshold + 1);
        // getScrollY confirms the scroll was not clamped, so the visibility change that follows
        // comes from passing the threshold.
        assertEquals(threshold + 1, scroll.getScrollY());
        assertEquals(View.VISIBLE, top.getVisibility());
        tap(top);
        // The tap scrolls back to 0, and at 0 the button is hidden again.
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void anUnknownCarrierOrderIsToldAndTheRowsValuesStay() {
        CarryMoreActivity screen = open("E000");
        // An unknown serial number ends in a toast from the failed load.
        waitUntil(() -> "承运单不存在".equals(ShadowToast.getTextOfLatestToast()));
        View page = screen.findViewById(R.id.ly_scroll);
        // The serial number from the extra stays in its field and the driver stays empty, so the
        // failed load leaves what was already shown as it was.
        assertEquals("E000", content(page, R.id.item_executeDriverSn));
        assertEquals("", content(page, R.id.item_executeDriver));
    }
}
