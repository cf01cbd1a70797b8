package com.company.transport.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.stub.Json;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Bind a pending card, as a card of the wallet home opens it (extra id). */
public class WalletBindActivityTest extends BackendTest {

    private WalletBindActivity open(int id) {
        return Robolectric.buildActivity(WalletBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletBindActivity.class).putExtra("id", id)).setup().get();
    }

    /** 确认绑定 on the pending card: it is bound, told, the screen closes; on a bound card: the reply's message, the screen stays. */
    @Test
    public void bindsAPendingCardOnly() {
        signIn();
        WalletBindActivity a = open(2);
        tap(a.findViewById(R.id.bn_confirm));
        waitUntil(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("succeeded", Json.str(backend.store().table("bankCards").get(2).get(), "status"));

        WalletBindActivity again = open(1);
        tap(again.findViewById(R.id.bn_confirm));
        waitUntil(() -> "该银行卡已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
