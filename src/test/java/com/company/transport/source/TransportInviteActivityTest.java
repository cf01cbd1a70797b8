/*
 * Drives the capacity invite screen with Robolectric against the seeded backend. open builds the
 * activity with only a serialNumber extra, and row lays out the list so its view holders exist.
 * The first test toggles the agreement tick and a capacity row and watches the submit button's
 * enabled state. It then submits, checks result code 201, the toast and the stored invitation, and
 * reopens the screen to see the capacity gone. The second test rewrites transport 1's start time
 * and checks the period cell.
 */
package com.company.transport.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Inviting capacities for a cargo contract, as the manage row's invite opens it (serialNumber = psn). */
public class TransportInviteActivityTest extends BackendTest {

    /**
     * Measures with unspecified specs, then lays the list out at a fixed 1080 by 4000 so rows get
     * bound; without the layout pass findViewHolderForAdapterPosition returns null and the lookup
     * fails with a null pointer.
     */
    static View row(TransportInviteActivity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A second tap on the same view within 1 s is dropped, as for a person's double tap. */
    static void tapAgain(View view) {
        try {
            // 1100 ms clears the 1 s double-tap window with a 100 ms margin.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the second tap land inside the window
            // and be dropped.
            throw new AssertionError(e);
        }
        tap(view);
    }

    static TransportInviteActivity open(String serialNumber) {
        return Robolectric.buildActivity(TransportInviteActivity.class, new Intent().putExtra("serialNumber", serialNumber)).setup().get();
    }

    @Test
    public void picksACapacityAgreesAndInvites() {
        signIn();
        TransportInviteActivity a = open("TP_PRODUCT202407010003");
        // The capacities arrive asynchronously, so the test polls until the single offered row is
        // in the adapter before reading it.
        waitUntil(() -> a.getAdapter().getData().size() == 1);
        assertEquals("上海市,上海市,黄浦区", ((TextView) row(a, 0, R.id.tx_loadFullAddress)).getText().toString());
        assertEquals("陈货主", ((TextView) row(a, 0, R.id.tx_issueName)).getText().toString());
        View submit = a.findViewById(R.id.bn_submit);
        // the agreement alone does not allow a submit: a capacity must be picked too
        tap(a.findViewById(R.id.ic_select));
        assertFalse(submit.isEnabled());
        // Picking the capacity row, with the agreement already ticked, meets both conditions, so
        // submit turns enabled.
        tap(row(a, 0, R.id.layout));
        assertTrue(submit.isEnabled());
        // dropping the agreement blocks it again
        tapAgain(a.findViewById(R.id.ic_select));
        assertFalse(submit.isEnabled());
        // Ticks the agreement again so submit is enabled; tapAgain is needed because ic_select was
        // tapped under 1 s before.
        tapAgain(a.findViewById(R.id.ic_select));
        tap(submit);
        waitUntil(a::isFinishing);
        // 201 is the result code the screen sets when the invitation succeeds.
        assertEquals(201, shadowOf(a).getResultCode());
        assertEquals("邀约成功", ShadowToast.getTextOfLatestToast());
        // The invitation is found by the picked capacity's serial and must carry the product
        // serial that came in the extra.
        List<JsonObject> made = backend.store().table("invitations").where(i -> i.get("transportSerialNumber").getAsString().equals("Y202407010001"));
        assertEquals(1, made.size());
        assertEquals("TP_PRODUCT202407010003", made.get(0).get("productSerialNumber").getAsString());

        // invited once, the capacity is not offered again
        TransportInviteActivity again = open("TP_PRODUCT202407010003");
        // Both the model's invites and the adapter must be empty, so a check made before the
        // reload finished cannot pass.
        waitUntil(() -> again.getInviteModel().invites.isEmpty() && again.getAdapter().getData().isEmpty());
    }

    @Test
    public void aShortTransportTimeLeavesThePeriodEmpty() {
        signIn();
        // Row 1 of transports gets a start time shorter than the usual form; the screen then forms
        // no period from it.
        backend.store().table("transports").update(1, com.company.transport.stub.Json.obj("transportStartTime", "2024-7-1"));
        TransportInviteActivity a = open("TP_PRODUCT202407010003");
        waitUntil(() -> a.getAdapter().getData().size() == 1);
        // The period item is a compound view whose text sits in its own tx_content child.
        assertEquals("", ((TextView) row(a, 0, R.id.item_tradeTimes).findViewById(R.id.tx_content)).getText().toString());
    }
}
