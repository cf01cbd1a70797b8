/*
 * Exercises the pickup list against a backend seeded with two pickups: row rendering, opening a
 * detail, and keyword search with its result chip. A search is fired through the edit box's IME
 * search action. The screen then filters the list, disables the box and shows the keyword in a
 * chip. Later refresh() calls reuse that keyword until the chip's clear button drops it. Rows are
 * read only after forcing a layout of the RecyclerView, because Robolectric does not lay it out.
 */
package com.company.transport.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pickups from the Workbench's delivery tile: list, search, opening one. */
public class PickupActivityTest extends BackendTest {

    /** Opens the screen as the Workbench's 配送客户 tile (DeliveryNavigation) does, and waits for both seeded pickups. */
    private PickupActivity open() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickupActivity.class);
        PickupActivity screen = Robolectric.buildActivity(PickupActivity.class, intent).setup().get();
        // The first load is asynchronous, and two is the number of seeded pickups.
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        return screen;
    }

    private static View row(PickupActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // An explicit measure and layout makes the RecyclerView bind holders, so
        // findViewHolderForAdapterPosition can return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void search(PickupActivity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        // Sends the editor action the keyboard's search key would send, which is how these tests
        // start a search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listsTheCompanysPickupsAndARowOpensItsDetail() {
        PickupActivity screen = open();
        View newest = row(screen, 0);
        // Position 0 holds P202407010002 and position 1 holds P202407010003. The tap on row 1
        // below relies on that order.
        assertEquals("订单号 P202407010002", text(newest, R.id.tx_originSn));
        assertEquals("杭州西湖货运站", text(newest, R.id.tx_loadFullAddress));
        assertEquals("40吨", text(newest.findViewById(R.id.item_tonnes), R.id.tx_content));
        assertEquals("2人", text(newest.findViewById(R.id.item_count), R.id.tx_content));

        tap(row(screen, 1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PickupMoreActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is addressed only by the serialNumber extra.
        assertEquals("P202407010003", next.getStringExtra("serialNumber"));
    }

    @Test
    public void searchKeepsItsKeywordForLaterRefreshesUntilTheChipIsClosed() {
        PickupActivity screen = open();
        search(screen, "宁波");
        waitUntil(() -> screen.getAdapter().getData().size() == 1);
        LinearLayout chips = screen.findViewById(R.id.ly_result);
        assertEquals(View.VISIBLE, chips.getVisibility());
        assertEquals("宁波", text(chips, R.id.tx_keyword));
        EditText box = screen.findViewById(R.id.et_search);
        // While a keyword is active the box stays disabled, so a new keyword needs the chip
        // cleared first.
        assertFalse(box.isEnabled());

        // Both serial numbers hold a "1": a refresh that searched "1" would bring both back
        screen.getAdapter().setList(null);
        screen.refresh();
        waitUntil(() -> screen.getAdapter().getData().size() == 1);
        assertEquals("P202407010003", screen.getAdapter().getData().get(0).get("serialNumber").getAsString());

        // Clearing the chip drops the keyword, reloads both pickups, hides the chip, re-enables
        // the box and empties its text.
        tap(chips.findViewById(R.id.bn_clear));
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        assertEquals(View.GONE, chips.getVisibility());
        assertTrue(box.isEnabled());
        assertEquals("", box.getText().toString());
    }

    @Test
    public void anEmptySearchShowsEverythingAndAnUnmatchedOneTheEmptyList() {
        PickupActivity screen = open();
        search(screen, "上海");
        // A keyword that matches neither pickup leaves no data, and the adapter shows its empty
        // view.
        waitUntil(() -> screen.getAdapter().getData().isEmpty());
        assertTrue(screen.getAdapter().hasEmptyView());

        tap(screen.findViewById(R.id.ly_result).findViewById(R.id.bn_clear));
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        // An empty keyword returns all pickups and neither shows a chip nor locks the box.
        search(screen, "");
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.ly_result).getVisibility());
        assertTrue(screen.findViewById(R.id.et_search).isEnabled());
    }
}
