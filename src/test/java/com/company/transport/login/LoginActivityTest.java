/*
 * Tests the sign-in screen: signing in by code, registering a new phone, signing in by password
 * with the 忘记密码 link, the agreement tick that must be set, the code button's 60 second countdown,
 * and the messages for empty or wrong input. Helpers open the screen, fill fields, read texts and
 * read what the app saved in SharedPreferencesUtils. After each sign-in that succeeds, the saved
 * token is checked against the backend. Countdown time is advanced by hand on the main looper, and
 * Thread.sleep pauses go before taps that must come more than a second after the last one.
 */
package com.company.transport.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.core.util.EncryptKt;
import app.ui.util.SharedPreferencesUtils;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The sign-in screen as the Mine tab and the token-guarded tiles start it: code, register, password. */
public class LoginActivityTest extends BackendTest {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView on the screen as a plain String, for equality checks.
     */
    private static String text(LoginActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A new instance is made on each call over the application context, so it reads whatever the
     * activity saved.
     */
    private static SharedPreferencesUtils preferences() {
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
    }

    /** One tick after another, as the handler runs them. */
    private static void idleSeconds(int seconds) {
        // Each one-second step lets a tick run and post the next. For example, idleSeconds(2)
        // moves the label from 重新获取(60s) to 重新获取(58s).
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Phone, code button, the code the stand-in sent, the tick: the screen closes with the user stored. */
    @Test
    public void signsInByCodeAndStoresTheUser() {
        LoginActivity a = open();
        type(a, R.id.et_mobile, MOBILE);
        tap(a.findViewById(R.id.tx_vecode_login));
        // The countdown starting shows the code request was accepted, so backend.smsCode() now has
        // a code.
        waitUntil(() -> text(a, R.id.tx_vecode_login).equals("重新获取(60s)"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_code, backend.smsCode());
        // The agreement has to be ticked before bn_login, or nothing is sent (see
        // theAgreementMustBeTicked).
        tap(a.findViewById(R.id.ic_select));
        tap(a.findViewById(R.id.bn_login));
        waitUntil(a::isFinishing);

        SharedPreferencesUtils p = preferences();
        // The saved token must belong to a user on the backend, and the name and mobile must match
        // that user.
        assertTrue(backend.userForToken(p.getToken()).isPresent());
        assertEquals("李经理", p.getUsername());
        assertEquals(MOBILE, p.getMobile());
        assertEquals(1, p.getPasswordState());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /** The 注册 tab: a new phone gets a code, sets a password (sent encrypted) and is signed in. */
    @Test
    public void registersANewPhoneAndSignsIn() {
        LoginActivity a = open();
        // The 注册 tab shows the register layout and hides the login button.
        tap(a.findViewById(R.id.nav_register));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_register).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bn_login).getVisibility());
        type(a, R.id.et_register_mobile, "13500000000");
        tap(a.findViewById(R.id.tx_vecode_register));
        // startsWith allows for the countdown having already ticked below 60s.
        waitUntil(() -> text(a, R.id.tx_vecode_register).startsWith("重新获取"));
        type(a, R.id.et_register_code, backend.smsCode());
        type(a, R.id.et_password, "pw123456");
        tap(a.findViewById(R.id.ic_select));
        tap(a.findViewById(R.id.bn_register));
        waitUntil(a::isFinishing);

        assertEquals("13500000000", preferences().getMobile());
        // The new user's password is stored as EncryptKt.encrypt of what was typed.
        assertEquals(EncryptKt.encrypt("pw123456"),
                backend.store().table("users").by("mobile", "13500000000").get().get("password").getAsString());
        assertTrue(backend.userForToken(preferences().getToken()).isPresent());
    }

    /** 密码登录 turns the code field into the password field and shows 忘记密码, which opens ForgetActivity. */
    @Test
    public void signsInByPassword() {
        LoginActivity a = open();
        // The same et_code field is reused for the password, with a new hint and input type. The
        // button's text becomes 验证码登录, to switch back.
        tap(a.findViewById(R.id.bn_password));
        EditText field = a.findViewById(R.id.et_code);
        assertEquals("请输入密码", field.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());
        assertEquals(View.GONE, a.findViewById(R.id.ly_vecode).getVisibility());
        assertEquals("验证码登录", text(a, R.id.bn_password));
        // 忘记密码 starts ForgetActivity. The sign-in screen stays, so the test goes on to sign in
        // with the password.
        tap(a.findViewById(R.id.ly_forget));
        assertEquals(ForgetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        type(a, R.id.et_mobile, MOBILE);
        // abc12345 is the password the users table holds for MOBILE.
        type(a, R.id.et_code, "abc12345");
        tap(a.findViewById(R.id.ic_select));
        tap(a.findViewById(R.id.bn_login));
        waitUntil(a::isFinishing);
        assertTrue(backend.userForToken(preferences().getToken()).isPresent());
    }

    /** Without the tick nothing is sent; the tick's image follows the state. */
    @Test
    public void theAgreementMustBeTicked() {
        LoginActivity a = open();
        type(a, R.id.et_mobile, MOBILE);
        tap(a.findViewById(R.id.bn_password));
        type(a, R.id.et_code, "abc12345");
        tap(a.findViewById(R.id.bn_login));
        // Running the looper's pending work is enough here, because no request goes out to wait
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("", preferences().getToken());
        // getCreatedFromResId shows which drawable the tick was built from: select before the tap,
        // selected after it.
        assertEquals(R.drawable.select, shadowOf(a.findViewById(R.id.ic_select).getBackground()).getCreatedFromResId());
        tap(a.findViewById(R.id.ic_select));
        assertEquals(R.drawable.selected, shadowOf(a.findViewById(R.id.ic_select).getBackground()).getCreatedFromResId());
    }

    /** The code button counts down once a second; a second request within the 60 s is not sent. */
    @Test
    public void theCodeButtonCountsDownAndHoldsBackASecondRequest() throws InterruptedException {
        LoginActivity a = open();
        type(a, R.id.et_mobile, MOBILE);
        tap(a.findViewById(R.id.tx_vecode_login));
        waitUntil(() -> text(a, R.id.tx_vecode_login).equals("重新获取(60s)"));
        idleSeconds(2);
        assertEquals("重新获取(58s)", text(a, R.id.tx_vecode_login));
        assertEquals("重新获取(58s)", text(a, R.id.tx_vecode_register));

        // The sms table is emptied, so any second request would show up as a new row.
        backend.store().table("sms").deleteWhere(o -> true);
        Thread.sleep(1100);
        tap(a.findViewById(R.id.tx_vecode_login));
        // This pause gives any request the tap might have sent time to reach the backend before
        // the table is counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.store().table("sms").size());
        // The label is unchanged, so the tap did not restart the countdown.
        assertEquals("重新获取(58s)", text(a, R.id.tx_vecode_login));

        // The remaining 58 ticks bring the countdown to zero, and the label returns to 获取验证码.
        idleSeconds(58);
        assertEquals("获取验证码", text(a, R.id.tx_vecode_login));
        Thread.sleep(1100);
        tap(a.findViewById(R.id.tx_vecode_login));
        // With the countdown over, the same tap sends a code again.
        waitUntil(() -> backend.store().table("sms").size() == 1);
    }

    /** Empty fields and a wrong code: the app's message, or the reply's; the screen stays. */
    @Test
    public void wrongOrEmptyInputIsTold() throws InterruptedException {
        LoginActivity a = open();
        // With no phone typed, the code button only shows a toast.
        tap(a.findViewById(R.id.tx_vecode_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The agreement is ticked here, so the next message is about the missing code and not the
        // agreement.
        tap(a.findViewById(R.id.ic_select));
        type(a, R.id.et_mobile, MOBILE);
        tap(a.findViewById(R.id.bn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // An sms row with the right code is stored for MOBILE. The typed 000000 is then refused by
        // the backend's check, not by the app's empty-field check.
        backend.store().table("sms").insert(Json.obj("mobile", MOBILE, "code", backend.smsCode()));
        type(a, R.id.et_code, "000000");
        // Clearing the toasts lets the wait below see only the toast from the reply.
        ShadowToast.reset();
        Thread.sleep(1100);
        tap(a.findViewById(R.id.bn_login));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("", preferences().getToken());
    }
}
