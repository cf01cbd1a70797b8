/*
 * Checks the dismantle list's two rows against the stored data, along with its invite and
 * unsubscribe buttons. It also supplies the row and content helpers that the other dismantle tests
 * use to reach a row's views and a TitleText's shown value.
 */
package com.company.transport.dismantle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.core.component.TitleText;
import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dismantle list as the Workbench tile opens it: the company's contracts and their figures. */
public class DismantleListActivityTest extends BackendTest {

    /**
     * Measures the RecyclerView and lays it out at 1080 × 4000 so that view holders are bound.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which would
     * fail here with a NullPointerException.
     */
    static View row(DismantleListActivity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reads the tx_content TextView inside a TitleText, which holds the shown value beside the
     * title.
     */
    static String content(View titleText) {
        return ((TextView) ((TitleText) titleText).findViewById(R.id.tx_content)).getText().toString();
    }

    @Test
    public void listsTheContractsToDismantle() {
        signIn();
        DismantleListActivity a = Robolectric.buildActivity(DismantleListActivity.class, new Intent()).setup().get();
        waitUntil(() -> a.getAdapter().getData().size() == 2);
        // Row 0 is the contract whose serial ends in 0005, and the other dismantle tests rely on
        // this same order of positions 0 and 1.
        assertEquals("TP_CONTINUE202407010005", a.getAdapter().getData().get(0).getSerialNumber());
        assertEquals("部分拆转", ((TextView) row(a, 0, R.id.tx_orderStatus)).getText().toString());
        assertEquals("距签约时限还有30天", ((TextView) row(a, 0, R.id.tx_times)).getText().toString());
        assertEquals("120.0吨", content(row(a, 0, R.id.item_transportType)));
        assertEquals("4车", content(row(a, 0, R.id.item_contractAttribute)));
        assertEquals("6000元", content(row(a, 0, R.id.item_productNameName)));
        // Row 0's amount shows in plain 元 while row 1's shows in 万元 with one decimal, so 1.2万元 is
        // 12000 元.
        assertEquals("1.2万元", content(row(a, 1, R.id.item_productNameName)));
        assertEquals("元/吨", ((TextView) row(a, 1, R.id.tx_linePrice_unit)).getText().toString());
        assertEquals("2030-12-31", content(row(a, 1, R.id.item_tradeTimes)));
        // 邀约 opens the capacity invitation of the row's contract
        tap(row(a, 0, R.id.bn_invite));
        Intent invite = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.company.transport.source.TransportInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(a.getAdapter().getData().get(0).getPsn(), invite.getStringExtra("serialNumber"));
    }

    @Test
    public void unsubscribeAsksThenDropsTheContract() {
        signIn();
        DismantleListActivity a = Robolectric.buildActivity(DismantleListActivity.class, new Intent()).setup().get();
        waitUntil(() -> a.getAdapter().getData().size() == 2);
        tap(row(a, 0, R.id.bn_unsubscribe));
        // The latest dialog is the confirmation, and nothing is removed until its confirm button
        // is tapped.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退订该合同吗？", ((TextView) dialog.findViewById(R.id.tx_content)).getText().toString());
        tap(dialog.findViewById(R.id.confirm_button));
        // The list reloads to one row, the other contract.
        waitUntil(() -> a.getAdapter().getData().size() == 1);
        assertEquals("退订成功", ShadowToast.getTextOfLatestToast());
        assertEquals("TP_CONTINUE202407010002", a.getAdapter().getData().get(0).getSerialNumber());
        // The inventory row is deleted from the store, not merely hidden from the list.
        assertEquals(1, backend.store().table("inventories").size());
    }
}
