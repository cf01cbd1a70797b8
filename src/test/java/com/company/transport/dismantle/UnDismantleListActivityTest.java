/*
 * Follows the two ways a dismantle list row opens. Position 1 starts SourceMoreActivity, while
 * position 0 starts UnDismantleListActivity, whose sub-contract row then reopens the dismantle
 * form in manage mode. The list and form helpers come from DismantleListActivityTest and
 * DismantleActivityTest.
 */
package com.company.transport.dismantle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.core.component.FormLabel;
import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.product.SourceMoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A partly dismantled contract opens its sub-contracts, an untouched one its detail. */
public class UnDismantleListActivityTest extends BackendTest {

    @Test
    public void partlyDismantledRowListsItsSubContracts() {
        signIn();
        DismantleListActivity list = Robolectric.buildActivity(DismantleListActivity.class, new Intent()).setup().get();
        waitUntil(() -> list.getAdapter().getData().size() == 2);
        // Position 1 is the contract whose psn ends in 0001, and its row goes to
        // SourceMoreActivity with from set to dismantle.
        tap(DismantleListActivityTest.row(list, 1, R.id.layout));
        Intent more = shadowOf(list).getNextStartedActivity();
        assertEquals(SourceMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("dismantle", more.getStringExtra("from"));
        assertEquals("TP_PRODUCT202407010001", more.getStringExtra("psn"));

        tap(DismantleListActivityTest.row(list, 0, R.id.layout));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Row 0, which the list shows as partly dismantled, opens UnDismantleListActivity instead.
        assertEquals(UnDismantleListActivity.class.getName(), intent.getComponent().getClassName());
        UnDismantleListActivity a = Robolectric.buildActivity(UnDismantleListActivity.class, intent).setup().get();
        // The header is asserted straight after setup with no wait, whereas the sub-contract rows
        // below load asynchronously.
        assertEquals("剩余120吨 · 4车", ((TextView) a.findViewById(R.id.tx_remain)).getText().toString());
        LinearLayout rows = a.findViewById(R.id.ly_content);
        // ly_content is a plain LinearLayout that gets one child view per sub-contract.
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("TP_PRODUCT202407020001", ((TextView) rows.getChildAt(0).findViewById(R.id.tx_serialNumber)).getText().toString());
        assertEquals("2车 · 900元 · 已发布", ((TextView) rows.getChildAt(0).findViewById(R.id.tx_info)).getText().toString());

        // the sub-contract opens in the dismantle form with its own figures
        tap(rows.getChildAt(0));
        Intent edit = shadowOf(a).getNextStartedActivity();
        // from=manage opens the form on an existing sub-contract, and the waits below show its
        // stored figures loading into the fields.
        assertEquals("manage", edit.getStringExtra("from"));
        DismantleActivity form = Robolectric.buildActivity(DismantleActivity.class, edit).setup().get();
        waitUntil(() -> ((FormLabel) form.findViewById(R.id.item_trainNumber)).getValue().equals("2"));
        assertEquals("900", ((FormLabel) form.findViewById(R.id.item_linePrice)).getValue());
        // The deadline is shown as date plus hour with 时, not as the raw timestamp.
        assertEquals("2030-12-30 12时", ((com.company.core.component.FormItem) form.findViewById(R.id.item_orderDeadline)).getValue());
        // its own 2 trips count with the 4 left
        DismantleActivityTest.type(form, R.id.item_trainNumber, "6");
        // An empty string from error means no error is shown for 6 trips, whereas in a fresh form
        // 9 trips against 8 left fails.
        assertEquals("", DismantleActivityTest.error(form.findViewById(R.id.item_trainNumber)));
    }
}
