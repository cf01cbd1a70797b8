/*
 * Tests the owner's detail of a capacity: its route lines, fleet count and countdown, following
 * and unfollowing it, and publishing it again once it is unsold. Each test opens the screen with
 * owner() and waits for the route layout or a button to change, since the detail is fetched
 * asynchronously. The publish test first sets the capacity to UNSOLD in the backend store, because
 * the visibility of the buttons depends on that status.
 */
package com.company.transport.freight;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.core.component.FormItem;
import com.company.core.component.ImageText;
import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The owner's detail of a capacity, opened as a manage row and the order link at launch open it. */
public class FreightMoreActivityTest extends BackendTest {

    /**
     * The intent carries from=manage and the serial number, the same pair a manage row passes to
     * this screen.
     */
    static Intent owner(String serialNumber) {
        return new Intent().putExtra("from", "manage").putExtra("serialNumber", serialNumber);
    }

    @Test
    public void showsLinesFleetAndCountdown() {
        signIn();
        FreightMoreActivity a = Robolectric.buildActivity(FreightMoreActivity.class, owner("Y202407010002")).setup().get();
        // ly_way gets one child per route line, so one child means the detail has arrived.
        waitUntil(() -> ((LinearLayout) a.findViewById(R.id.ly_way)).getChildCount() == 1);
        assertEquals("待接单", ((TextView) a.findViewById(R.id.tx_status)).getText().toString());
        // The countdown shows while the capacity is 待接单. An unsold capacity hides it, as the last
        // test checks.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tx_endTime).getVisibility());
        // the two drivers of fleet 南京一队
        assertEquals("2辆", ((FormItem) a.findViewById(R.id.item_number)).getContent());
        assertEquals(2, a.adapter.getData().size());
        // bn_publish stays hidden while the capacity is listed; it appears only once the capacity
        // is UNSOLD.
        assertEquals(View.GONE, a.findViewById(R.id.bn_publish).getVisibility());
    }

    @Test
    public void followsAndUnfollowsTheCapacity() throws InterruptedException {
        signIn();
        FreightMoreActivity a = Robolectric.buildActivity(FreightMoreActivity.class, owner("Y202407010002")).setup().get();
        waitUntil(() -> ((LinearLayout) a.findViewById(R.id.ly_way)).getChildCount() == 1);
        tap(a.findViewById(R.id.bn_attent));
        waitUntil(() -> "已关注".contentEquals(((ImageText) a.findViewById(R.id.bn_attent)).getText()));
        // Following adds one row to follows, and unfollowing removes it, so the count goes from 1
        // to 0.
        assertEquals(1, backend.store().table("follows").size());
        Thread.sleep(1100); // a button takes one touch a second
        tap(a.findViewById(R.id.bn_attent));
        waitUntil(() -> "关注".contentEquals(((ImageText) a.findViewById(R.id.bn_attent)).getText()));
        assertEquals(0, backend.store().table("follows").size());
    }

    @Test
    public void publishesAnUnsoldCapacityAgain() {
        signIn();
        JsonObject own = backend.store().table("transports").by("serialNumber", "Y202407010002").get();
        // Status "4" together with UNSOLD is the state that shows both bn_publish and bn_delete.
        backend.store().table("transports").update(own.get("id").getAsLong(), JsonParser.parseString("{\"orderStatusKey\":\"UNSOLD\",\"status\":\"4\"}").getAsJsonObject());
        FreightMoreActivity a = Robolectric.buildActivity(FreightMoreActivity.class, owner("Y202407010002")).setup().get();
        waitUntil(() -> a.findViewById(R.id.bn_publish).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bn_delete).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tx_endTime).getVisibility());
        tap(a.findViewById(R.id.bn_publish));
        // Publishing finishes the screen and sets orderStatusKey back to ISSUED in the store.
        waitUntil(a::isFinishing);
        assertEquals("ISSUED", backend.store().table("transports").by("serialNumber", "Y202407010002").get().get("orderStatusKey").getAsString());
    }
}
