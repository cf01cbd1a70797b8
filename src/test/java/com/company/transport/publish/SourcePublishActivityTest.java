package com.company.transport.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.company.core.component.FormLabel;
import com.company.transport.BackendTest;
import com.company.transport.MainActivity;
import com.company.transport.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: publishing a cargo source in three steps, from the Workbench's 发布货源 tile to the preview; each step's checks. */
public class SourcePublishActivityTest extends BackendTest {

    /** Opens the form from the Workbench's 发布货源 tile (the caller has signed in) and waits for its lists. */
    static SourcePublishActivity open() {
        new app.ui.util.SharedPreferencesUtils(org.robolectric.RuntimeEnvironment.getApplication()).setRealnameState(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.findViewById(R.id.im_source));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SourcePublishActivity.class.getName(), intent.getComponent().getClassName());
        SourcePublishActivity a = Robolectric.buildActivity(SourcePublishActivity.class, intent).setup().get();
        waitUntil(() -> a.getStep1().vehicleTypeDialog != null && a.getStep1().productCategoryDialog.options.size() == 3
                && a.getStep1().vehicleTypeDialog.getOptions().size() > 0 && a.cityData.size() > 0);
        return a;
    }

    static void type(FormLabel label, String text) {
        label.getEditText().setText(text);
    }

    /** Fills step 1: category 钢材, name 螺纹钢, 100 t in 4 trips on a 厢式货车. */
    static void fillStep1(SourcePublishActivity a) {
        a.getStep1().productCategoryDialog.setValue("001");
        a.getStep1().productCategoryDialog.onConfirm();
        waitUntil(() -> a.getStep1().productNameDialog.options.size() == 2);
        a.getStep1().productNameDialog.setValue("00101");
        a.getStep1().productNameDialog.onConfirm();
        type(a.getStep1().item_num, "100");
        a.getStep1().vehicleTypeDialog.setValue("001");
    }

    /** Picks a region (1003) and a point (1001) for the load (0) or unload (1) side. */
    static void place(SourcePublishActivity a, int side, String names, String codes, String place) {
        a.onActivityResult(side, 1003, new Intent().putExtra("names", names).putExtra("codes", codes));
        a.onActivityResult(side, 1001, new Intent().putExtra("data", place));
    }

    static void fillStep2(SourcePublishActivity a) {
        place(a, 0, "江苏省 南京市 玄武区", "320000,320100,320102",
                "{name:'南京玄武物流园',address:'示例大道88号',province:'江苏省',city:'南京市',area:'玄武区',location:{lat:32.05,lng:118.8}}");
        place(a, 1, "上海市 上海市 浦东新区", "310000,310100,310115",
                "{name:'上海浦东物流园',address:'示例路100号',province:'上海市',city:'上海市',area:'浦东新区',location:{lat:31.22,lng:121.54}}");
        tap(a.getStep2().item_orderDeadline);
        a.getStep2().timesDialog.getRequest().invoke("2026-12-30 10:00:00");
    }

    static String content(View titleText) {
        return ((android.widget.TextView) titleText.findViewById(R.id.tx_content)).getText().toString();
    }

    static boolean canGoOn(SourcePublishActivity a) {
        return a.findViewById(R.id.bn_submit).isEnabled();
    }

    @Test
    public void publishesFromTheTileThroughThreeStepsToThePreview() throws Exception {
        signIn();
        SourcePublishActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.step_1).getVisibility());
        fillStep1(a);
        type(a.getStep1().item_trainNumber, "4");
        assertEquals("螺纹钢", a.getStep1().item_productName.getContent());
        assertTrue(canGoOn(a));
        tap(a.findViewById(R.id.bn_submit));
        waitUntil(() -> a.getViewModel().step == 2);
        // step 1 is the saved draft
        JsonObject draft = backend.store().table("drafts").all().get(0);
        assertEquals(1, draft.get("step").getAsInt());
        assertEquals(View.VISIBLE, a.findViewById(R.id.step_2).getVisibility());

        fillStep2(a);
        waitUntil(() -> !content(a.getStep2().item_mileage).isEmpty());
        assertEquals("江苏省示例大道88号南京玄武物流园", a.getStep2().item_loadFullAddress.getContent());
        assertEquals("320000,320100,320102", app.ui.util.ToastUtils.getString(a.getViewModel().transportLine, "loadAddress"));
        Thread.sleep(1100);
        tap(a.findViewById(R.id.bn_submit));
        waitUntil(() -> a.getViewModel().step == 3);

        type(a.getStep3().item_linePrice, "50");
        type(a.getStep3().item_bespokeCash, "100");
        type(a.getStep3().item_breakCash, "200");
        waitUntil(() -> content(a.getStep3().item_expectCost).equals("5000.00元"));
        Thread.sleep(1100);
        tap(a.findViewById(R.id.bn_submit));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent preview = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SourcePreviewActivity.class.getName(), preview.getComponent().getClassName());
        JsonObject contract = JsonParser.parseString(preview.getStringExtra("data")).getAsJsonObject()
                .getAsJsonArray("contractInfoVo").get(0).getAsJsonObject();
        assertEquals("100", contract.getAsJsonArray("products").get(0).getAsJsonObject().get("num").getAsString());
        assertEquals("50", contract.getAsJsonObject("transportLines").get("linePrice").getAsString());

        // the preview submits: the source is published and the form closes (202)
        SourcePreviewActivity p = Robolectric.buildActivity(SourcePreviewActivity.class, preview).setup().get();
        tap(p.findViewById(R.id.ic_select));
        tap(p.findViewById(R.id.bn_submit));
        waitUntil(p::isFinishing);
        assertEquals(1, backend.store().table("products").where(o -> o.get("linePrice").getAsString().equals("50")).size());
        a.onActivityResult(2, shadowOf(p).getResultCode(), null);
        assertTrue(a.isFinishing());
    }
}
