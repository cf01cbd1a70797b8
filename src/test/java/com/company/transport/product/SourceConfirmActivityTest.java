/*
 * Drives SourceConfirmActivity with the intent that SourceMoreActivity's submit starts, for the
 * TAKE and GROUP sources from SourceTest. The screen's confirm opens a dialog, and the dialog's
 * confirm button sends the request. On success the screen finishes and starts
 * SourceSuccessActivity; on a refusal it shows a toast and stays open. Each outcome is checked
 * against the stored product's remainTrainNum. For GROUP, the typed car count sets both how many
 * trains are taken and the bespoke cash shown.
 */
package com.company.transport.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.util.SharedPreferencesUtils;

/** Taking (接单) or joining (参团) a source from its detail's submit, against the stand-in. */
public class SourceConfirmActivityTest extends SourceTest {

    /** The detail as the stand-in sends it, and the intent its submit starts. */
    static Intent submitOf(String serialNumber) {
        // Uses SourceMoreActivityTest's helpers so the intent carries exactly the extras the
        // detail's submit puts in, with an empty psn.
        SourceMoreActivity more = SourceMoreActivityTest.open(SourceMoreActivityTest.fromRow(serialNumber, ""));
        tap(more.findViewById(R.id.bn_submit));
        return shadowOf(more).getNextStartedActivity();
    }

    static JsonObject source(String serialNumber) {
        // orElseThrow fails the test at once if the seeded source is missing.
        return backend.store().table("products").by("serialNumber", serialNumber).orElseThrow();
    }

    /** Confirm, then the dialog's confirm button. */
    static void confirm(SourceConfirmActivity activity) {
        // The screen's confirm only opens the dialog; nothing is sent until the dialog's
        // confirm_button is tapped.
        tap(activity.findViewById(R.id.bn_confirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.confirm_button));
    }

    @Test
    public void takingASourceOpensTheSuccessPage() {
        signIn();
        SourceConfirmActivity activity = Robolectric.buildActivity(SourceConfirmActivity.class, submitOf(TAKE)).setup().get();
        assertEquals("预约金: 500元", text(activity.getWindow().getDecorView(), R.id.tx_bespokeCash_2));
        // The car count input is hidden when taking a source.
        assertEquals(View.GONE, activity.findViewById(R.id.ly_car).getVisibility());

        confirm(activity);
        // The screen finishes only after the backend answers, so this is polled.
        await(activity::isFinishing);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Taking leaves the source with no remaining trains.
        assertEquals(0, source(TAKE).get("remainTrainNum").getAsInt());

        SourceSuccessActivity page = Robolectric.buildActivity(SourceSuccessActivity.class, success).setup().get();
        View root = page.getWindow().getDecorView();
        assertEquals("玄武区", text(root.findViewById(R.id.item_from), R.id.tx_title));
        assertEquals("浦东新区", text(root.findViewById(R.id.item_to), R.id.tx_title));
        assertEquals("300km", text(root, R.id.tx_meters));
        assertEquals("2024-07-01~2030-12-31", content(root.findViewById(R.id.item_tradeTimes)));
        tap(page.findViewById(R.id.bn_confirm));
        assertTrue(page.isFinishing());
    }

    @Test
    public void joiningAGroupTakesTheCarsTyped() {
        signIn();
        SourceConfirmActivity activity = Robolectric.buildActivity(SourceConfirmActivity.class, submitOf(GROUP)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_car).getVisibility());
        assertEquals("立即参团", text(activity.getWindow().getDecorView(), R.id.bn_confirm));

        ((EditText) activity.findViewById(R.id.item_car).findViewById(R.id.et_content)).setText("2");
        confirm(activity);
        await(activity::isFinishing);
        assertEquals(SourceSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // GROUP starts with 6 remaining trains, and 2 typed leaves 4.
        assertEquals(4, source(GROUP).get("remainTrainNum").getAsInt());
        // The detail shows the joined source again when it comes back.
        assertEquals(GROUP, SourceMoreActivity.pendingSerialNumber);
        // The static field outlives this test, so it is reset to keep later tests from seeing
        // GROUP.
        SourceMoreActivity.pendingSerialNumber = "";
    }

    /** The car count recomputes the bespoke cash: cars × the cash per car (300.00 / 6 cars). */
    @Test
    public void theCarCountRecomputesTheBespokeCash() {
        signIn();
        SourceConfirmActivity activity = Robolectric.buildActivity(SourceConfirmActivity.class, submitOf(GROUP)).setup().get();
        View root = activity.getWindow().getDecorView();
        // With no cars typed the cash is 0. Three cars at 50 each (300.00 / 6) give 150, and
        // clearing the field goes back to 0 instead of failing on empty text.
        assertEquals("预约金: 0元", text(root, R.id.tx_bespokeCash_2));
        EditText cars = activity.findViewById(R.id.item_car).findViewById(R.id.et_content);
        cars.setText("3");
        assertEquals("预约金: 150元", text(root, R.id.tx_bespokeCash_2));
        cars.setText("");
        assertEquals("预约金: 0元", text(root, R.id.tx_bespokeCash_2));
    }

    /** A refusal of the stand-in is shown and the screen stays. */
    @Test
    public void moreCarsThanRemainAreRefused() {
        signIn();
        SourceConfirmActivity activity = Robolectric.buildActivity(SourceConfirmActivity.class, submitOf(GROUP)).setup().get();
        ((EditText) activity.findViewById(R.id.item_car).findViewById(R.id.et_content)).setText("7");
        confirm(activity);
        // Waits for any toast, then checks its text, so an unexpected message fails showing what
        // it said.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("车次数量超出剩余车次", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refused request leaves the source's 6 remaining trains untouched.
        assertEquals(6, source(GROUP).get("remainTrainNum").getAsInt());
    }

    /** A user who ticks the agreement (userType other than 0) must tick it before the dialog. */
    @Test
    public void theAgreementMustBeTickedWhereItShows() {
        signIn();
        Intent intent = submitOf(TAKE);
        // The user type is set after submitOf but before the screen is built, so this screen reads
        // it during setup.
        new SharedPreferencesUtils(org.robolectric.RuntimeEnvironment.getApplication()).setUserType(1);
        SourceConfirmActivity activity = Robolectric.buildActivity(SourceConfirmActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_agree).getVisibility());

        tap(activity.findViewById(R.id.bn_confirm));
        // Without the tick, confirm only shows this toast and opens no dialog.
        assertEquals("请先阅读并同意《货物运输协议》", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.ic_select));
        // Ticking the box sets the view model's result to 1.
        assertEquals(Integer.valueOf(1), activity.getViewModel().result.getValue());
        tap(activity.findViewById(R.id.tx_agreement));
        // The agreement link starts a page whose title arrives in the navTitle extra.
        assertEquals("货物运输协议", shadowOf(activity).getNextStartedActivity().getStringExtra("navTitle"));
    }
}
