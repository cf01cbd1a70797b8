/*
 * Tests the list of own capacities: its status chips, the actions on a row, deleting an unsold
 * capacity, and filtering by a route picked on the search screen. row() lays the RecyclerView out
 * before it reaches into a view holder, so every row tap goes through it. Tests that need another
 * state edit the transports table of the backend store before building the activity, because the
 * list is fetched when the activity starts.
 */
package com.company.transport.freight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;
import com.company.transport.product.SearchProductActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The own capacities from the Workbench tile: chips, rows and their actions. */
public class FreightManageActivityTest extends BackendTest {

    /**
     * The list is measured and laid out on every call, so view holders exist even after the data
     * changed. The 4000 px height gives room for rows below the first. The method returns the
     * child view with the given id inside the row at that adapter position.
     */
    static View row(FreightManageActivity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsChipsAndRowActions() {
        signIn();
        FreightManageActivity a = Robolectric.buildActivity(FreightManageActivity.class, new Intent()).setup().get();
        // The rows and the chip table load separately. The test waits for both: one capacity, and
        // two table rows of chips.
        waitUntil(() -> a.adapter.getData().size() == 1 && ((TableLayout) a.findViewById(R.id.ly_table)).getChildCount() == 2);
        assertEquals("Y202407010002", a.adapter.getData().get(0).get("serialNumber").getAsString());
        TableRow first = (TableRow) ((TableLayout) a.findViewById(R.id.ly_table)).getChildAt(0);
        assertEquals("全部", ((TextView) first.getChildAt(0)).getText().toString());

        // 查看邀约(0): nothing to open yet
        tap(row(a, 0, R.id.bn_invitationNum));
        // With zero invitations, the 查看邀约 button only shows a toast and starts no screen.
        assertEquals("当前暂无邀约", ShadowToast.getTextOfLatestToast());
        // the row opens the owner's detail
        tap(row(a, 0, R.id.layout));
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(FreightMoreActivity.class.getName(), more.getComponent().getClassName());
        // The detail receives from=manage, the same extra that FreightMoreActivityTest.owner()
        // builds.
        assertEquals("manage", more.getStringExtra("from"));

        // 已下架 (status 4): none
        TableRow second = (TableRow) ((TableLayout) a.findViewById(R.id.ly_table)).getChildAt(1);
        // Tapping this chip fetches the list again with that status, which empties it. The status
        // control then shows the chip's label as its first child.
        tap(second.getChildAt(0));
        waitUntil(() -> a.adapter.getData().isEmpty());
        assertEquals("已下架", ((TextView) ((android.widget.LinearLayout) a.findViewById(R.id.bn_status)).getChildAt(0)).getText().toString());
    }

    @Test
    public void deletesAnUnsoldCapacity() {
        signIn();
        JsonObject own = backend.store().table("transports").by("serialNumber", "Y202407010002").get();
        // UNSOLD with status "4" is the state in which the row shows bn_delete, as asserted below.
        backend.store().table("transports").update(own.get("id").getAsLong(), com.google.gson.JsonParser.parseString("{\"orderStatusKey\":\"UNSOLD\",\"status\":\"4\"}").getAsJsonObject());
        FreightManageActivity a = Robolectric.buildActivity(FreightManageActivity.class, new Intent()).setup().get();
        waitUntil(() -> a.adapter.getData().size() == 1);
        assertEquals(View.VISIBLE, row(a, 0, R.id.bn_delete).getVisibility());
        tap(row(a, 0, R.id.bn_delete));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The delete runs only after the confirm. The store check that follows shows the row is
        // removed from transports, not just marked.
        tap(dialog.findViewById(R.id.confirm_button));
        waitUntil(() -> a.adapter.getData().isEmpty());
        assertTrue(backend.store().table("transports").by("serialNumber", "Y202407010002").isEmpty());
    }

    /** 全部线路 opens the capacities' route search; its route (204) filters the list, bn_clear drops it. */
    @Test
    public void filtersByTheRouteSearched() {
        signIn();
        FreightManageActivity a = Robolectric.buildActivity(FreightManageActivity.class, new Intent()).setup().get();
        waitUntil(() -> a.adapter.getData().size() == 1);
        tap(a.findViewById(R.id.tx_way));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchProductActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("manage", search.getStringExtra("from"));
        assertEquals("orange", search.getStringExtra("theme"));
        // from Hangzhou: the own capacity loads in Nanjing
        shadowOf(a).receiveResult(search, 204, new Intent().putExtra("loadAddressName", "浙江省,杭州市,西湖区").putExtra("unloadAddressName", "")
                .putExtra("loadAddress", "330000,330100,330106").putExtra("unloadAddress", ""));
        waitUntil(() -> a.adapter.getData().isEmpty());
        // The label is the load name, a comma, then the empty unload name, which gives the
        // trailing comma.
        assertEquals("浙江省,杭州市,西湖区,", ((TextView) a.findViewById(R.id.tx_way)).getText().toString());
        // Clearing the route fetches the unfiltered list again and restores the 全部线路 label.
        tap(a.findViewById(R.id.bn_clear));
        waitUntil(() -> a.adapter.getData().size() == 1);
        assertEquals("全部线路", ((TextView) a.findViewById(R.id.tx_way)).getText().toString());
    }
}
