/*
 * Checks which action buttons, panels and header texts the source detail shows for each launching
 * context (manage, dismantle or a hall row) and for each contract status. Most cases first patch
 * product row 3 in the backend store, then sign in and open the detail through
 * SourceMoreActivityTest.open, so the assertions run after the patched detail has loaded. patch
 * builds the JSON overrides from alternating keys and values, and shown reads a view's visibility.
 * Two tests open other rows: a held contract that is unsubscribed through the confirm dialog, and
 * hall row 1 after its deadline.
 */
package com.company.transport.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.company.transport.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The detail's buttons and header by `from` (manage, dismantle, source) and the contract's status. */
public class SourceMoreButtonsTest extends SourceTest {

    /** Opens the own source (id 3) as a manage row or a dismantle row does, after [patch]. */
    SourceMoreActivity open(String from, JsonObject patch) {
        // The patch is written before the activity opens, so the detail it loads already carries
        // the patched values.
        backend.store().table("products").update(3, patch);
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SourceMoreActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("serialNumber", OWN);
        intent.putExtra("psn", "");
        // The extra always says issueWay 1; a patch can still give the stored row another
        // issueWay, as the assigned case does with 3.
        intent.putExtra("issueWay", 1);
        return SourceMoreActivityTest.open(intent);
    }

    /**
     * Arguments alternate key then value: patch("issueWay", 3, "status", "1") gives
     * {"issueWay":3,"status":"1"}. Numbers stay JSON numbers and any other value is cast to
     * String, so a value of another type throws ClassCastException and an odd argument count
     * throws ArrayIndexOutOfBoundsException.
     */
    static JsonObject patch(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof Number) o.addProperty((String) keyValues[i], (Number) value);
            else o.addProperty((String) keyValues[i], (String) value);
        }
        return o;
    }

    static int shown(SourceMoreActivity activity, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE, which the tests compare against those
        // constants.
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void aPublishedSourceOffersTakingOffOrRevokingTheAssignment() {
        // The status is passed as the string "1", not as a number.
        SourceMoreActivity activity = open("manage", patch("status", "1"));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_off));
        assertEquals(View.GONE, shown(activity, R.id.bn_revoke));
        assertEquals(View.GONE, shown(activity, R.id.ly_times));
        assertEquals(View.GONE, shown(activity, R.id.bn_submit));
        assertEquals(View.GONE, shown(activity, R.id.bn_attent));
        assertEquals("接单中", text(activity.getWindow().getDecorView(), R.id.tx_status));

        // Assigned (issueWay 3): revoke instead, and the assignee.
        activity = open("manage", patch("issueWay", 3, "assignName", "王师傅"));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_revoke));
        assertEquals(View.GONE, shown(activity, R.id.bn_off));
        assertEquals(View.VISIBLE, shown(activity, R.id.ly_assign));
        assertEquals("王师傅", content(activity.findViewById(R.id.item_assignName)));
    }

    @Test
    public void aNewOrRejectedSourceCanBeEditedAndShowsNoMoney() {
        SourceMoreActivity activity = open("manage", patch("status", "0"));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_delete));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_edit));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_publish));
        assertEquals(View.GONE, shown(activity, R.id.tx_endTime));
        assertEquals(View.GONE, shown(activity, R.id.item_timeline));
        // INVISIBLE rather than GONE, so the money panel still keeps its space in the layout.
        assertEquals(View.INVISIBLE, shown(activity, R.id.ly_money));

        // The rejected case is set through orderStatusCode rather than status, and the reject
        // reason has to come back as the tip text.
        activity = open("manage", patch("orderStatusCode", "REJECTED", "rejectReasons", "资料不全"));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_edit));
        assertEquals(View.VISIBLE, shown(activity, R.id.ly_tips));
        assertEquals("资料不全", text(activity.getWindow().getDecorView(), R.id.tx_tips));
    }

    @Test
    public void aSignedSourceCanBeUnsubscribedAndEventsAddButtons() {
        JsonArray events = new JsonArray();
        JsonObject offline = new JsonObject();
        offline.addProperty("key", "OFFLINE");
        events.add(offline);
        JsonObject p = patch("orderStatusCode", "SIGNED");
        // eventVoList is added after patch because patch only accepts strings and numbers, not a
        // JSON array.
        p.add("eventVoList", events);
        SourceMoreActivity activity = open("manage", p);
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_unsubscribe));
        assertEquals(View.VISIBLE, shown(activity, R.id.item_issueName));
        assertEquals(View.GONE, shown(activity, R.id.ly_times));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_off));
    }

    @Test
    public void aDismantleRowOffersItsActionsEvenWhenClosed() {
        // Past its deadline: the bar stays for dismantling, the countdown says so.
        SourceMoreActivity activity = open("dismantle", patch("dateBack", System.currentTimeMillis() - 60000));
        assertEquals(View.VISIBLE, shown(activity, R.id.ly_bottom));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_unsubscribe));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_dismantle));
        assertEquals(View.VISIBLE, shown(activity, R.id.bn_invite));
        assertEquals(View.GONE, shown(activity, R.id.item_tradeTimes));
    }

    /** The detail of a held contract (a dismantle row's) gives it back as the manage row's 退订 does, then closes. */
    @Test
    public void aDismantleRowsDetailUnsubscribesTheContract() throws Exception {
        // No patch here: the held contract is opened by its own serial number, with TAKE as the
        // psn extra.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SourceMoreActivity.class);
        intent.putExtra("from", "dismantle");
        intent.putExtra("serialNumber", "TP_CONTINUE202407010002");
        intent.putExtra("psn", TAKE);
        SourceMoreActivity activity = SourceMoreActivityTest.open(intent);
        tap(activity.findViewById(R.id.bn_unsubscribe));
        Thread.sleep(1100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退订该订单?", text(dialog.getWindow().getDecorView(), R.id.tx_content));
        tap(dialog.findViewById(R.id.confirm_button));
        // The activity finishes after the confirm, and only then is the inventories table expected
        // to hold no row for the contract.
        await(activity::isFinishing);
        assertTrue(backend.store().table("inventories").by("serialNumber", "TP_CONTINUE202407010002").isEmpty());
    }

    /** A hall source past its deadline: closed, no bar to take it. */
    @Test
    public void aClosedHallSourceCannotBeTaken() {
        // Row 1 is patched and TAKE is then opened, so the test relies on the two naming the same
        // source.
        backend.store().table("products").update(1, patch("dateBack", System.currentTimeMillis() - 60000));
        signIn();
        SourceMoreActivity activity = SourceMoreActivityTest.open(SourceMoreActivityTest.fromRow(TAKE, ""));
        assertEquals(View.GONE, shown(activity, R.id.ly_bottom));
        assertEquals(View.GONE, shown(activity, R.id.tx_endTime));
        assertEquals("接单已截止", text(activity.getWindow().getDecorView(), R.id.tx_times_before));
    }
}
