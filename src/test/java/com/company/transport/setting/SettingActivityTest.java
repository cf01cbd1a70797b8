/*
 * Opens the settings screen after signing in and storing a password state of 0 or 1, and checks
 * the rows, dialogs and screens that follow from that state. Every dialog on this screen is the
 * single confirm dialog returned by getConfirmDialog, which is reused with new title and content
 * for the password prompt, about and logout. A cache file written before the screen opens shows up
 * as a size on the cache row and is deleted by tapping that row. Logging out empties the stored
 * token, starts the sign-in screen and finishes settings.
 */
package com.company.transport.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings, as the Mine tab starts it (a plain intent). */
public class SettingActivityTest extends BackendTest {

    /**
     * The password state is stored after signIn and before the activity is built, so the screen
     * reads it when it is created and picks the prompt and the row label from it.
     */
    private SettingActivity open(int passwordState) {
        signIn();
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).setPasswordState(passwordState);
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Each settings row is a layout holding tx_left and tx_right, so the row is found first and
     * the label inside it second.
     */
    private static String right(SettingActivity a, int item) {
        return ((TextView) a.findViewById(item).findViewById(R.id.tx_right)).getText().toString();
    }

    private static String left(SettingActivity a, int item) {
        return ((TextView) a.findViewById(item).findViewById(R.id.tx_left)).getText().toString();
    }

    /** No password yet: the prompt shows, 设置密码 opens SetPasswordActivity. */
    @Test
    public void withoutAPasswordThePromptLeadsToSetPassword() {
        SettingActivity a = open(0);
        Dialog d = a.getConfirmDialog().dialog;
        assertTrue(d.isShowing());
        assertEquals("设置登录密码", text(d, R.id.tx_title));
        assertEquals("方便下次登录，请您设置密码", text(d, R.id.tx_content));
        assertEquals("下次再说", text(d, R.id.cancel_button));
        assertEquals("设置密码", left(a, R.id.item_secret));
        // The confirm button closes the prompt and starts the set-password screen, which is read
        // back as the next started activity.
        tap(d.findViewById(R.id.confirm_button));
        assertFalse(d.isShowing());
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A password set: no prompt, 修改密码 opens ChangePasswordActivity; the cache size shows and clears. */
    @Test
    public void withAPasswordTheRowsOpenTheirScreensAndTheCacheClears() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A file of 512 bytes is 512 / 1024 = 0.50 KB, which is the size the cache row shows
            // below.
            out.write(new byte[512]);
        }
        SettingActivity a = open(1);
        // With state 1 the same dialog exists but is not shown, so no prompt appears.
        assertFalse(a.getConfirmDialog().dialog.isShowing());
        assertEquals("修改密码", left(a, R.id.item_secret));
        assertEquals("0.50KB", right(a, R.id.item_catch));

        tap(a.findViewById(R.id.item_catch));
        assertFalse(cached.exists());
        // After clearing, the size label switches to the "0.0M" form.
        assertEquals("0.0M", right(a, R.id.item_catch));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.item_secret));
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.item_writeoff));
        assertEquals(CancellationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** 关于我们 shows name and version; 退出登录 asks, then drops the token and opens the sign-in screen. */
    @Test
    public void aboutAndLogout() throws InterruptedException {
        SettingActivity a = open(1);
        // The dialog is taken once and reused below, since the logout question appears in this
        // same dialog.
        Dialog d = a.getConfirmDialog().dialog;
        tap(a.findViewById(R.id.item_about));
        assertTrue(d.isShowing());
        assertEquals("关于我们", text(d, R.id.tx_title));
        assertEquals("示例物流企业端 v1.0.0", text(d, R.id.tx_content));
        tap(d.findViewById(R.id.confirm_button));
        assertFalse(d.isShowing());

        tap(a.findViewById(R.id.bn_logout));
        // Only the title is checked because the dialog is already showing the new content by the
        // time the logout tap returns.
        assertEquals("退出登录", text(d, R.id.tx_title));
        Thread.sleep(1100); // the same confirm button: ThrottledTouchListener drops a second tap within 1 s
        tap(d.findViewById(R.id.confirm_button));
        assertEquals("", new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
