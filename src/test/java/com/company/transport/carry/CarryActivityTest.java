/*
 * Tests the carrier-order screen: listing the two seeded orders, searching by keyword through the
 * keyboard action or the search button, rating a driver in a dialog, and opening an order's
 * detail. Each test goes through open, which waits for both orders. Every test therefore starts
 * from a full list with the unfinished order at position 0 and the finished one at 1. Ratings are
 * checked against the backend's comments table. The carriers table is edited directly to set up
 * the rated and unrated cases.
 */
package com.company.transport.carry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Carrier orders from the Workbench tile: list, search, rating the driver, opening one. */
public class CarryActivityTest extends BackendTest {

    /** Opens the screen as the Workbench's 卡班运输 tile (CarryNavigation) does, and waits for both seeded orders. */
    private CarryActivity open() {
        // Sign-in comes before the build so that the screen is created with a signed-in session.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarryActivity.class);
        CarryActivity screen = Robolectric.buildActivity(CarryActivity.class, intent).setup().get();
        // Waiting for exactly two rows ties every test to the two seeded carrier orders. With any
        // other seed count this condition never holds.
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        return screen;
    }

    /** The row at [position], laid out. */
    static View row(CarryActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // The list is laid out 6000 px tall so both rows get a view holder. A position with no
        // holder makes findViewHolderForAdapterPosition return null, and the itemView access then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String content(View parent, int id) {
        // Each field of a row is a container whose value sits in a child TextView with id
        // tx_content. The field is found first, then that shared child inside it.
        return ((TextView) parent.findViewById(id).findViewById(R.id.tx_content)).getText().toString();
    }

    private void search(CarryActivity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        // Sending IME_ACTION_SEARCH to the box takes the same route as the keyboard's search key,
        // with no real input method needed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private List<JsonObject> comments() {
        // Reads every stored comment. Each test expects this to be empty before a rating is sent.
        return backend.store().table("comments").all();
    }

    @Test
    public void listsTheCompanysCarrierOrders() {
        CarryActivity screen = open();
        assertEquals("承运单管理", ((TextView) screen.findViewById(R.id.tx_title)).getText().toString());
        // newest first
        View finished = row(screen, 1);
        // The finished order at position 1 keeps its rating button visible.
        assertEquals("E202407020001", content(finished, R.id.item_executeDriverSn));
        assertEquals("王师傅", content(finished, R.id.item_executeDriver));
        assertEquals("已完成", ((TextView) finished.findViewById(R.id.tx_isComplete)).getText().toString());
        assertEquals("浙江省 宁波市", content(finished, R.id.item_to));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.bn_appraise).getVisibility());
        View running = row(screen, 0);
        assertEquals("未完成", ((TextView) running.findViewById(R.id.tx_isComplete)).getText().toString());
        // A missing shipping time is shown as a placeholder text, not as an empty value.
        assertEquals("暂无", content(running, R.id.item_shipping_time));
        // The running order hides its bottom bar with INVISIBLE, not GONE, so the bar keeps its
        // space.
        assertEquals(View.INVISIBLE, running.findViewById(R.id.ly_bottom).getVisibility());
    }

    @Test
    public void searchShowsTheKeywordChipAndKeepsSearchingItUntilItIsClosed() {
        CarryActivity screen = open();
        search(screen, "苏A67890");
        // Only one seeded order matches the plate keyword, so the list shrinks to one row.
        waitUntil(() -> screen.getAdapter().getData().size() == 1);
        assertEquals("赵师傅", screen.getAdapter().getData().get(0).getExecuteDriver());
        LinearLayout chips = screen.findViewById(R.id.ly_result);
        assertEquals(View.VISIBLE, chips.getVisibility());
        assertEquals("苏A67890", ((TextView) chips.findViewById(R.id.tx_keyword)).getText().toString());
        EditText box = screen.findViewById(R.id.et_search);
        // While the keyword chip is shown the box is disabled, so a new keyword can only be typed
        // after the chip is closed.
        assertFalse(box.isEnabled());

        // A later pull-to-refresh still searches the keyword (the box used to be set to "1", which matched nothing)
        assertEquals("苏A67890", box.getText().toString());
        // Emptying the adapter first means the later wait for one row proves that a fresh load
        // arrived, not that the old row stayed.
        screen.getAdapter().setList(null);
        // The refresh is expected to search the text still held in the box, so the same single
        // order comes back.
        screen.refresh();
        waitUntil(() -> screen.getAdapter().getData().size() == 1);
        assertEquals("赵师傅", screen.getAdapter().getData().get(0).getExecuteDriver());

        // Closing the chip resets the search: the whole list is back, the box free and empty
        tap(chips.findViewById(R.id.bn_clear));
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        assertEquals(View.GONE, chips.getVisibility());
        // The chip container is emptied of its chip views, not only hidden.
        assertEquals(0, chips.getChildCount());
        assertTrue(box.isEnabled());
        assertEquals("", box.getText().toString());
    }

    @Test
    public void searchButtonSearchesAndAKeywordThatMatchesNothingShowsTheEmptyList() {
        CarryActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_search)).setText("不存在的单号");
        // The search button path is tested apart from the keyboard action. A keyword that matches
        // no order leaves the data empty, and the adapter shows its empty view.
        tap(screen.findViewById(R.id.bn_search));
        waitUntil(() -> screen.getAdapter().getData().isEmpty());
        assertTrue(screen.getAdapter().hasEmptyView());
    }

    /** Taps the row's appraise button and gives back the rating dialog once its tags have come. */
    private Dialog openRating(CarryActivity screen) {
        // Position 1 is used because the finished order is the one whose rating button is visible.
        tap(row(screen, 1).findViewById(R.id.bn_appraise));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ViewGroup tags = dialog.findViewById(R.id.ly_tags);
        // The tags are awaited after the dialog shows, so callers never click a tag that has not
        // been added yet.
        waitUntil(() -> tags.getChildCount() == 4);
        return dialog;
    }

    @Test
    public void ratingADriverPostsScoreAndTagsAndMarksTheRowRated() {
        CarryActivity screen = open();
        Dialog dialog = openRating(screen);
        ViewGroup stars = dialog.findViewById(R.id.star);
        // The star at index 3 gives a score of 4, as the stored score below confirms.
        stars.getChildAt(3).performClick();
        ViewGroup tags = dialog.findViewById(R.id.ly_tags);
        assertEquals("准时到达", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tags at indices 0 and 2 are stored as "1,3", and index 1 is stored as "2" in the next
        // test. Each picked tag is therefore sent as one more than its index, joined by commas.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        tap(dialog.findViewById(R.id.bn_confirm));
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        // A successful rating closes the dialog and swaps the row's rating button for the rated
        // badge.
        assertFalse(dialog.isShowing());
        assertEquals(1, comments().size());
        assertEquals(4, comments().get(0).get("score").getAsInt());
        assertEquals("1,3", comments().get(0).get("content").getAsString());
        assertEquals("E202407020001", comments().get(0).get("serialNumber").getAsString());
        View rated = row(screen, 1);
        assertEquals(View.VISIBLE, rated.findViewById(R.id.bn_hasAppraise).getVisibility());
        assertEquals(View.INVISIBLE, rated.findViewById(R.id.bn_appraise).getVisibility());
    }

    @Test
    public void theRatingIsFiveStarsUntilChangedAndTheDefaultButtonGivesFiveWithoutTags() {
        CarryActivity screen = open();
        Dialog dialog = openRating(screen);
        ((ViewGroup) dialog.findViewById(R.id.ly_tags)).getChildAt(1).performClick();
        // No star is tapped, so the score stays at 5, and the single tag at index 1 is sent as
        // "2".
        tap(dialog.findViewById(R.id.bn_confirm));
        waitUntil(() -> comments().size() == 1);
        assertEquals(5, comments().get(0).get("score").getAsInt());
        assertEquals("2", comments().get(0).get("content").getAsString());

        // The same dialog opened again starts from five stars and no tags: 默认好评 sends just that
        backend.store().table("comments").deleteWhere(c -> true);
        backend.store().table("carriers").update(1, obj("isComment", false));
        screen.getAdapter().getData().get(1).setComment(false);
        screen.getAdapter().notifyDataSetChanged();
        View appraise = row(screen, 1).findViewById(R.id.bn_appraise);
        appraise.setTag(appraise.getId(), null); // a second tap within a second would be dropped
        dialog = openRating(screen);
        // The default button stores a score of 5 with an empty tag string.
        tap(dialog.findViewById(R.id.bn_default));
        waitUntil(() -> comments().size() == 1);
        assertEquals(5, comments().get(0).get("score").getAsInt());
        assertEquals("", comments().get(0).get("content").getAsString());
        // The row's isComment flag is awaited on its own, because the stored comment alone does
        // not show that the screen applied the reply.
        waitUntil(() -> screen.getAdapter().getData().get(1).isComment());
    }

    @Test
    public void aRatingTheBackendRefusesIsToldAndLeavesTheRowUnrated() {
        CarryActivity screen = open();
        // Rated meanwhile elsewhere: the backend refuses a second rating
        backend.store().table("carriers").update(1, obj("isComment", true));
        Dialog dialog = openRating(screen);
        tap(dialog.findViewById(R.id.bn_confirm));
        // The refusal appears as a toast, and the row stays unrated with no comment stored.
        waitUntil(() -> "该运单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.getAdapter().getData().get(1).isComment());
        assertTrue(comments().isEmpty());
    }

    @Test
    public void aRowOpensItsCarrierOrderWithTheRowsTimesAndState() {
        CarryActivity screen = open();
        // Tapping the row itself, not a button inside it, starts the detail.
        tap(row(screen, 1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarryMoreActivity.class.getName(), next.getComponent().getClassName());
        // The detail receives the row's serial number, both times and the completion state as
        // extras. isComplete is an int that is 1 for this finished order.
        assertEquals("E202407020001", next.getStringExtra("serialNumber"));
        assertEquals("2024-07-02 08:00:00", next.getStringExtra("expected_shipping_time"));
        assertEquals("2024-07-02 09:10:00", next.getStringExtra("shipping_time"));
        assertEquals(1, next.getIntExtra("isComplete", 0));
    }

    /**
     * Builds a one-field JSON patch for the store's update calls.
     */
    static JsonObject obj(String key, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
