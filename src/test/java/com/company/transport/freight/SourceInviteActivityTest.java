/*
 * Tests inviting a hall capacity with the signed-in user's own cargo sources: the list of sources,
 * the select-all tick that enables submit, the confirm dialog, and the success screen that
 * follows. Each test passes the capacity's serial number and tlId, the pair that
 * TransportMoreActivityTest sees the hall detail pass on. selectAllTogglesOff checks that
 * productSelection empties again on a second tick.
 */
package com.company.transport.freight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.company.core.component.TitleText;
import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Invite a capacity of the hall with own cargo sources, as the hall detail's 邀约 opens it. */
public class SourceInviteActivityTest extends BackendTest {

    @Test
    public void invitesWithTheSourcesPicked() {
        signIn();
        Intent intent = new Intent().putExtra("serialNumber", "Y202407010001").putExtra("tlId", 1L);
        SourceInviteActivity a = Robolectric.buildActivity(SourceInviteActivity.class, intent).setup().get();
        // Only one own source is listed for this capacity, so the tick below selects exactly one.
        waitUntil(() -> a.getAdapter().getData().size() == 1);
        assertEquals("TP_PRODUCT202407010003", a.getAdapter().getData().get(0).getSerialNumber());
        // With nothing selected, submit is disabled.
        assertFalse(a.findViewById(R.id.bn_submit).isEnabled());

        // ic_select selects every listed source. With one source, that makes one selection and
        // enables submit.
        tap(a.findViewById(R.id.ic_select));
        assertTrue(a.findViewById(R.id.bn_submit).isEnabled());
        tap(a.findViewById(R.id.bn_submit));
        // Submitting only opens the confirm dialog. The invitation is sent when confirm_button is
        // tapped, after which the screen finishes.
        assertTrue(a.dialog.dialog.isShowing());
        tap(a.dialog.dialog.findViewById(R.id.confirm_button));
        waitUntil(a::isFinishing);

        // The success screen's intent is captured and then built, so what it shows can be checked
        // for the capacity just invited. The invitations table gains exactly one row.
        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(FreightSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(1, backend.store().table("invitations").size());
        FreightSuccessActivity s = Robolectric.buildActivity(FreightSuccessActivity.class, success).setup().get();
        assertEquals("300", ((TextView) s.findViewById(R.id.tx_meters)).getText().toString());
        assertEquals("江苏省 南京市", ((TextView) s.findViewById(R.id.item_to).findViewById(R.id.tx_content)).getText().toString());
        assertEquals("2024-07-01~2030-12-31", ((TextView) ((TitleText) s.findViewById(R.id.item_tradeTimes)).findViewById(R.id.tx_content)).getText().toString());
    }

    @Test
    public void selectAllTogglesOff() throws InterruptedException {
        signIn();
        Intent intent = new Intent().putExtra("serialNumber", "Y202407010001").putExtra("tlId", 1L);
        SourceInviteActivity a = Robolectric.buildActivity(SourceInviteActivity.class, intent).setup().get();
        waitUntil(() -> a.getAdapter().getData().size() == 1);
        tap(a.findViewById(R.id.ic_select));
        // productSelection holds the picked sources: 1 after the first tick, 0 after the second.
        assertEquals(1, a.productSelection.getValue().size());
        // Without the pause, the second tap would fall within a second of the first and would not
        // register.
        Thread.sleep(1100);
        tap(a.findViewById(R.id.ic_select));
        assertEquals(0, a.productSelection.getValue().size());
        // An empty selection disables submit again.
        assertFalse(a.findViewById(R.id.bn_submit).isEnabled());
    }
}
