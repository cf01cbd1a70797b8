package com.company.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.activity.ActivityRegistry;
import app.activity.MmkvStore;

import com.company.core.service.UpdateServer;
import com.company.transport.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import shared.common.core.ext.ClickThrottle;

/** The launch: privacy popup, version check, update dialog, then the main screen. */
public class LaunchActivityTest extends BackendTest {
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Before
    public void freshStart() {
        MmkvStore.clear();
        ClickThrottle.lastClickTime = 0;
    }

    private static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class, LAUNCHER).setup().get();
    }

    /** Runs the program's clock on until the launch screen has started something. */
    private static Intent nextStarted(LaunchActivity activity) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Dialog updateDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingStoresTheVersionAndOpensTheMainScreen() {
        LaunchActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mWarmTipsPopup.isShowing());
        View sure = activity.mWarmTipsPopup.findViewById(R.id.tv_sure);
        sure.performClick();
        assertEquals(1, (int) MmkvStore.get("showWarmTips", 0));
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onceAgreedThePopupStaysAway() {
        MmkvStore.put("showWarmTips", 1);
        LaunchActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** An order link opens the source or capacity detail over the main screen, through the login gate. */
    @Test
    public void anOrderLinkOpensItsDetailOverTheMainScreen() {
        MmkvStore.put("showWarmTips", 1);
        // the newest start comes first: the screen on top, then the main screen already under it
        LaunchActivity signedOut = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(LAUNCHER).putExtra("serialNumber", "TP_PRODUCT202407010003")).setup().get();
        assertEquals(app.util.CommonUtilKt.LOGIN_ACTIVITY, nextStarted(signedOut).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        signIn();
        LaunchActivity source = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(LAUNCHER).putExtra("serialNumber", "TP_PRODUCT202407010003")).setup().get();
        Intent detail = nextStarted(source);
        assertEquals(com.company.transport.product.SourceMoreActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TP_PRODUCT202407010003", detail.getStringExtra("serialNumber"));
        assertEquals(MainActivity.class.getName(), shadowOf(source).getNextStartedActivity().getComponent().getClassName());
        assertTrue(source.isFinishing());
        LaunchActivity capacity = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(LAUNCHER).putExtra("serialNumber", "T202407010001")).setup().get();
        detail = nextStarted(capacity);
        assertEquals(com.company.transport.freight.FreightMoreActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("freight", detail.getStringExtra("from"));
        assertEquals(MainActivity.class.getName(), shadowOf(capacity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesEveryScreen() {
        LaunchActivity activity = launch();
        WebActivity other = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertTrue(ActivityRegistry.activities.contains(other));
        shadowOf(Looper.getMainLooper()).idle();
        activity.mWarmTipsPopup.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
        assertEquals(0, (int) MmkvStore.get("showWarmTips", 0));
    }

    @Test
    public void thePrivacyLinkOpensItsPage() {
        LaunchActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = activity.mWarmTipsPopup.findViewById(R.id.tv_content_info);
        Spanned text = (Spanned) content.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(content);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tx_title)).getText().toString());
        assertEquals(web.getStringExtra("webUrl"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void confirmingAnUpdateDownloadsItAndStaysHere() {
        MmkvStore.put("showWarmTips", 1);
        backend.setLatestVersion("9.0.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        LaunchActivity activity = launch();
        Dialog dialog = updateDialog();
        assertEquals("是否更新到最新版本?", ((TextView) dialog.findViewById(R.id.tx_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_button).getVisibility());
        tap(dialog.findViewById(R.id.confirm_button));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateServer.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("data").contains("\"version\":\"9.0.0\""));
        assertTrue(activity.updating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancellingAnUpdateOpensTheMainScreenTwoSecondsLater() {
        MmkvStore.put("showWarmTips", 1);
        backend.setLatestVersion("9.0.0");
        LaunchActivity activity = launch();
        tap(updateDialog().findViewById(R.id.cancel_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aForcedUpdateKeepsTheUserOnTheDialog() {
        MmkvStore.put("showWarmTips", 1);
        backend.setLatestVersion("9.0.0");
        backend.data().getAsJsonObject("app").addProperty("updateMode", 2);
        LaunchActivity activity = launch();
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_button).getVisibility());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
