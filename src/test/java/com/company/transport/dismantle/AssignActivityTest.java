package com.company.transport.dismantle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.transport.BackendTest;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The dismantle form with issue way 指派 asks for a driver or fleet of the company. */
public class AssignActivityTest extends BackendTest {

    /** Opens the picker from [a]'s assignee item, taps the row named [name], and hands the result back. */
    static void assign(DismantleActivity a, String name) {
        tap(a.findViewById(R.id.item_assign));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(AssignActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TP_CONTINUE202407010002", intent.getStringExtra("data"));
        AssignActivity picker = Robolectric.buildActivity(AssignActivity.class, intent).setup().get();
        LinearLayout rows = picker.findViewById(R.id.ly_content);
        waitUntil(() -> rows.getChildCount() == 3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tx_name)).getText().toString().equals(name)) tap(rows.getChildAt(i));
        }
        assertTrue(picker.isFinishing());
        assertEquals(206, shadowOf(picker).getResultCode());
        shadowOf(a).receiveResult(intent, 206, shadowOf(picker).getResultIntent());
    }

    @Test
    public void assignsADriverOrAFleet() throws InterruptedException {
        signIn();
        DismantleActivity a = DismantleActivityTest.open(1);
        tap(((ViewGroup) a.findViewById(R.id.item_issueWay).findViewById(R.id.ly_content)).getChildAt(2));
        assertEquals(0, a.findViewById(R.id.item_assign).getVisibility());

        // an outside driver: one trip, cash still to be agreed
        assign(a, "赵师傅");
        assertEquals("赵师傅", ((FormItem) a.findViewById(R.id.item_assign)).getValue());
        assertEquals("1", ((FormLabel) a.findViewById(R.id.item_trainNumber)).getValue());
        assertFalse(((FormLabel) a.findViewById(R.id.item_trainNumber)).getEditText().isEnabled());
        assertTrue(((FormLabel) a.findViewById(R.id.item_bespokeCash_2)).getEditText().isEnabled());

        // the company's own fleet: no bespoke or break cash (a second tap on the item counts after a second)
        Thread.sleep(1100);
        assign(a, "南京一队");
        assertEquals("王师傅,赵师傅(2人)", ((FormItem) a.findViewById(R.id.item_assign)).getValue());
        assertEquals("0", ((FormLabel) a.findViewById(R.id.item_bespokeCash_2)).getValue());
        assertFalse(((FormLabel) a.findViewById(R.id.item_breakCash_2)).getEditText().isEnabled());
        assertTrue(((FormLabel) a.findViewById(R.id.item_trainNumber)).getEditText().isEnabled());
    }
}
