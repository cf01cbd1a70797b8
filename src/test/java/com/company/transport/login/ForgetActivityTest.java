/*
 * Tests resetting a forgotten password. The reset path requests a code, types it with the new
 * password twice and submits. The mismatch path shows that differing passwords are stopped before
 * any request. Both read the users row for MOBILE afterwards to see whether the stored password
 * changed.
 */
package com.company.transport.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import app.core.util.EncryptKt;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, as the sign-in screen's 忘记密码 starts it. */
public class ForgetActivityTest extends BackendTest {

    /**
     * The intent names ForgetActivity against the application, the same as a startActivity from
     * another screen would.
     */
    private ForgetActivity open() {
        return Robolectric.buildActivity(ForgetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetActivity.class)).setup().get();
    }

    /**
     * setText fills the field directly; no key events are sent.
     */
    private static void type(ForgetActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A code to the phone, the new password twice: the stand-in keeps it (encrypted), the screen closes. */
    @Test
    public void resetsThePasswordWithTheCode() {
        ForgetActivity a = open();
        type(a, R.id.et_mobile, MOBILE);
        // The countdown showing 重新获取(60s) proves the code request succeeded. Only then does
        // backend.smsCode() give a code to type.
        tap(a.findViewById(R.id.tx_vecode_register));
        waitUntil(() -> ((TextView) a.findViewById(R.id.tx_vecode_register)).getText().toString().equals("重新获取(60s)"));
        type(a, R.id.et_code, backend.smsCode());
        type(a, R.id.et_password, "newpass8");
        type(a, R.id.et_confirmPwd, "newpass8");
        // The eye icon switches the field to a visible password.
        tap(a.findViewById(R.id.ic_newpassword));
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) a.findViewById(R.id.et_password)).getInputType());
        tap(a.findViewById(R.id.bn_sure));
        waitUntil(a::isFinishing);

        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The stored value equals EncryptKt.encrypt of the plain text, so the password leaves the
        // app already encrypted.
        assertEquals(EncryptKt.encrypt("newpass8"),
                backend.store().table("users").by("mobile", MOBILE).get().get("password").getAsString());
    }

    /** A confirmation that differs is stopped by the app; nothing is sent. */
    @Test
    public void mismatchedPasswordsAreNotSent() {
        ForgetActivity a = open();
        type(a, R.id.et_mobile, MOBILE);
        type(a, R.id.et_code, backend.smsCode());
        type(a, R.id.et_password, "newpass8");
        type(a, R.id.et_confirmPwd, "newpass9");
        tap(a.findViewById(R.id.bn_sure));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The stored password is unchanged: still abc12345, the same password LoginActivityTest
        // signs in with.
        assertEquals("abc12345", backend.store().table("users").by("mobile", MOBILE).get().get("password").getAsString());
    }
}
