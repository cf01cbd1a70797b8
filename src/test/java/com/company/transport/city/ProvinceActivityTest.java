/*
 * Tests the city list and its history row under Robolectric. start opens the screen with the
 * "city" extra and waits for the list container to fill. city finds a row by title, and history
 * reads the visible slots of the history row. A tap returns result code 1002 with the city's name
 * and code, and also records the city in the history. A later start of the screen reads that
 * history back from SharedPreferences, newest first and capped at five.
 */
package com.company.transport.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ClickContainer;
import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The city list with its history, started as the address search starts it (extra "city"). */
public class ProvinceActivityTest extends BackendTest {

    private ProvinceActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProvinceActivity.class).putExtra("city", "南京市");
        ProvinceActivity activity = Robolectric.buildActivity(ProvinceActivity.class, intent).setup().get();
        // The list container fills in asynchronously, so callers may use city only after this
        // wait.
        waitUntil(() -> ((LinearLayout) activity.findViewById(R.id.ly_container)).getChildCount() > 0);
        return activity;
    }

    private static ClickContainer city(ProvinceActivity activity, String name) {
        LinearLayout list = activity.findViewById(R.id.ly_container);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ClickContainer && name.equals(((ClickContainer) child).getTitle())) return (ClickContainer) child;
        }
        // A missing city fails the test and names the city, rather than returning null.
        throw new AssertionError("no city " + name);
    }

    /** The cities the history row shows, in order. */
    private static List<String> history(ProvinceActivity activity) {
        List<String> out = new ArrayList<>();
        LinearLayout row = activity.findViewById(R.id.ly_history);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView slot = (TextView) row.getChildAt(i);
            // Hidden slots are skipped, so the list has as many entries as cities stored, up to
            // the number of slots.
            if (slot.getVisibility() == View.VISIBLE) out.add(slot.getText().toString());
        }
        return out;
    }

    @Test
    public void aCityTappedIsReturnedAndOfferedAgainFromTheHistory() {
        ProvinceActivity first = start();
        assertEquals("南京市", ((TextView) first.findViewById(R.id.tx_province)).getText().toString());
        // With no stored history, the whole history row is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.ly_history).getVisibility());

        city(first, "杭州市").performClick();
        assertTrue(first.isFinishing());
        assertEquals(1002, shadowOf(first).getResultCode());
        assertEquals("杭州市", shadowOf(first).getResultIntent().getStringExtra("name"));
        assertEquals("330100", shadowOf(first).getResultIntent().getStringExtra("code"));

        ProvinceActivity second = start();
        // The second screen reads the history that the first tap stored.
        assertEquals(View.VISIBLE, second.findViewById(R.id.ly_history).getVisibility());
        assertEquals(List.of("杭州市"), history(second));
        ((LinearLayout) second.findViewById(R.id.ly_history)).getChildAt(0).performClick();
        assertEquals(1002, shadowOf(second).getResultCode());
        assertEquals("330100", shadowOf(second).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void theHistoryKeepsTheFiveCitiesChosenLastNewestFirst() {
        // The history is stored oldest first, and the row shows it reversed: the stored list runs
        // from 南京市 to 温州市, so the row starts with 温州市.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setHistory(
                "[{\"title\":\"南京市\",\"code\":\"320100\"},{\"title\":\"苏州市\",\"code\":\"320500\"},"
                        + "{\"title\":\"上海市\",\"code\":\"310100\"},{\"title\":\"杭州市\",\"code\":\"330100\"},"
                        + "{\"title\":\"温州市\",\"code\":\"330300\"}]");
        ProvinceActivity first = start();
        assertEquals(List.of("温州市", "杭州市", "上海市", "苏州市", "南京市"), history(first));

        city(first, "宁波市").performClick();
        // A sixth city goes to the front and pushes out the oldest, 南京市, keeping five.
        assertEquals(List.of("宁波市", "温州市", "杭州市", "上海市", "苏州市"), history(start()));

        // A city already there moves to the front instead of filling a second slot.
        city(start(), "上海市").performClick();
        // 上海市 moves from third place to the front, the cities that were ahead of it shift back by
        // one, and 苏州市 stays last.
        assertEquals(List.of("上海市", "宁波市", "温州市", "杭州市", "苏州市"), history(start()));
    }
}
