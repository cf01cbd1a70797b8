/*
 * Drives the account-cancellation screen through a signed-in user, with its confirm button first
 * greyed and then blue once the agreement box is ticked. Filing a cancellation adds a row to the
 * backend's cancellations table. Tapping without the tick, or asking again while a row is pending,
 * leaves the table unchanged and the screen open.
 */
package com.company.transport.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Cancel the account, as the settings screen's 注销账号 starts it. */
public class CancellationActivityTest extends BackendTest {

    private CancellationActivity open() {
        return Robolectric.buildActivity(CancellationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CancellationActivity.class)).setup().get();
    }

    /** Tick, then 申请注销: the request is filed, "注销账号申请成功", the screen closes. */
    @Test
    public void filesTheCancellation() {
        signIn();
        CancellationActivity a = open();
        assertEquals(R.drawable.bk_lightgray_corner, shadowOf(a.findViewById(R.id.item_sure).getBackground()).getCreatedFromResId());
        tap(a.findViewById(R.id.ic_choose));
        assertEquals(R.drawable.bk_blue_corner4, shadowOf(a.findViewById(R.id.item_sure).getBackground()).getCreatedFromResId());
        tap(a.findViewById(R.id.item_sure));
        // The toast and the table are checked only after the screen is finishing, so the reply has
        // already been handled.
        waitUntil(a::isFinishing);
        assertEquals("注销账号申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().table("cancellations").size());
    }

    /** Not ticked: nothing is sent. A second request while one is pending: the reply's message, the screen stays. */
    @Test
    public void untickedOrPendingIsRefused() {
        signIn();
        CancellationActivity a = open();
        tap(a.findViewById(R.id.item_sure));
        assertEquals("请先阅读并同意《账号注销须知》", ShadowToast.getTextOfLatestToast());
        // Zero rows shows that the missing tick stops the request inside the app, before anything
        // reaches the backend.
        assertEquals(0, backend.store().table("cancellations").size());

        // A fresh screen starts unticked, so the tick below is needed again.
        CancellationActivity again = open();
        // A pending row (state 0) for user 1 is seeded before the request, so the backend answers
        // with its own message and the screen stays open.
        backend.store().table("cancellations").insert(com.company.transport.stub.Json.obj("userId", 1, "state", 0));
        tap(again.findViewById(R.id.ic_choose));
        tap(again.findViewById(R.id.item_sure));
        waitUntil(() -> "注销申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
