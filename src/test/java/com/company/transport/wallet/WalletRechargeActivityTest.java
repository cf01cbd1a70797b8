package com.company.transport.wallet;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 充值: the account to transfer into, as the wallet's 充值 opens it. */
public class WalletRechargeActivityTest extends BackendTest {

    private WalletRechargeActivity open() {
        return Robolectric.buildActivity(WalletRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletRechargeActivity.class)).setup().get();
    }

    private static String text(WalletRechargeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The virtual account shows; 复制 puts the account number on the clipboard and says so. */
    @Test
    public void showsAndCopiesTheAccount() {
        signIn();
        WalletRechargeActivity a = open();
        waitUntil(() -> !text(a, R.id.virtualBankCode).isEmpty());
        assertEquals("示例物流有限公司", text(a, R.id.accountName));
        assertEquals("6200000000000001", text(a, R.id.virtualBankCode));
        assertEquals("示例银行南京分行", text(a, R.id.openBank));
        tap(a.findViewById(R.id.bn_copy_virtualBankCode));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6200000000000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("账号已复制", ShadowToast.getTextOfLatestToast());
    }

    /** A wallet not yet opened: the reply's message is told and nothing shows. */
    @Test
    public void unopenedWalletIsTold() {
        signIn();
        backend.store().table("wallets").update(1, Json.obj("opened", false));
        WalletRechargeActivity a = open();
        waitUntil(() -> "企业钱包尚未开通".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.virtualBankCode));
    }
}
