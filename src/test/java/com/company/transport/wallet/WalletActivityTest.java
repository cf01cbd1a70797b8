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
import org.robolectric.RuntimeEnvironment;

import app.transport.dialog.BankItem;

/** The wallet home, as the Mine tab's 钱包 opens it. */
public class WalletActivityTest extends BackendTest {

    private WalletActivity open() {
        return Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
    }

    private static String text(WalletActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Totals and cards show; 提现 opens the withdrawal with the amounts; a card opens its binding. */
    @Test
    public void showsTotalsAndCards() {
        signIn();
        WalletActivity a = open();
        waitUntil(() -> !text(a, R.id.totalAmount).isEmpty() && ((LinearLayout) a.findViewById(R.id.ly_container)).getChildCount() == 2 && "succeeded".equals(a.getStatus()));
        assertEquals("20000.00", text(a, R.id.totalAmount));
        assertEquals("5000.00", text(a, R.id.waitPayAmount));
        assertEquals("15000.00", text(a, R.id.availableAmount));
        tap(a.findViewById(R.id.bn_withdrawal));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WalletWithdrawalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12000.00", next.getStringExtra("availableWithDrawlAmount"));
        tap(((LinearLayout) a.findViewById(R.id.ly_container)).getChildAt(1));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(WalletBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
    }

    /** Each open status gives its dialog: auditing → 审核中 (confirm closes the wallet), failure → 修改资料, need_verify → 继续开通. */
    @Test
    public void openStatusDialogs() {
        signIn();
        backend.store().table("wallets").update(1, Json.obj("opened", false));
        String[][] cases = {{"auditing", "确认"}, {"failure", "修改资料"}, {"need_verify", "继续开通"}};
        for (String[] c : cases) {
            backend.store().table("walletApplications").insert(Json.obj("companyId", 1, "status", c[0], "remark", "资料不全", "createTime", com.company.transport.stub.Store.now()));
            WalletActivity a = open();
            waitUntil(() -> a.getConfirmDialog().getDialog().isShowing());
            android.view.View root = a.getConfirmDialog().getDialog().findViewById(R.id.confirm_button);
            assertEquals(c[1], ((TextView) root).getText().toString());
        }
    }
}
