/*
 * Exercises the province, city and area picker under Robolectric. start builds the activity and
 * waits for its first list row. The helpers read the list container's children: SelectItem rows
 * are places, and any other row is a letter heading read through its tx_title. The tests walk
 * through taps on province, city and area and check the result intent. They also check that passed
 * names and codes reopen the picker at the area level, and that the letter strip highlights the
 * row under a touch.
 */
package com.company.transport.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.core.component.SelectItem;
import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The province → city → area picker, started as the publish and search screens start it (request codes 0 and 1). */
public class CityActivityTest extends BackendTest {

    private CityActivity start(Intent intent) {
        // The list fills in asynchronously, so start returns only once at least one SelectItem row
        // is present.
        CityActivity activity = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        waitUntil(() -> item(activity, null) != null);
        return activity;
    }

    private static Intent picker() {
        return new Intent(RuntimeEnvironment.getApplication(), CityActivity.class);
    }

    /** The row of the list with this name (any row when null). */
    private static SelectItem item(CityActivity activity, String name) {
        // The first matching row wins. A null name matches the first SelectItem, and null is
        // returned when no row matches, which is what start's wait polls on.
        LinearLayout content = activity.findViewById(R.id.ly_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof SelectItem && (name == null || name.equals(((SelectItem) child).getTitle()))) return (SelectItem) child;
        }
        return null;
    }

    /** The texts of the list: letter headings and place names, in order. */
    private static List<String> rows(CityActivity activity) {
        List<String> out = new ArrayList<>();
        LinearLayout content = activity.findViewById(R.id.ly_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Any child that is not a SelectItem must contain a tx_title TextView, or the cast
            // fails.
            out.add(child instanceof SelectItem ? ((SelectItem) child).getTitle()
                    : ((TextView) child.findViewById(R.id.tx_title)).getText().toString());
        }
        return out;
    }

    private static String text(CityActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void provinceThenCityThenAreaReturnsNamesCodesAndTheLineIndex() {
        // An index of 3 is passed in and is expected back unchanged in the result.
        CityActivity activity = start(picker().putExtra("index", 3));

        item(activity, "浙江省").performClick();
        assertEquals("浙江省", text(activity, R.id.tx_province));
        // After a province is tapped, the city label shows its prompt until a city is picked.
        assertEquals("请选择市", text(activity, R.id.tx_city));
        item(activity, "杭州市").performClick();
        assertEquals("请选择区", text(activity, R.id.tx_area));
        // A city tap only moves on to the area list; the picker finishes on the area tap alone.
        assertFalse(activity.isFinishing());
        item(activity, "西湖区").performClick();

        assertTrue(activity.isFinishing());
        // Worked result: the names are joined with spaces and the codes with commas, in province,
        // city, area order.
        assertEquals(1003, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("浙江省 杭州市 西湖区", result.getStringExtra("names"));
        assertEquals("330000,330100,330106", result.getStringExtra("codes"));
        assertEquals(3, result.getIntExtra("index", -1));
    }

    @Test
    public void aPassedSelectionReopensAtTheAreaLevelAndOnlyAnAreaTapEndsIt() {
        CityActivity activity = start(picker().putExtra("names", "江苏省 南京市 玄武区").putExtra("codes", "320000,320100,320102"));

        // Restored down to the last level: the areas of 南京市, 玄武区 chosen, and no result yet.
        assertEquals("玄武区", text(activity, R.id.tx_area));
        // Only the restored city's areas are listed, each under its letter heading: G before 鼓楼区,
        // X before 玄武区.
        assertEquals(List.of("G", "鼓楼区", "X", "玄武区"), rows(activity));
        assertTrue(item(activity, "玄武区").isSelected());
        assertFalse(item(activity, "鼓楼区").isSelected());
        assertFalse(activity.isFinishing());

        // A single tap on another area ends the picker, keeping the province and city that were
        // passed in.
        item(activity, "鼓楼区").performClick();
        assertEquals(1003, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("江苏省 南京市 鼓楼区", result.getStringExtra("names"));
        assertEquals("320000,320100,320106", result.getStringExtra("codes"));
        assertFalse("no index is echoed when the caller sent none", result.hasExtra("index"));
    }

    @Test
    public void namesAreGroupedByTheirPinyinInitialAndTheStripFollowsTheFinger() {
        CityActivity activity = start(picker());
        // The initial list holds provinces, each under its initial: J, S, Z.
        assertEquals(List.of("J", "江苏省", "S", "上海市", "Z", "浙江省"), rows(activity));

        LinearLayout strip = activity.findViewById(R.id.ly_letters);
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) letters.add(((TextView) strip.getChildAt(i)).getText().toString());
        assertEquals(List.of("J", "S", "Z"), letters);

        // A drag over the second row of the strip (22dp a row) marks "S".
        float y = 1.5f * 22 * Resources.getSystem().getDisplayMetrics().density;
        // DOWN and MOVE are sent at the same y. At density 1, y is 33px, which falls between 22
        // and 44, so the second row is hit.
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 4, y, 0));
        int white = activity.getColor(R.color.white);
        // The touched letter turns white and gets a background, while the others keep gray_0.
        assertEquals(white, ((TextView) strip.getChildAt(1)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.gray_0), ((TextView) strip.getChildAt(0)).getCurrentTextColor());
        assertNotNull(strip.getChildAt(1).getBackground());
    }
}
