/*
 * Robolectric tests of the wallet home screen, reached as a user reaches it: open() starts the
 * main activity, switches to the Mine tab, taps the wallet row and builds a WalletActivity from
 * the Intent that tap started. Each test signs in first, may change rows in the backend's wallets
 * or walletApplications tables to choose the state the screen shows, and waits until the screen
 * has filled from the backend. Only then does it check the amounts, the dialogs and the Intents
 * the screen starts.
 */
package com.company.transport.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.transport.dialog.BankItem;

/** The wallet home, as the Mine tab's 钱包 opens it. */
public class WalletActivityTest extends BackendTest {

    /** Opens the wallet the way the Mine tab's 钱包 row does (the caller has signed in). */
    private WalletActivity open() {
        com.company.transport.MainActivity main = Robolectric.buildActivity(com.company.transport.MainActivity.class).setup().get();
        main.findViewById(R.id.mine_button).performClick();
        // Applies the tab switch that the click committed, so that findFragmentById returns the
        // Mine fragment with its view rather than whatever was shown before.
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).requireView().findViewById(R.id.item_wallet));
        // Robolectric records the started Intent without launching it, so the next line builds the
        // wallet from that same Intent and keeps whatever extras the row put on it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
    }

    /**
     * The id must name a TextView or a subclass, or the cast fails.
     */
    private static String text(WalletActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Totals and cards show; 提现 opens the withdrawal with the amounts; a card opens its binding. */
    @Test
    public void showsTotalsAndCards() {
        signIn();
        WalletActivity a = open();
        // All three must hold before asserting: the amounts are filled, both card rows exist and
        // the status is known; any one alone could leave the rest of the screen half filled.
        waitUntil(() -> !text(a, R.id.totalAmount).isEmpty() && ((LinearLayout) a.findViewById(R.id.ly_container)).getChildCount() == 2 && "succeeded".equals(a.getStatus()));
        assertEquals("20000.00", text(a, R.id.totalAmount));
        assertEquals("5000.00", text(a, R.id.waitPayAmount));
        assertEquals("15000.00", text(a, R.id.availableAmount));
        tap(a.findViewById(R.id.bn_withdrawal));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WalletWithdrawalActivity.class.getName(), next.getComponent().getClassName());
        // The extra is 12000.00 while the screen shows 15000.00 available, so 提现 passes a value of
        // its own rather than the text in availableAmount.
        assertEquals("12000.00", next.getStringExtra("availableWithDrawlAmount"));
        // Card rows keep the order of the card ids: the second row opens the binding with id 2.
        tap(((LinearLayout) a.findViewById(R.id.ly_container)).getChildAt(1));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(WalletBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
    }

    /** Each open status gives its dialog and its confirm leads on: auditing → 审核中 (closes the wallet),
     *  failure → 修改资料, need_verify → 继续开通 (both open the account form); 提现 then shows the dialog again. */
    @Test
    public void openStatusDialogs() {
        signIn();
        // With the wallet marked as not opened, the status of its application decides which dialog
        // the screen shows.
        backend.store().table("wallets").update(1, Json.obj("opened", false));
        // Each case pairs an application status with the text its confirm button must show.
        String[][] cases = {{"auditing", "确认"}, {"failure", "修改资料"}, {"need_verify", "继续开通"}};
        for (String[] c : cases) {
            // Rows pile up across the loop, so each pass succeeds only if the screen reads the
            // newest application.
            backend.store().table("walletApplications").insert(Json.obj("companyId", 1, "status", c[0], "remark", "资料不全", "createTime", com.company.transport.stub.Store.now()));
            WalletActivity a = open();
            waitUntil(() -> a.getConfirmDialog().getDialog().isShowing());
            android.view.View confirm = a.getConfirmDialog().getDialog().findViewById(R.id.confirm_button);
            assertEquals(c[1], ((TextView) confirm).getText().toString());
            tap(confirm);
            if (c[0].equals("auditing")) {
                assertTrue(a.isFinishing());
            } else {
                // This call also consumes the started Intent, so the null checked below can only
                // come from the 提现 tap.
                assertEquals(WalletAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                tap(a.findViewById(R.id.bn_withdrawal));
                assertTrue(a.getConfirmDialog().getDialog().isShowing());
                assertEquals(null, shadowOf(a).getNextStartedActivity());
            }
        }
    }

    /** 更多 of an open wallet: 修改资料 opens the account form. */
    @Test
    public void moreEditsTheAccountData() {
        signIn();
        WalletActivity a = open();
        // The 更多 dialog depends on the loaded status, so the test waits for succeeded before
        // tapping.
        waitUntil(() -> "succeeded".equals(a.getStatus()));
        tap(a.findViewById(R.id.bn_more));
        android.view.View confirm = a.getConfirmDialog().getDialog().findViewById(R.id.confirm_button);
        assertEquals("修改资料", ((TextView) confirm).getText().toString());
        tap(confirm);
        assertEquals(WalletAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
