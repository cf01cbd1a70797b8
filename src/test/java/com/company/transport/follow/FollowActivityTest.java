/*
 * Tests the follow screen opened from the Mine tab: its two lists, switching between them, manage
 * mode with per-row and select-all selection, and unfollowing behind a confirm dialog. Before each
 * test four follows are stored for user 1, two of kind product and two of kind transport, so each
 * list holds two rows. As the assertions show, selectAllState in the follow view model reads 1
 * when every row is selected, 2 when only some are, and 0 after leaving manage mode. later() is
 * called before any second tap on the same view.
 */
package com.company.transport.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My follows (FollowActivity, extra type 0 cargo sources / 1 capacities) against the stand-in's follow lists and unfollow. */
public class FollowActivityTest extends BackendTest {

    /**
     * Signs in, then stores the four follows each test expects, with the kind field separating the
     * cargo list from the capacity list.
     */
    @Before
    public void follow() {
        signIn();
        backend.store().table("follows").insert(Json.obj("userId", 1, "kind", "product", "serialNumber", "TP_PRODUCT202407010001", "tid", 0));
        backend.store().table("follows").insert(Json.obj("userId", 1, "kind", "product", "serialNumber", "TP_PRODUCT202407010002", "tid", 0));
        backend.store().table("follows").insert(Json.obj("userId", 1, "kind", "transport", "serialNumber", "Y202407010001", "tid", 1));
        backend.store().table("follows").insert(Json.obj("userId", 1, "kind", "transport", "serialNumber", "Y202407010002", "tid", 2));
    }

    /** Opens the follows from the Mine tab's 我的关注 (type 0, the cargo sources first). */
    private static FollowActivity open(int type) {
        // The flag extra of 3 selects the tab that holds item_follow.
        com.company.transport.MainActivity main = Robolectric.buildActivity(com.company.transport.MainActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.company.transport.MainActivity.class).putExtra("flag", 3)).setup().get();
        // Pending fragment transactions are run so that item_follow can be found.
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.findViewById(R.id.item_follow));
        Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        // The intent's type must match the list the caller then waits on.
        assertEquals(type, intent.getIntExtra("type", -1));
        FollowActivity a = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        // Type 0 waits on the cargo adapter and any other type on the freight adapter, each until
        // its two rows have loaded.
        waitUntil(() -> (type == 0 ? a.getAdapter().getData() : a.getFreightAdapter().getData()).size() == 2);
        return a;
    }

    /** The view of row [position] of the list shown, laid out. */
    private static View row(FollowActivity a, int position, int id) {
        // Exact measure specs of 1080 × 4000 bind both rows, since an unbound row would make
        // findViewHolderForAdapterPosition return null.
        RecyclerView list = a.findViewById(R.id.rv_content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A second tap on the same view counts only a second later (ThrottledTouchListener reads the wall clock). */
    private static void later() {
        try {
            // 1100 ms is one second plus a margin of 100 ms.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting the next tap land inside the window.
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsBothListsAndUnfollowsAMixedSelection() {
        FollowActivity a = open(0);
        RecyclerView list = a.findViewById(R.id.rv_content);
        // The cargo adapter is the one attached at first.
        assertSame(a.getAdapter(), list.getAdapter());
        assertEquals(a.getAdapter().getData().get(0).getIssueName(), ((TextView) row(a, 0, R.id.tx_issueName)).getText().toString());

        tap(a.findViewById(R.id.freight_button));
        waitUntil(() -> a.getFreightAdapter().getData().size() == 2);
        // freight_button swaps the RecyclerView's adapter for the freight one, so from here on
        // row() reads capacity rows.
        assertSame(a.getFreightAdapter(), list.getAdapter());
        // Row 1 is kept while row 0 is unfollowed, so its serial is noted for the check at the
        // end.
        String kept = a.getFreightAdapter().getData().get(1).getSerialNumber();

        // Manage mode shows a select box on each row and the bottom bar, with confirm disabled
        // until something is selected.
        tap(a.findViewById(R.id.bn_manage));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_manage).getVisibility());
        assertEquals("完成", ((TextView) a.findViewById(R.id.bn_manage)).getText().toString());
        assertEquals(View.VISIBLE, row(a, 0, R.id.bn_select).getVisibility());
        assertFalse(a.findViewById(R.id.bn_confirm).isEnabled());

        tap(row(a, 0, R.id.bn_select));
        assertTrue(a.findViewById(R.id.bn_confirm).isEnabled());
        // One of two rows selected gives state 2, meaning some but not all.
        assertEquals(Integer.valueOf(2), a.getFollowViewModel().selectAllState.getValue());

        // cancelling the confirm unfollows nothing
        tap(a.findViewById(R.id.bn_confirm));
        // Confirm opens the activity's dialog instead of unfollowing at once.
        assertTrue(a.dialog.dialog.isShowing());
        tap(a.dialog.dialog.findViewById(R.id.cancel_button));
        // Both transport follows are still stored after the cancel.
        assertEquals(2, backend.store().table("follows").where(f -> Json.str(f, "kind").equals("transport")).size());

        // bn_confirm was tapped under a second ago, so without this wait the next tap would be
        // dropped.
        later();
        tap(a.findViewById(R.id.bn_confirm));
        tap(a.dialog.dialog.findViewById(R.id.confirm_button));
        // The wait covers both the toast and the reload, as the list shrinks from 2 rows to 1.
        waitUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()) && a.getFreightAdapter().getData().size() == 1);
        assertEquals(kept, a.getFreightAdapter().getData().get(0).getSerialNumber());
        assertEquals(1, backend.store().table("follows").where(f -> Json.str(f, "kind").equals("transport")).size());
        // The cargo follows are untouched, because only the selection in the shown list is
        // unfollowed.
        assertEquals(2, backend.store().table("follows").where(f -> Json.str(f, "kind").equals("product")).size());
        // A finished unfollow leaves manage mode.
        assertEquals(View.GONE, a.findViewById(R.id.ly_manage).getVisibility());
    }

    @Test
    public void selectAllStates() {
        FollowActivity a = open(0);
        tap(a.findViewById(R.id.bn_manage));
        View selectAll = a.findViewById(R.id.bn_select_all);

        tap(selectAll);
        // From nothing selected, select-all selects both rows and gives state 1.
        assertEquals(Integer.valueOf(1), a.getFollowViewModel().selectAllState.getValue());
        assertTrue(a.getAdapter().getData().get(0).getSelected() && a.getAdapter().getData().get(1).getSelected());
        assertTrue(a.findViewById(R.id.bn_confirm).isEnabled());

        // one row off: not all, still something to unfollow
        tap(row(a, 1, R.id.bn_select));
        // This row tap needs no later() because the throttle is per view, and with one row off the
        // state becomes 2.
        assertEquals(Integer.valueOf(2), a.getFollowViewModel().selectAllState.getValue());
        assertTrue(a.findViewById(R.id.bn_confirm).isEnabled());

        // select-all from "not all" selects every row again
        later();
        tap(selectAll);
        assertEquals(Integer.valueOf(1), a.getFollowViewModel().selectAllState.getValue());
        assertTrue(a.getAdapter().getData().get(1).getSelected());

        // select-all when all are selected clears them all
        later();
        tap(selectAll);
        // From all selected, the same button clears every row, and confirm is disabled since there
        // is nothing to unfollow.
        assertFalse(a.getAdapter().getData().get(0).getSelected() || a.getAdapter().getData().get(1).getSelected());
        assertFalse(a.findViewById(R.id.bn_confirm).isEnabled());

        // leaving the manage mode hides the select boxes and clears the state
        later();
        // Selecting everything again before leaving shows that leaving clears even a full
        // selection.
        tap(selectAll);
        tap(a.findViewById(R.id.bn_manage));
        // Leaving manage mode resets the state to 0.
        assertEquals(Integer.valueOf(0), a.getFollowViewModel().selectAllState.getValue());
        assertFalse(a.getAdapter().getData().get(0).getSelected());
        assertEquals(View.GONE, a.findViewById(R.id.ly_manage).getVisibility());
    }
}
