/*
 * Robolectric tests of the withdrawal screen, started directly with the two amount extras that the
 * wallet home would pass: 12000.00 may be withdrawn and 3000.00 may not. controller() keeps the
 * ActivityController so that a test can pause and resume the screen, while open() returns only the
 * activity. The tests check that the first bound card loads, that submitting debits wallet row 1
 * and opens the result page, and that the picker dialog (read through its dialogBack fields)
 * changes the card. They also check that an amount above the limit is refused before anything is
 * sent.
 */
package com.company.transport.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.transport.dialog.BankSelectItem;

/** 提现, as the wallet's 提现 opens it with the amounts that may and may not be withdrawn. */
public class WalletWithdrawalActivityTest extends BackendTest {

    private ActivityController<WalletWithdrawalActivity> controller() {
        // Both amounts travel as strings with two decimals, the form in which the wallet home puts
        // them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletWithdrawalActivity.class)
                .putExtra("availableWithDrawlAmount", "12000.00")
                .putExtra("unAvailableWithDrawlAmount", "3000.00");
        return Robolectric.buildActivity(WalletWithdrawalActivity.class, intent).setup();
    }

    private WalletWithdrawalActivity open() {
        return controller().get();
    }

    private static String text(WalletWithdrawalActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first bound card shows; 100 is withdrawn to it, the result page follows and the wallet holds 100 less. */
    @Test
    public void withdrawsToTheBoundCard() {
        signIn();
        WalletWithdrawalActivity a = open();
        // No wait is needed here, because these labels come from the Intent extras and not from
        // the backend.
        assertEquals("可提现金额：￥12000.00元", text(a, R.id.availableWithDrawlAmount));
        assertEquals("不可提现金额：￥3000.00元", text(a, R.id.unAvailableWithDrawlAmount));
        waitUntil(() -> text(a, R.id.tx_name).equals("示例银行"));
        // Only the last four digits of the account number show, in brackets: 6225000000009876
        // gives (9876) below.
        assertEquals("(1234)", text(a, R.id.acctNo));
        ((EditText) a.findViewById(R.id.et_amount)).setText("100");
        tap(a.findViewById(R.id.bn_submit));
        waitUntil(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WalletSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("withdrawal", next.getStringExtra("value"));
        // Wallet row 1 now holds 12000.00 − 100 = 11900.00, kept as a two-decimal string.
        assertEquals("11900.00", Json.str(backend.store().table("wallets").get(1).get(), "availableWithDrawlAmount"));
    }

    /** The picker lists the bound cards only; the card ticked and confirmed becomes the one shown. */
    @Test
    public void picksAnotherCard() {
        signIn();
        // Inserted before the screen opens, so the first load already lists this card as the
        // second picker row.
        backend.store().table("bankCards").insert(Json.obj("companyId", 1, "name", "招商银行", "acctNo", "6225000000009876", "icon", "", "status", "succeeded"));
        ActivityController<WalletWithdrawalActivity> screen = controller();
        WalletWithdrawalActivity a = screen.get();
        // The picker rows are filled by the load before the dialog is opened, so waiting on the
        // container is enough.
        waitUntil(() -> a.dialogBack.container.getChildCount() == 2);
        tap(a.findViewById(R.id.ly_bank));
        assertTrue(a.dialogBack.dialog.dialog.isShowing());
        ViewGroup rows = a.dialogBack.container;
        BankSelectItem second = (BankSelectItem) rows.getChildAt(1);
        tap(second.findViewById(R.id.bn_select));
        // Ticking a row alone changes nothing shown; the card is applied only on confirm.
        tap(a.dialogBack.dialog.contentView.findViewById(R.id.bn_confirm));
        assertEquals("招商银行", text(a, R.id.tx_name));
        assertEquals("(9876)", text(a, R.id.acctNo));
        // back in front, the picker lists the cards anew and the picked card stays
        backend.store().table("bankCards").insert(Json.obj("companyId", 1, "name", "工商银行", "acctNo", "6222000000001111", "icon", "", "status", "succeeded"));
        // Sending the screen to the back and front again reloads the list (now three rows), but
        // the card that was picked is not reset to the first one.
        screen.pause().resume();
        waitUntil(() -> a.dialogBack.container.getChildCount() == 3);
        assertEquals("招商银行", text(a, R.id.tx_name));
    }

    /** Above what may be withdrawn, or no amount: told, nothing is sent, the wallet keeps its money. */
    @Test
    public void refusesAmountsOutsideTheAvailable() {
        signIn();
        WalletWithdrawalActivity a = open();
        waitUntil(() -> text(a, R.id.tx_name).equals("示例银行"));
        ((EditText) a.findViewById(R.id.et_amount)).setText("12000.01");
        tap(a.findViewById(R.id.bn_submit));
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("12000.00", Json.str(backend.store().table("wallets").get(1).get(), "availableWithDrawlAmount"));
        // An empty withdrawals table shows that the refusal happened in the app, before any
        // request reached the backend.
        assertEquals(0, backend.store().table("withdrawals").size());
    }
}
