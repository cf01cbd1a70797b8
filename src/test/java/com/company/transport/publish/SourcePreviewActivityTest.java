/*
 * Opens the cargo-source preview with a fixed contract in the data extra and checks the figures it
 * shows, its agreement links, and what publishing and saving do. Publishing needs the agreement
 * box ticked first: a successful publish finishes with 202 and a toast, while saving a draft
 * finishes with 201. After backend.reset the same publish is refused and the preview stays open.
 */
package com.company.transport.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.company.core.component.TitleText;
import com.company.transport.BackendTest;
import com.company.transport.R;
import com.company.transport.web.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The preview the publish screen opens (data = the contract of the three steps): figures, agreement, publish, save. */
public class SourcePreviewActivityTest extends BackendTest {

    /**
     * A single contract with one line, 3 trips, 90 of one product, a bespoke cash of 300 and
     * issueWay 1; linePrice 60 over mileage 400 is what the per-km price below is checked against.
     */
    static final String CONTRACT = "{\"contractInfoVo\":[{"
            + "\"transportLines\":{\"loadAddressName\":\"江苏省 南京市 鼓楼区\",\"unloadAddressName\":\"浙江省 宁波市 海曙区\","
            + "\"loadFullAddress\":\"江苏省南京市鼓楼区示例路3号\",\"unloadFullAddress\":\"浙江省宁波市海曙区示例路4号\",\"linePrice\":\"60\",\"mileage\":\"400\","
            + "\"startTime\":\"2030-01-01 00:00:00\",\"endTime\":\"2030-02-01 00:00:00\"},"
            + "\"transport\":{\"trainNumber\":\"3\"},\"products\":[{\"productNameName\":\"玉米\",\"num\":\"90\",\"unit\":1}],"
            + "\"breakInfo\":{\"bespokeCash\":\"300\",\"breakCash\":\"100\"},\"issue\":{\"issueWay\":1}}]}";

    /** Signed in with the company the profile gives (companyId 1), as the publish entry requires. */
    void signInWithCompany() {
        signIn();
        // The company id goes into preferences after signIn, so it is in place before any preview
        // is built.
        new app.ui.util.SharedPreferencesUtils(org.robolectric.RuntimeEnvironment.getApplication()).setCompanyId("1");
    }

    static SourcePreviewActivity open() {
        return Robolectric.buildActivity(SourcePreviewActivity.class, new Intent().putExtra("data", CONTRACT)).setup().get();
    }

    static String content(SourcePreviewActivity a, int id) {
        // Casting to TitleText first makes a wrong id fail with ClassCastException instead of
        // reading some other view.
        return ((TextView) ((TitleText) a.findViewById(id)).findViewById(R.id.tx_content)).getText().toString();
    }

    @Test
    public void showsTheFiguresAndPublishesOnceAgreed() {
        signInWithCompany();
        SourcePreviewActivity a = open();
        assertEquals("江苏省南京市鼓楼区示例路3号", ((TextView) a.findViewById(R.id.tx_loadFullAddress)).getText().toString());
        assertEquals("90吨", content(a, R.id.item_totalProductNum));
        assertEquals("3车", content(a, R.id.item_totalTrainNum));
        assertEquals("300元", content(a, R.id.item_bespokeCash));
        // price per km: 60 / 400
        assertEquals("0.15", ((TextView) a.findViewById(R.id.tx_preLinePrice)).getText().toString());

        // the second agreement link opens its page
        Spanned agree = (Spanned) ((TextView) a.findViewById(R.id.tx_agree)).getText();
        ClickableSpan[] links = agree.getSpans(0, agree.length(), ClickableSpan.class);
        // Calls the span's onClick directly; index 1 depends on the order of the links in the
        // text.
        links[1].onClick(a.findViewById(R.id.tx_agree));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("货物运输协议（非网货版）", page.getStringExtra("navTitle"));

        View submit = a.findViewById(R.id.bn_submit);
        // Submit stays disabled until the agreement box ic_select is tapped.
        assertFalse(submit.isEnabled());
        tap(a.findViewById(R.id.ic_select));
        assertTrue(submit.isEnabled());
        tap(submit);
        waitUntil(a::isFinishing);
        assertEquals(202, shadowOf(a).getResultCode());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Exactly one product row has this product name, and the string trainNumber "3" is stored
        // as the number 3.
        List<JsonObject> mine = backend.store().table("products").where(p -> p.get("productNameName").getAsString().equals("玉米"));
        assertEquals(1, mine.size());
        assertEquals(3, mine.get(0).get("totalTrainNum").getAsInt());
    }

    @Test
    public void savesTheDraftOrShowsWhyNot() {
        signInWithCompany();
        SourcePreviewActivity a = open();
        tap(a.findViewById(R.id.bn_save));
        waitUntil(a::isFinishing);
        assertEquals(201, shadowOf(a).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The draft saved from the preview is recorded at step 3.
        assertEquals(1, backend.store().table("drafts").where(d -> d.get("step").getAsInt() == 3).size());

        // a refused publish (not signed in) keeps the preview open with the server's message
        backend.reset();
        SourcePreviewActivity b = open();
        tap(b.findViewById(R.id.ic_select));
        tap(b.findViewById(R.id.bn_submit));
        // More than one toast is needed because the first came from the save above; the count
        // passes one only when the refused publish shows its message.
        waitUntil(() -> ShadowToast.shownToastCount() > 1);
        assertFalse(b.isFinishing());
    }
}
