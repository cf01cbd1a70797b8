/*
 * Opens the fleet detail the way the main screen's fleet button does. The tests then remove a
 * driver, rename the fleet, refuse a blank name and follow the per-driver plan and switch buttons.
 * The shared open helper checks that the started intent carries fleet id 1, builds
 * FleetMoreActivity from it and waits for its two drivers, so each test begins on a loaded screen.
 */
package com.company.transport.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.user.TransportPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The fleet detail as the Workbench's fleet tile opens it (FleetNavigation: extra id of the company's fleet). */
public class FleetMoreActivityTest extends BackendTest {

    private FleetMoreActivity open() {
        signIn();
        // The real-name state is stored as 3 before the main screen is built, and the fleet button
        // is tapped only after that.
        new app.ui.util.SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setRealnameState(3);
        com.company.transport.MainActivity main = Robolectric.buildActivity(com.company.transport.MainActivity.class).setup().get();
        // Runs the pending fragment transactions so the fragment's views, including bn_fleet,
        // exist for findViewById.
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.findViewById(R.id.bn_fleet));
        // A one-element array lets the lambda keep the intent it popped. getNextStartedActivity
        // removes the intent, so calling it again after the wait would return null.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertEquals(1L, intent.getLongExtra("id", 0));
        FleetMoreActivity screen = Robolectric.buildActivity(FleetMoreActivity.class, intent).setup().get();
        waitUntil(() -> screen.getAdapter().getData().size() == 2);
        return screen;
    }

    private static View row(FleetMoreActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // Exact specs of 1080 × 6000 make both rows fit, so their view holders are bound before
        // one is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of the TextView with the given id under parent, which is either a row or the
     * window's decor view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFleetAndRemovesAnIdleDriverAfterConfirm() {
        FleetMoreActivity screen = open();
        // Header views are looked up through the decor view because they sit outside the list.
        assertEquals("南京一队", text(screen.getWindow().getDecorView(), R.id.tx_name));
        assertEquals("真实车队", text(screen.getWindow().getDecorView(), R.id.tx_isVirtual));
        assertEquals("车队司机(2人)", text(screen.getWindow().getDecorView(), R.id.tx_userNumber));
        assertEquals("王师傅", text(row(screen, 0), R.id.tx_name));
        // only an idle driver (state 0) can be removed
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.bn_delete).getVisibility());
        // Row 1's driver is not idle, so its delete button is hidden but, being INVISIBLE, still
        // takes up its space.
        assertEquals(View.INVISIBLE, row(screen, 1).findViewById(R.id.bn_delete).getVisibility());

        tap(row(screen, 0).findViewById(R.id.bn_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Removal happens only after the dialog's confirm, and the list then reloads to the one
        // remaining driver.
        tap(dialog.findViewById(R.id.confirm_button));
        waitUntil(() -> screen.getAdapter().getData().size() == 1);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("赵师傅", screen.getAdapter().getData().get(0).getName());
        // Driver 2 is taken out of the fleet's userIds, leaving driver 3.
        assertEquals("[3]", backend.store().table("teams").get(1).get().get("userIds").toString());
    }

    @Test
    public void renamesTheFleet() {
        FleetMoreActivity screen = open();
        tap(screen.findViewById(R.id.tx_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("南京二队");
        tap(dialog.findViewById(R.id.confirm_button));
        waitUntil(() -> "修改车队名称成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both the header and the stored teams row carry the new name.
        assertEquals("南京二队", text(screen.getWindow().getDecorView(), R.id.tx_name));
        assertEquals("南京二队", backend.store().table("teams").get(1).get().get("name").getAsString());
    }

    @Test
    public void anEmptyNameIsRefusedAndTheOldOneStays() {
        FleetMoreActivity screen = open();
        tap(screen.findViewById(R.id.tx_name));
        // Confirming the dialog without typing leaves its field empty.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        waitUntil(() -> "请输入车队名称".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("南京一队", text(screen.getWindow().getDecorView(), R.id.tx_name));
    }

    @Test
    public void aDriversPlanAndSwitchOpenWithHisExtras() {
        FleetMoreActivity screen = open();
        tap(row(screen, 0).findViewById(R.id.bn_plan));
        Intent plan = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransportPlanActivity.class.getName(), plan.getComponent().getClassName());
        // The plan button passes the row driver's user id, 2.
        assertEquals(2L, plan.getLongExtra("userId", 0));

        tap(row(screen, 0).findViewById(R.id.bn_switch));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FleetAddUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("苏A12345", next.getStringExtra("mark"));
        // The switch button passes the driver's car mark and the fleet id, the same extras
        // FleetAddUserActivityTest uses for its switch mode.
        assertEquals(1L, next.getLongExtra("id", 0));
    }
}
