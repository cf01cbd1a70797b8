/*
 * Exercises the set-password and change-password screens against the stubbed backend, reading
 * results from the users table, the toast and the stored password-state preference. Setting a
 * password needs an SMS code first; the code button then shows a countdown and will not send again
 * while it runs. Changing a password needs the original, which must match the stored one.
 * Mismatched repetitions are refused by the screens themselves, so the stored password keeps its
 * seeded value.
 */
package com.company.transport.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.core.util.EncryptKt;
import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Set password and change password, as the settings screen starts them. */
public class PasswordActivitiesTest extends BackendTest {
    /** A seeded user without a password. */
    private static final String DRIVER = "13900000001";

    /**
     * Builds the activity with an explicit intent and runs it through setup, so the view is
     * created and shown before the test reads it.
     */
    private static <A extends Activity> A open(Class<A> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the stored password of the user with that mobile straight from the backend's users
     * table, bypassing the app.
     */
    private static String password(String mobile) {
        return backend.store().table("users").by("mobile", mobile).get().get("password").getAsString();
    }

    /** A code to the user's phone (the button counts down), the password twice: kept encrypted, state set. */
    @Test
    public void setsThePassword() {
        // The token comes from logging in DRIVER rather than from signIn, because the set-password
        // test needs a user with no password yet.
        SharedPreferencesUtils p = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
        p.setToken(backend.login(DRIVER));
        SetPasswordActivity a = open(SetPasswordActivity.class);
        tap(a.findViewById(R.id.tx_getcode));
        // The label reads "重新获取(60s)" right after the send, so the countdown starts at 60 seconds.
        waitUntil(() -> ((TextView) a.findViewById(R.id.tx_getcode)).getText().toString().equals("重新获取(60s)"));
        type(a, R.id.et_code, backend.smsCode());
        type(a, R.id.et_newpassword, "drive123");
        type(a, R.id.et_againpassword, "drive123");
        tap(a.findViewById(R.id.bn_sure));
        waitUntil(a::isFinishing);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // A password state of 1 after success is the value the settings screen treats as "has a
        // password".
        assertEquals(1, p.getPasswordState());
        // The backend stores the encrypted form, so the expected value is computed with the same
        // encrypt function, not taken as plain text.
        assertEquals(EncryptKt.encrypt("drive123"), password(DRIVER));
    }

    /** Original, new, again: 200 → "密码修改成功" and the screen closes (ChangePasswordResultHandler). */
    @Test
    public void changesThePassword() {
        signIn();
        ChangePasswordActivity a = open(ChangePasswordActivity.class);
        type(a, R.id.et_originalpwd, "abc12345");
        type(a, R.id.et_newpassword, "xyz98765");
        type(a, R.id.et_againcode, "xyz98765");
        tap(a.findViewById(R.id.bn_sure));
        waitUntil(a::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The password is read from MOBILE's row, so this relies on signIn having signed in as
        // that user.
        assertEquals(EncryptKt.encrypt("xyz98765"), password(MOBILE));
    }

    /** Repetitions that differ are stopped by the app on both screens. */
    @Test
    public void mismatchedRepetitionsAreNotSent() {
        signIn();
        SetPasswordActivity set = open(SetPasswordActivity.class);
        type(set, R.id.et_code, backend.smsCode());
        type(set, R.id.et_newpassword, "drive123");
        type(set, R.id.et_againpassword, "drive124");
        tap(set.findViewById(R.id.bn_sure));
        // The toast appears without waiting, since the check happens in the app before any
        // request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());

        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        type(change, R.id.et_originalpwd, "abc12345");
        type(change, R.id.et_newpassword, "xyz98765");
        type(change, R.id.et_againcode, "xyz98766");
        // Clearing the toasts keeps the first screen's identical mismatch message from making this
        // check pass on its own.
        ShadowToast.reset();
        tap(change.findViewById(R.id.bn_sure));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The stored value is still the seeded plain one, proving nothing was sent from either
        // screen.
        assertEquals("abc12345", password(MOBILE));
    }

    /** A wrong original password: the reply's message, the screen stays, the password is unchanged. */
    @Test
    public void aWrongOriginalPasswordIsRefused() {
        signIn();
        ChangePasswordActivity a = open(ChangePasswordActivity.class);
        type(a, R.id.et_originalpwd, "abc99999");
        type(a, R.id.et_newpassword, "xyz98765");
        type(a, R.id.et_againcode, "xyz98765");
        tap(a.findViewById(R.id.bn_sure));
        // It waits for any toast at all and then checks its text, so a different reply fails the
        // test rather than timing out.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("abc12345", password(MOBILE));
    }

    /** The code of the set-password screen, asked again within its countdown, is not sent again. */
    @Test
    public void theSetPasswordCodeIsHeldBackDuringItsCountdown() throws InterruptedException {
        signIn();
        SetPasswordActivity a = open(SetPasswordActivity.class);
        tap(a.findViewById(R.id.tx_getcode));
        waitUntil(() -> ((TextView) a.findViewById(R.id.tx_getcode)).getText().toString().startsWith("重新获取"));
        // Exactly one SMS row confirms that the first tap sent one code.
        assertEquals(1, backend.store().table("sms").size());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Each one-second step lowers the label by one, so two steps take it from 60 to 58.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("重新获取(58s)", ((TextView) a.findViewById(R.id.tx_getcode)).getText().toString());
        // The table is emptied so that any code sent by the next tap would show up as one row.
        backend.store().table("sms").deleteWhere(o -> true);
        // Waiting past one second lets the second tap get through the one-second tap throttle, so
        // the countdown alone is what holds the code back.
        Thread.sleep(1100);
        tap(a.findViewById(R.id.tx_getcode));
        Thread.sleep(300);
        // The pause and the idle give a request the tap might start time to reach the backend
        // before the table is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.store().table("sms").size());
    }
}
