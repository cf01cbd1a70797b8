/*
 * Checks the percent limits of the capacity form in two ways. The validator singletons are called
 * directly; they return an empty string when a value passes and the range message when it does
 * not. The live form is then driven, where each message appears in the field's tx_error view,
 * along with the rule tying the break percent to the bespoke percent.
 */
package com.company.transport.publish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.company.core.component.FormLabel;
import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The percent rules of the capacity form: bespoke 1~10, break 1~50 and not below bespoke, split profit 0~100. */
public class PercentValidatorTest extends BackendTest {

    @Test
    public void bespokeAndSplitProfitBounds() {
        // An empty input yields no message, and the bounds are inclusive: 1 and 10 pass while 0.5
        // and 10.5 fail.
        assertEquals("", BespokePercentValidator.INSTANCE.invoke(""));
        assertEquals("", BespokePercentValidator.INSTANCE.invoke("1"));
        assertEquals("", BespokePercentValidator.INSTANCE.invoke("10"));
        assertEquals("预约金比例范围1~10%", BespokePercentValidator.INSTANCE.invoke("0.5"));
        assertEquals("预约金比例范围1~10%", BespokePercentValidator.INSTANCE.invoke("10.5"));
        // Zero passes for split profit, unlike bespoke, while 100.5 and negative values fail.
        assertEquals("", SplitProfitPercentValidator.INSTANCE.invoke("0"));
        assertEquals("", SplitProfitPercentValidator.INSTANCE.invoke("100"));
        assertEquals("车队利润比例范围0~100%", SplitProfitPercentValidator.INSTANCE.invoke("100.5"));
        assertEquals("车队利润比例范围0~100%", SplitProfitPercentValidator.INSTANCE.invoke("-1"));
    }

    static String error(FreightPublishActivity a, int id) {
        // Reads the error text view inside the form item, not the item's own value.
        return ((TextView) a.findViewById(id).findViewById(R.id.tx_error)).getText().toString();
    }

    @Test
    public void breakPercentNotBelowBespoke() {
        signIn();
        FreightPublishActivity a = Robolectric.buildActivity(FreightPublishActivity.class, new Intent()).setup().get();
        // a lone "." is taken as the "0." the field shows: out of range, with no crash or endless rewrite
        ((FormLabel) a.findViewById(R.id.item_breakPercent)).getEditText().setText(".");
        assertEquals("0.", ((FormLabel) a.findViewById(R.id.item_breakPercent)).getValue());
        assertEquals("保证金比例范围1~50%", error(a, R.id.item_breakPercent));
        ((FormLabel) a.findViewById(R.id.item_bespokePercent)).getEditText().setText("5");
        ((FormLabel) a.findViewById(R.id.item_breakPercent)).getEditText().setText("3");
        assertEquals("保证金比例必须大于等于预约金比例", error(a, R.id.item_breakPercent));
        ((FormLabel) a.findViewById(R.id.item_breakPercent)).getEditText().setText("60");
        assertEquals("保证金比例范围1~50%", error(a, R.id.item_breakPercent));
        ((FormLabel) a.findViewById(R.id.item_bespokePercent)).getEditText().setText("12");
        assertEquals("预约金比例范围1~10%", error(a, R.id.item_bespokePercent));
    }
}
