/*
 * Creates a fleet through FleetCreateActivity and checks the stored teams row. A blank name is
 * refused with a toast, the screen stays open and nothing new is stored.
 */
package com.company.transport.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Creating a fleet, as the fleet tile opens it when the company has none (FleetNavigation). */
public class FleetCreateActivityTest extends BackendTest {

    /**
     * Signs in before building the screen, and both tests start from here.
     */
    private FleetCreateActivity open() {
        signIn();
        return Robolectric.buildActivity(FleetCreateActivity.class).setup().get();
    }

    @Test
    public void createsAVirtualFleetWithTheNameTyped() {
        FleetCreateActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_name)).setText("苏州车队");
        ViewGroup options = screen.findViewById(R.id.item_issueWay).findViewById(R.id.ly_content);
        // Option 1 of the issue-way choices is the one that ends up stored as isVirtual 1.
        tap(options.getChildAt(1));
        tap(screen.findViewById(R.id.bn_submit));
        waitUntil(screen::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The query filters by name so that the fleet already in the table is not counted.
        List<JsonObject> teams = backend.store().table("teams").where(t -> t.get("name").getAsString().equals("苏州车队"));
        assertEquals(1, teams.size());
        assertEquals(1, teams.get(0).get("isVirtual").getAsInt());
        // The new fleet belongs to the signed-in company, which has id 1 in this data.
        assertEquals(1, teams.get(0).get("companyId").getAsInt());
    }

    @Test
    public void aFleetWithoutANameIsRefused() {
        FleetCreateActivity screen = open();
        tap(screen.findViewById(R.id.bn_submit));
        waitUntil(() -> "请输入车队名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The table still holds only the one fleet it started with.
        assertTrue(backend.store().table("teams").size() == 1);
    }
}
