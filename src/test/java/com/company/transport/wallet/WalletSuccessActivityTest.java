/*
 * Tests that WalletSuccessActivity chooses its title, note and button text from its "value" extra
 * alone. No sign-in is made, so building the page and reading these texts needs no signed-in user.
 */
package com.company.transport.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The wallet's result page, by its extra value. */
public class WalletSuccessActivityTest extends BackendTest {

    /**
     * A fresh activity is built for each value, so one page's state cannot leak into the other's
     * checks.
     */
    private WalletSuccessActivity open(String value) {
        return Robolectric.buildActivity(WalletSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletSuccessActivity.class).putExtra("value", value)).setup().get();
    }

    /** failed: the failed title and 前往修改; withdrawal: the withdrawal note and 完成, which closes the page. */
    @Test
    public void showsTheResultOfItsValue() {
        WalletSuccessActivity failed = open("failed");
        assertEquals("认证申请失败", ((TextView) failed.findViewById(R.id.tx_title)).getText().toString());
        assertEquals("前往修改", ((Button) failed.findViewById(R.id.bn_back)).getText().toString());

        WalletSuccessActivity done = open("withdrawal");
        assertEquals("我们将在24小时内处理您的提现申请", ((TextView) done.findViewById(R.id.tx_content)).getText().toString());
        assertEquals("完成", ((Button) done.findViewById(R.id.bn_back)).getText().toString());
        // For the withdrawal value, the single button only closes the page; the test checks
        // finishing and starts nothing else.
        tap(done.findViewById(R.id.bn_back));
        assertTrue(done.isFinishing());
    }
}
