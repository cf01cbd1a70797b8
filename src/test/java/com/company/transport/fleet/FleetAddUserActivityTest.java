/*
 * Drives FleetAddUserActivity in its two modes and checks the store afterwards. Given a driver's
 * extras it switches that driver's car, and given only a fleet id it adds a picked driver with a
 * car to that fleet. In both modes the screen's adapter lists the cars to choose from, and the
 * tests set selection directly on the BindCar objects before tapping the add button.
 */
package com.company.transport.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.entity.BindCar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Switching a driver's car and adding a driver, as FleetUserAdapter's switch button and the fleet's add button open it. */
public class FleetAddUserActivityTest extends BackendTest {

    @Test
    public void switchesTheDriversCar() {
        signIn();
        // The driver extras (mark, userId, name, phone) put the screen in switch mode, while id is
        // the fleet's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FleetAddUserActivity.class)
                .putExtra("mark", "苏A12345").putExtra("userId", 2L).putExtra("head", "").putExtra("name", "王师傅")
                .putExtra("phone", "13900000001").putExtra("id", 1L);
        FleetAddUserActivity screen = Robolectric.buildActivity(FleetAddUserActivity.class, intent).setup().get();
        assertEquals("切换车辆", ((TextView) screen.findViewById(R.id.tx_title)).getText().toString());
        assertEquals("确定", ((Button) screen.findViewById(R.id.bn_add)).getText().toString());
        // Two cars load, with the driver's current car first and already selected.
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        BindCar bound = screen.getAdapter().getData().get(0);
        assertEquals("苏A12345", bound.getMark());
        assertTrue(bound.getSelected());

        // Selection is changed on the data objects directly rather than through the row views.
        bound.setSelected(false);
        screen.getAdapter().getData().get(1).setSelected(true);
        tap(screen.findViewById(R.id.bn_add));
        waitUntil(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Car 2 gains driver 2 behind its existing driver 3, and car 1 is left with no driver at
        // all.
        assertEquals("[3,2]", backend.store().table("cars").get(2).get().get("userIds").toString());
        assertEquals("[]", backend.store().table("cars").get(1).get().get("userIds").toString());
    }

    @Test
    public void addsAPickedDriverWithACarToTheFleet() {
        signIn();
        // The fleet starts with driver 3 only, so the saved list shows where the picked driver is
        // appended.
        backend.store().table("teams").update(1, com.google.gson.JsonParser.parseString("{\"userIds\":[3]}").getAsJsonObject());
        // Passing only the fleet id gives the add mode, with the driver still to be picked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FleetAddUserActivity.class).putExtra("id", 1L);
        FleetAddUserActivity screen = Robolectric.buildActivity(FleetAddUserActivity.class, intent).setup().get();
        tap(screen.findViewById(R.id.bn_add));
        // With no driver picked, tapping add only produces the 请选择司机 toast.
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.item_userName));
        waitUntil(() -> screen.userDialog.getAdapter().getData().size() == 2);
        // Calls the dialog adapter's select callback directly with the first user instead of
        // tapping its row. The car list then loads its two cars.
        screen.userDialog.getAdapter().selectListener.invoke(screen.userDialog.getAdapter().getData().get(0));
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        screen.getAdapter().getData().get(0).setSelected(true);
        // a second tap on the same button within a second is dropped
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); }
        tap(screen.findViewById(R.id.bn_add));
        waitUntil(screen::isFinishing);
        // The picked driver, id 2, is appended after driver 3.
        assertEquals("[3,2]", backend.store().table("teams").get(1).get().get("userIds").toString());
    }
}
