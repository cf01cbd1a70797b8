/*
 * Exercises the capacity publish form opened with an empty intent: picking a fleet, places and a
 * price, computing the expected cost, previewing and publishing, confirming before leaving, and
 * the date pickers. Results from the fleet and city pickers are handed in by calling
 * onActivityResult directly with the result codes those screens return (206 for a fleet, 1003 for
 * a place). The form's view model holds the transport lines and transport info that the tests
 * read, and the backend store is checked once the preview has submitted.
 */
package com.company.transport.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.company.core.component.FormLabel;
import com.company.core.util.DateUtils;
import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.os.Looper;

/** Publish a capacity from the Workbench tile (no extras), through the preview. */
public class FreightPublishActivityTest extends BackendTest {

    /** What CityActivity returns (result 1003) for line [index]. */
    static Intent place(String names, String codes, int index) {
        // The request code given to onActivityResult picks the side (0 load, 1 unload), while
        // index picks which transport line receives the place.
        return new Intent().putExtra("names", names).putExtra("codes", codes).putExtra("index", index);
    }

    static void type(FreightPublishActivity a, int id, String text) {
        ((FormLabel) a.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void publishesAfterPreview() {
        signIn();
        FreightPublishActivity a = Robolectric.buildActivity(FreightPublishActivity.class, new Intent()).setup().get();
        // A fresh form defaults the transport start to nine days ahead, and submit stays disabled
        // until the required fields are filled.
        assertEquals(DateUtils.dateAfterDays(9), ((TextView) a.findViewById(R.id.tx_transportStartTime)).getText().toString());
        assertFalse(a.findViewById(R.id.bn_submit).isEnabled());

        // the fleet picker lists the company's fleets; the first goes back as result 206
        tap(a.findViewById(R.id.item_agentId));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("freight", pick.getStringExtra("from"));
        // The picker intent is built into a real AssignActivity so that its rows load; tapping the
        // first row sets result 206 and the intent handed back to the form.
        com.company.transport.dismantle.AssignActivity fleets = Robolectric.buildActivity(com.company.transport.dismantle.AssignActivity.class, pick).setup().get();
        android.view.ViewGroup rows = fleets.findViewById(R.id.ly_content);
        waitUntil(() -> rows.getChildCount() > 0);
        tap(rows.getChildAt(0));
        assertEquals(206, shadowOf(fleets).getResultCode());
        a.onActivityResult(0, 206, shadowOf(fleets).getResultIntent());
        assertEquals("南京一队", ((com.company.core.component.FormItem) a.findViewById(R.id.item_agentId)).getContent());
        type(a, R.id.item_bespokePercent, "5");
        type(a, R.id.item_breakPercent, "10");
        a.onActivityResult(0, 1003, place("江苏省 南京市 玄武区", "320000,320100,320102", 0));
        a.onActivityResult(1, 1003, place("浙江省 杭州市 西湖区", "330000,330100,330106", 0));
        // Both coordinates are resolved after the places are set, and the mileage depends on them,
        // so both are awaited before a price is entered.
        waitUntil(() -> a.viewModel.transportLines.getValue().get(0).getAsJsonObject().has("unloadLatitudeLongitude")
                && a.viewModel.transportLines.getValue().get(0).getAsJsonObject().has("loadLatitudeLongitude"));
        View way = ((android.view.ViewGroup) a.findViewById(R.id.ly_way)).getChildAt(0);
        ((FormLabel) way.findViewById(R.id.item_linePrice)).getEditText().setText("3000");
        // The mileage field fills only once a distance has been computed from the coordinates.
        waitUntil(() -> ((FormLabel) way.findViewById(R.id.item_mileage)).getValue().length() > 0);

        JsonObject line = a.viewModel.transportLines.getValue().get(0).getAsJsonObject();
        int mileage = line.get("mileage").getAsInt();
        assertTrue(mileage > 100);
        // 3000 a car a kilometre over 2 cars of the fleet
        assertEquals(3000.0 * mileage * 2, line.get("expectCost").getAsDouble(), 0.001);
        assertTrue(a.findViewById(R.id.bn_submit).isEnabled());

        tap(a.findViewById(R.id.bn_submit));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(FreightPreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The preview is built from the intent the form started, so it receives exactly the extras
        // the form put in.
        ActivityController<FreightPreviewActivity> pc = Robolectric.buildActivity(FreightPreviewActivity.class, preview).setup();
        FreightPreviewActivity p = pc.get();
        tap(p.findViewById(R.id.ic_select));
        tap(p.findViewById(R.id.bn_submit));
        // If the preview never finishes, the failure message carries the latest toast, so a
        // refusal shown as a toast appears in the report.
        try { waitUntil(p::isFinishing); } catch (AssertionError e) { throw new AssertionError("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); }
        assertEquals(202, shadowOf(p).getResultCode());
        List<JsonObject> mine = backend.store().table("transports").where(t -> t.get("companyId").getAsLong() == 1);
        // Two rows for company 1 after publishing, with the new one second, means one such row
        // existed beforehand.
        assertEquals(2, mine.size());
        assertEquals("ISSUED", mine.get(1).get("orderStatusKey").getAsString());
        // unloadAddressName is stored as an array of names with the province first, taken from the
        // names picked for request code 1.
        assertEquals("浙江省", mine.get(1).getAsJsonArray("unloadAddressName").get(0).getAsString());
    }

    @Test
    public void backAskedWhenUnsaved() {
        signIn();
        FreightPublishActivity a = Robolectric.buildActivity(FreightPublishActivity.class, new Intent()).setup().get();
        tap(a.findViewById(R.id.bn_back));
        // Back with an unsaved form shows the confirm dialog instead of finishing; confirming it
        // then finishes the form.
        assertTrue(a.confirmDialog.dialog.isShowing());
        assertFalse(a.isFinishing());
        tap(a.confirmDialog.dialog.findViewById(R.id.confirm_button));
        assertTrue(a.isFinishing());
    }

    /** 接单截止 and 运输周期 are picked in the date picker: the first offered hour, then the first and last day. */
    @Test
    public void picksTheDatesInTheDatePicker() {
        signIn();
        FreightPublishActivity a = Robolectric.buildActivity(FreightPublishActivity.class, new Intent()).setup().get();
        // The expected deadline is the next whole hour: at 14:25 it is 15:00:00 the same day, and
        // at 23:25 the date rolls over to 00:00:00 the next day.
        String nextHour = new SimpleDateFormat("yyyy-MM-dd HH").format(new Date(System.currentTimeMillis() + 3600000)) + ":00:00";
        tap(a.findViewById(R.id.item_bespokeEndTime));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.timesDialog.getDialog().dialog.isShowing());
        // performClick on the dialog's confirm button takes whatever value the picker offers
        // first.
        a.timesDialog.getDialog().contentView.findViewById(R.id.bn_confirm).performClick();
        assertEquals(nextHour, a.viewModel.transportInfoVo.getValue().get("bespokeEndTime").getAsString());

        tap(a.findViewById(R.id.item_tradeTimes));
        // Confirming the first day opens the picker again for the last day; the title check shows
        // it is the end-time step.
        a.timesDialog.getDialog().contentView.findViewById(R.id.bn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the last day is asked next, from the first day on
        assertTrue(a.timesDialog.getDialog().dialog.isShowing());
        assertEquals("运输结束时间", ((TextView) a.timesDialog.getDialog().contentView.findViewById(R.id.tx_title)).getText().toString());
        a.timesDialog.getDialog().contentView.findViewById(R.id.bn_confirm).performClick();
        // Both days confirmed at their first offered value come out as tomorrow.
        assertEquals(DateUtils.dateAfterDays(1), ((TextView) a.findViewById(R.id.tx_transportStartTime)).getText().toString());
        assertEquals(DateUtils.dateAfterDays(1), ((TextView) a.findViewById(R.id.tx_transportEndTime)).getText().toString());
    }
}
