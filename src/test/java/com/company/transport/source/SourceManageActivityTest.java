/*
 * Tests the own-sources list that the Workbench's 个人货源 tile opens: the status chips, the route
 * filter, the row buttons and the confirmations behind them. open builds MainActivity, taps the
 * tile and feeds the intent it started into SourceManageActivity, so each test runs with the real
 * extras. Row state is read through the RecyclerView after forcing a layout, and backend rows are
 * patched through ownSource or inserted directly to steer the replies. Each row action goes
 * through confirm, which waits past the one-second tap throttle because all rows use the same
 * dialog.
 */
package com.company.transport.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.product.SearchProductActivity;
import com.company.transport.product.SourceMoreActivity;
import com.company.transport.stub.Json;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The own cargo contracts from the Workbench tile (SourceManageNavigation): chips, route filter, rows and their actions. */
public class SourceManageActivityTest extends BackendTest {

    static View row(SourceManageActivity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.rv_content);
        // Measuring and laying out at 1080 by 8000 makes the list bind holders for every row the
        // tests use, since holders exist only for laid-out positions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(SourceManageActivity a, int position, int id) {
        return ((TextView) row(a, position, id)).getText().toString();
    }

    /** Opens the list from the Workbench's 个人货源 tile (the caller has signed in). */
    static SourceManageActivity open() {
        // The real-name state is stored before MainActivity is built, so the Workbench reads it
        // when the tile is tapped.
        new app.ui.util.SharedPreferencesUtils(org.robolectric.RuntimeEnvironment.getApplication()).setRealnameState(3);
        com.company.transport.MainActivity main = Robolectric.buildActivity(com.company.transport.MainActivity.class).setup().get();
        // Running the pending fragment transactions attaches the Workbench, so bn_source can be
        // found in the activity's views.
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.findViewById(R.id.bn_source));
        return Robolectric.buildActivity(SourceManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Sets fields of the seeded own source TP_PRODUCT202407010003. */
    static void ownSource(String patch) {
        JsonObject p = backend.store().table("products").by("serialNumber", "TP_PRODUCT202407010003").get();
        // The row is found by serial number to get its id, and the parsed JSON patch is then
        // applied to that id.
        backend.store().table("products").update(p.get("id").getAsLong(), JsonParser.parseString(patch).getAsJsonObject());
    }

    /** Confirms the row's dialog (the one dialog of the list: a second confirm within 1 s would be dropped). */
    static void confirm(String content) {
        try {
            // The wait of just over one second lets this confirm tap pass even if the same confirm
            // button was tapped less than a second before.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content is checked first, so a test fails when the wrong action's dialog is shown.
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tx_content)).getText().toString());
        tap(dialog.findViewById(R.id.confirm_button));
    }

    @Test
    public void listsChipsRowsAndFiltersByRoute() {
        signIn();
        SourceManageActivity a = open();
        TableLayout table = a.findViewById(R.id.ly_table);
        // Three rows are the one own source and two held contracts; two table rows are the chip
        // rows, with 全部 first.
        waitUntil(() -> a.sourceManageAdapter.getData().size() == 3 && table.getChildCount() == 2);
        assertEquals("全部", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText().toString());
        // the own published source first, then the held contracts
        assertEquals("TP_PRODUCT202407010003", text(a, 0, R.id.tx_serialNumber));
        assertEquals("接单中", text(a, 0, R.id.tx_orderStatus));
        assertEquals(View.VISIBLE, row(a, 0, R.id.bn_off).getVisibility());
        assertEquals(View.GONE, row(a, 0, R.id.bn_delete).getVisibility());
        assertEquals("TP_PRODUCT202407010002", text(a, 1, R.id.tx_serialNumber));
        assertEquals(View.VISIBLE, row(a, 1, R.id.bn_invite).getVisibility());

        // the row opens its detail as the manager sees it
        tap(row(a, 0, R.id.layout));
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(SourceMoreActivity.class.getName(), more.getComponent().getClassName());
        // The extra from = "manage" tells SourceMoreActivity it was opened from this list.
        assertEquals("manage", more.getStringExtra("from"));
        assertEquals("TP_PRODUCT202407010003", more.getStringExtra("serialNumber"));

        // 已下架: none
        tap(((TableRow) table.getChildAt(1)).getChildAt(0));
        // No own source is off the shelf yet, so this chip's list is empty.
        waitUntil(() -> a.sourceManageAdapter.getData().isEmpty());
        assertEquals("已下架", ((TextView) ((LinearLayout) a.findViewById(R.id.bn_status)).getChildAt(0)).getText().toString());

        // 全部 again, then the route picker's answer (204) keeps the routes to Ningbo
        tap(((TableRow) table.getChildAt(0)).getChildAt(0));
        waitUntil(() -> a.sourceManageAdapter.getData().size() == 3);
        tap(a.findViewById(R.id.tx_way));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchProductActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("manage", pick.getStringExtra("from"));
        // The empty load name and 宁波市 as unload name, returned with result code 204, keep one of
        // the three rows.
        Intent route = new Intent().putExtra("loadAddressName", "").putExtra("unloadAddressName", "宁波市");
        shadowOf(a).receiveResult(pick, 204, route);
        waitUntil(() -> a.sourceManageAdapter.getData().size() == 1);
        // The empty load side shows as the 装货地 placeholder in front of the chosen unload city.
        assertEquals("装货地,宁波市", ((TextView) a.findViewById(R.id.tx_way)).getText().toString());
        // Clearing the route brings back all three rows.
        tap(a.findViewById(R.id.bn_clear));
        waitUntil(() -> a.sourceManageAdapter.getData().size() == 3);
    }

    @Test
    public void offShelfThenDelete() {
        signIn();
        SourceManageActivity a = open();
        waitUntil(() -> a.sourceManageAdapter.getData().size() == 3);
        tap(row(a, 0, R.id.bn_off));
        confirm("是否下架该订单?");
        waitUntil(() -> "已下架".equals(text(a, 0, R.id.tx_orderStatus)));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        // an unsold source can be edited or deleted, but not while an order holds it: the row stays
        assertEquals(View.VISIBLE, row(a, 0, R.id.bn_delete).getVisibility());
        // An order pointing at this serial number makes the backend refuse the delete, so the list
        // still has three rows.
        JsonObject order = backend.store().table("orders").insert(Json.obj("productSerialNumber", "TP_PRODUCT202407010003"));
        tap(row(a, 0, R.id.bn_delete));
        confirm("是否删除该订单?");
        waitUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, a.sourceManageAdapter.getData().size());
        // With the order removed the same delete succeeds, dropping the list from three rows to
        // two and the product from the table.
        backend.store().table("orders").delete(order.get("id").getAsLong());
        tap(row(a, 0, R.id.bn_delete));
        confirm("是否删除该订单?");
        waitUntil(() -> a.sourceManageAdapter.getData().size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().table("products").by("serialNumber", "TP_PRODUCT202407010003").isEmpty());
    }

    @Test
    public void revokesAnAssignment() {
        signIn();
        // issueWay 3 with an assignee turns the row into an assigned one, which hides the
        // off-shelf button and offers revoke instead.
        ownSource("{\"issueWay\":3,\"contractAssignVo\":{\"name\":\"王司机\"}}");
        SourceManageActivity a = open();
        waitUntil(() -> a.sourceManageAdapter.getData().size() == 3);
        assertEquals(View.GONE, row(a, 0, R.id.bn_off).getVisibility());
        tap(row(a, 0, R.id.bn_revoke));
        confirm("是否撤销指派?");
        waitUntil(() -> "撤销指派成功".equals(ShadowToast.getTextOfLatestToast()));
        // The revoke empties contractAssignVo in the store rather than removing it, so its member
        // count is zero.
        assertEquals(0, backend.store().table("products").by("serialNumber", "TP_PRODUCT202407010003").get()
                .getAsJsonObject("contractAssignVo").size());
        // nothing left to revoke: the failure shows
        tap(row(a, 0, R.id.bn_revoke));
        confirm("是否撤销指派?");
        waitUntil(() -> "撤销指派失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unsubscribesADealAndBreaksASignedContract() {
        signIn();
        // Status 2 puts the own source in the trading state, shown as 交易中, which offers
        // unsubscribe.
        ownSource("{\"status\":\"2\"}");
        SourceManageActivity a = open();
        waitUntil(() -> a.sourceManageAdapter.getData().size() == 3);
        assertEquals("交易中", text(a, 0, R.id.tx_orderStatus));
        tap(row(a, 0, R.id.bn_unsubscribe));
        confirm("是否退订该订单?");
        waitUntil(() -> "接单中".equals(text(a, 0, R.id.tx_orderStatus)));
        assertEquals("退订成功", ShadowToast.getTextOfLatestToast());

        ownSource("{\"orderStatusCode\":\"SIGNED\",\"orderStatus\":\"已签约\"}");
        // The list does not see direct store changes, so onRefresh is called to load the signed
        // state before acting on it.
        a.onRefresh(a.findViewById(R.id.ly_refresh));
        waitUntil(() -> "已签约".equals(text(a, 0, R.id.tx_orderStatus)));
        tap(row(a, 0, R.id.bn_contract));
        confirm("是否违约该订单?");
        waitUntil(() -> "已违约".equals(text(a, 0, R.id.tx_orderStatus)));
        assertEquals("违约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitesCapacityForAHeldContract() {
        signIn();
        SourceManageActivity a = open();
        waitUntil(() -> a.sourceManageAdapter.getData().size() == 3);
        // Row 1 is the first held contract, the only kind with an invite button in these tests.
        tap(row(a, 1, R.id.bn_invite));
        Intent invite = shadowOf(a).getNextStartedActivity();
        assertEquals(TransportInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("TP_PRODUCT202407010002", invite.getStringExtra("serialNumber"));
    }
}
