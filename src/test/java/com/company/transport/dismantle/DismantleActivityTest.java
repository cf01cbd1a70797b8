/*
 * Drives the dismantle form from a list row's button to the preview, then checks the stored
 * contract and sub-contract. The static helpers open, type, error, pickDeadline and fill are
 * shared with the other dismantle tests. open moves inventory row 1's sign deadline two days
 * ahead, loads the list and builds the form from the intent the row's button started. fill then
 * enters a valid two-trip dismantle, and the preview and store assertions below are computed from
 * its figures.
 */
package com.company.transport.dismantle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Dismantle a contract from the dismantle list's row, through the preview. */
public class DismantleActivityTest extends BackendTest {

    /** The dismantle form as the list row's 拆转 button opens it, with the contract loaded. */
    static DismantleActivity open(int position) {
        // a sign deadline two days ahead keeps the hour picker short
        String sign = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400000L)) + " 23:00:00";
        // This is written before the list loads, so the form built below reads the new deadline.
        // 86400000 ms is one day, which makes the date part the day after tomorrow.
        backend.store().table("inventories").update(1, com.google.gson.JsonParser.parseString("{\"signDeadline\":\"" + sign + "\"}").getAsJsonObject());
        DismantleListActivity list = Robolectric.buildActivity(DismantleListActivity.class, new Intent()).setup().get();
        // The list fills asynchronously, and tapping before both rows exist would find no view
        // holder.
        waitUntil(() -> list.getAdapter().getData().size() == 2);
        tap(DismantleListActivityTest.row(list, position, R.id.bn_dismantle));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be taken only once.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DismantleActivity.class.getName(), intent.getComponent().getClassName());
        DismantleActivity a = Robolectric.buildActivity(DismantleActivity.class, intent).setup().get();
        // The test treats the 吨 suffix on the remaining-tonnage field as the sign that the
        // contract detail has been shown and the form is ready for input.
        waitUntil(() -> DismantleListActivityTest.content(a.findViewById(R.id.item_remainTrainNum)).endsWith("吨"));
        return a;
    }

    /**
     * Sets the text of a FormLabel's own EditText, then drains the main looper so that whatever
     * the form posts in reaction has run before the caller asserts.
     */
    static void type(DismantleActivity a, int id, String text) {
        ((FormLabel) a.findViewById(id)).getEditText().setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the FormLabel's error text only while its error view is visible, and an empty string
     * otherwise, so callers compare against "" to mean no error is shown.
     */
    static String error(View formLabel) {
        TextView error = formLabel.findViewById(R.id.tx_error);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    /** Picks the first hour the deadline picker offers. */
    static void pickDeadline(DismantleActivity a) {
        // Idling after the tap lets the dialog open before its confirm button is looked up.
        // Confirming without scrolling takes the first hour offered.
        tap(a.findViewById(R.id.item_orderDeadline));
        shadowOf(Looper.getMainLooper()).idle();
        a.getTimesDialog().getDialog().contentView.findViewById(R.id.bn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two trips at 900 元/t, 1000 元 bespoke, 2000 元 break, the first hour offered as deadline. */
    static void fill(DismantleActivity a) {
        type(a, R.id.item_trainNumber, "2");
        type(a, R.id.item_linePrice, "900");
        type(a, R.id.item_bespokeCash_2, "1000");
        // each amount's percent comes back by its own request: one at a time, so the replies keep their order
        waitUntil(() -> !((FormLabel) a.findViewById(R.id.item_bespokePercent)).getValue().isEmpty());
        type(a, R.id.item_breakCash_2, "2000");
        // breakInfo holds the amount formatted to two decimals, so a typed 2000 becomes 2000.00.
        // Waiting on it ensures the break amount has reached the view model before the deadline is
        // picked.
        waitUntil(() -> "2000.00".equals(a.getViewModel().breakInfo.getValue().get("breakCash").getAsString()));
        pickDeadline(a);
    }

    @Test
    public void dismantlesTwoTripsThroughThePreview() {
        signIn();
        DismantleActivity a = open(1);
        // Before any input the form shows the whole contract: 240 t left over 8 trips, which is 30
        // t a trip.
        assertEquals("江苏省南京市玄武区示例路1号", ((TextView) a.findViewById(R.id.tx_loadFullAddress)).getText().toString());
        assertEquals("240吨", DismantleListActivityTest.content(a.findViewById(R.id.item_remainTrainNum)));
        assertEquals("8车", DismantleListActivityTest.content(a.findViewById(R.id.item_bespokeCash)));
        fill(a);
        // onCheck returning true means every filled field passed validation, and the submit below
        // relies on that.
        assertTrue(a.onCheck());

        tap(a.findViewById(R.id.bn_submit));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(DismantlePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The form hands the preview a tx extra of "A". The preview's save test below starts from
        // this same kind of intent.
        assertEquals("A", preview.getStringExtra("tx"));
        DismantlePreviewActivity p = Robolectric.buildActivity(DismantlePreviewActivity.class, preview).setup().get();
        // 2 of 8 trips of 240 t at 900 元/t: 60 t, 54000 元
        assertEquals("60吨", DismantleListActivityTest.content(p.findViewById(R.id.item_totalProductNum)));
        assertEquals("2车", DismantleListActivityTest.content(p.findViewById(R.id.item_totalTrainNum)));
        assertEquals("1000.00元", DismantleListActivityTest.content(p.findViewById(R.id.item_bespokeCash)));
        assertEquals("2000.00元", DismantleListActivityTest.content(p.findViewById(R.id.item_breakCash)));
        // Submit stays disabled until the ic_select toggle is tapped.
        assertFalse(p.findViewById(R.id.bn_submit).isEnabled());
        tap(p.findViewById(R.id.ic_select));
        assertTrue(p.findViewById(R.id.bn_submit).isEnabled());
        tap(p.findViewById(R.id.bn_submit));
        waitUntil(p::isFinishing);
        // After a successful submit the preview finishes with result code 202, and the same code
        // is fed back to the form at the end.
        assertEquals(202, shadowOf(p).getResultCode());
        assertEquals("拆转成功", ShadowToast.getTextOfLatestToast());
        JsonObject inv = backend.store().table("inventories").by("psn", "TP_PRODUCT202407010001").get();
        // The contract drops from 8 to 6 trips and from 240 t to 180 t, the 60 t going to the two
        // trips.
        assertEquals(6, inv.get("remainTrainNum").getAsInt());
        assertEquals(180.0, inv.get("remainProductNum").getAsDouble(), 0.001);
        // Exactly one sub-contract is stored under this contract's psn.
        assertEquals(1, backend.store().table("subContracts").where(o -> o.get("psn").getAsString().equals("TP_PRODUCT202407010001")).size());

        // Handing the preview's 202 back to the form is what makes the form finish as well.
        shadowOf(a).receiveResult(preview, 202, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveKeepsTheDismantleUnpublished() {
        signIn();
        DismantleActivity a = open(1);
        fill(a);
        // Saving from the form itself finishes it without opening the preview.
        tap(a.findViewById(R.id.bn_save));
        waitUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject sub = backend.store().table("subContracts").where(o -> o.get("psn").getAsString().equals("TP_PRODUCT202407010001")).get(0);
        // The saved dismantle is stored as unpublished, yet the contract's trips already drop from
        // 8 to 6, the same as after a submit.
        assertEquals("未发布", sub.get("stateName").getAsString());
        assertEquals(6, backend.store().table("inventories").by("psn", "TP_PRODUCT202407010001").get().get("remainTrainNum").getAsInt());
    }

    @Test
    public void thePreviewsSaveKeepsTheDismantleUnpublished() {
        signIn();
        DismantleActivity a = open(1);
        fill(a);
        tap(a.findViewById(R.id.bn_submit));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        DismantlePreviewActivity p = Robolectric.buildActivity(DismantlePreviewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        tap(p.findViewById(R.id.bn_save));
        waitUntil(p::isFinishing);
        // The preview's save also finishes with 202, so the form would close the same way as after
        // a submit.
        assertEquals(202, shadowOf(p).getResultCode());
        assertEquals("未发布", backend.store().table("subContracts").where(o -> o.get("psn").getAsString().equals("TP_PRODUCT202407010001")).get(0).get("stateName").getAsString());
    }

    @Test
    public void cashShowsItsPercentAndKeepsItInRange() {
        signIn();
        DismantleActivity a = open(1);
        // Two trips at 900 元/t make a total of 54000 元 (60 t × 900), and the percent checks below
        // are taken against that total.
        type(a, R.id.item_trainNumber, "2");
        type(a, R.id.item_linePrice, "900");
        // 200 of 54000 元 is 0.37 %, a whole 0 %: below the 1 % a bespoke needs
        type(a, R.id.item_bespokeCash_2, "200");
        waitUntil(() -> !((FormLabel) a.findViewById(R.id.item_bespokePercent)).getValue().isEmpty());
        // The percent is shown as a whole number, so 0.37 % reads as 0.
        assertEquals("0", ((FormLabel) a.findViewById(R.id.item_bespokePercent)).getValue());
        assertEquals("预约金比例需在1%~10%之间", error(a.findViewById(R.id.item_bespokeCash_2)));
        // a break below the bespoke
        type(a, R.id.item_bespokeCash_2, "1000");
        waitUntil(() -> error(a.findViewById(R.id.item_bespokeCash_2)).isEmpty());
        // With the bespoke at 1000 元, a break of 800 元 is less than it and is rejected.
        type(a, R.id.item_breakCash_2, "800");
        waitUntil(() -> !((FormLabel) a.findViewById(R.id.item_breakPercent)).getValue().isEmpty());
        assertEquals("保证金金额必须大于预约金金额", error(a.findViewById(R.id.item_breakCash_2)));
        // by percent: 60 % of a break is above the 50 % allowed; the percent fields show for type 2
        tap(((android.view.ViewGroup) a.findViewById(R.id.item_breakType).findViewById(R.id.ly_content)).getChildAt(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_breakPercent).getVisibility());
        type(a, R.id.item_breakPercent, "60");
        // 60 is above the 50 % ceiling, and the error shows on the percent field rather than the
        // cash field.
        assertEquals("保证金比例需在1%~50%之间", error(a.findViewById(R.id.item_breakPercent)));
        // more trips than are left
        type(a, R.id.item_trainNumber, "9");
        // 9 trips exceeds the 8 left, so the trip count is rejected.
        assertEquals("邀约车次必须小于剩余车次并且大于0", error(a.findViewById(R.id.item_trainNumber)));
        // A single failing field is enough for onCheck to return false.
        assertFalse(a.onCheck());
    }

    @Test
    public void deadlineRunsFromTheNextHourToTheSignDeadline() throws Exception {
        signIn();
        DismantleActivity a = open(1);
        // This is taken before the picker opens, so the expected first hour is one hour after this
        // moment, truncated to the hour.
        Date before = new Date();
        pickDeadline(a);
        // 3600000 ms is one hour. For example, at 14:20 the first hour offered is 15, stored as
        // 15:00:00 and shown as 15时.
        String first = new SimpleDateFormat("yyyy-MM-dd HH").format(new Date(before.getTime() + 3600000));
        // The view model stores the pick as a full timestamp ending in :00:00, while the field
        // shows the hour followed by 时.
        assertEquals(first + ":00:00", a.getViewModel().issue.getValue().get("orderDeadline").getAsString());
        assertEquals(first + "时", ((TextView) a.findViewById(R.id.item_orderDeadline).findViewById(R.id.tx_content)).getText().toString());

        // a contract whose sign deadline has passed offers no hours
        backend.store().table("inventories").update(2, com.google.gson.JsonParser.parseString("{\"signDeadline\":\"2020-01-01 23:00:00\"}").getAsJsonObject());
        DismantleActivity late = open(0);
        tap(late.findViewById(R.id.item_orderDeadline));
        shadowOf(Looper.getMainLooper()).idle();
        // No hour lies between now and a past deadline, so the dialog never shows and the field
        // stays empty.
        assertFalse(late.getTimesDialog().getDialog().dialog.isShowing());
        assertEquals("", ((FormItem) late.findViewById(R.id.item_orderDeadline)).getValue());
    }
}
