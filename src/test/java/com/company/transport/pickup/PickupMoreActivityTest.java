/*
 * Checks the pickup detail screen, started directly with a serialNumber extra. It covers the
 * header fields, one ly_users entry per person, and the dialog that lists those people and dials
 * one. It also covers the toast for a number with no pickup. The detail loads asynchronously, so
 * tests wait on the ly_users child count or the toast before reading anything.
 */
package com.company.transport.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A pickup's detail, opened from its row; its people and the dialog to call one. */
public class PickupMoreActivityTest extends BackendTest {

    private PickupMoreActivity open(String serialNumber) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickupMoreActivity.class);
        intent.putExtra("serialNumber", serialNumber);
        // Returns as soon as setup ends; each test waits for the part of the load it needs.
        return Robolectric.buildActivity(PickupMoreActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHeaderAndOneEntryPerPerson() {
        PickupMoreActivity screen = open("P202407010002");
        LinearLayout users = screen.findViewById(R.id.ly_users);
        // The header assertions below rely on the header being filled by the time both entries
        // exist.
        waitUntil(() -> users.getChildCount() == 2);
        View page = screen.getWindow().getDecorView();
        assertEquals("订单号 P202407010002", text(page, R.id.tx_originSn));
        assertEquals("苏州姑苏货运站", text(page, R.id.tx_unloadFullAddress));
        assertEquals("40吨", text(screen.findViewById(R.id.item_tonnes), R.id.tx_content));
        View second = users.getChildAt(1);
        assertEquals("承运单号: E202407030002", text(second, R.id.tx_orderNumber));
        assertEquals("赵师傅", text(second, R.id.tx_name));
        assertEquals("苏A67890", text(second, R.id.tx_mark));
    }

    @Test
    public void anEntryOpensThePickupDialogWhoseRowDialsThatPerson() {
        PickupMoreActivity screen = open("P202407010002");
        LinearLayout users = screen.findViewById(R.id.ly_users);
        waitUntil(() -> users.getChildCount() == 2);
        // Tapping the first entry still lists every person in the dialog. Row 1 is the second
        // person, not the tapped one.
        users.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LinearLayout people = dialog.findViewById(R.id.layout);
        assertEquals(2, people.getChildCount());
        // Each dialog row reads name, two spaces, phone number.
        assertEquals("赵师傅  13900000002", ((TextView) people.getChildAt(1)).getText().toString());

        people.getChildAt(1).performClick();
        // A tap on a row dismisses the dialog before the dial intent starts.
        assertFalse(dialog.isShowing());
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; it places
        // no call.
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void anUnknownPickupIsToldAndShowsNoOne() {
        PickupMoreActivity screen = open("P000");
        // A number with no pickup gets the not-found toast and adds no entries.
        waitUntil(() -> "提货信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ly_users)).getChildCount());
    }
}
