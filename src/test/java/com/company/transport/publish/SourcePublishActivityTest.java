/*
 * Walks the three-step cargo-source form opened from the launcher tile through to the preview, and
 * also opens it from the history list and from the manage list. open sets the real-name state,
 * taps the tile in MainActivity, builds the started form and waits until its pickers and city data
 * have loaded. fillStep1, place and fillStep2 then set values through the steps' dialogs and by
 * calling onActivityResult with the pickers' result codes. Moving on means tapping submit once
 * canGoOn is true and waiting for the view model's step to change, with a pause of over a second
 * before each later submit. The published source is finally looked up through the hall's search.
 */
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

/** Publishing a cargo source in three steps, from the Workbench's 发布货源 tile to the preview; each step's checks. */
public class SourcePublishActivityTest extends BackendTest {

    /** Opens the form from the Workbench's 发布货源 tile (the caller has signed in) and waits for its lists. */
    static SourcePublishActivity open() {
        // The real-name state is set before MainActivity is built; the test relies on state 3
        // letting the tile start the form.
        new app.ui.util.SharedPreferencesUtils(org.robolectric.RuntimeEnvironment.getApplication()).setRealnameState(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending fragment transactions so the tile's view exists before it is tapped.
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.findViewById(R.id.im_source));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SourcePublishActivity.class.getName(), intent.getComponent().getClassName());
        SourcePublishActivity a = Robolectric.buildActivity(SourcePublishActivity.class, intent).setup().get();
        // Waits for every list the steps use (three product categories, at least one vehicle type
        // and the city data), because fillStep1 sets values that must match loaded options.
        waitUntil(() -> a.getStep1().vehicleTypeDialog != null && a.getStep1().productCategoryDialog.options != null
                && a.getStep1().productCategoryDialog.options.size() == 3
                && a.getStep1().vehicleTypeDialog.getOptions().size() > 0 && a.cityData.size() > 0);
        return a;
    }

    static void type(FormLabel label, String text) {
        label.getEditText().setText(text);
    }

    /** Fills step 1: category 钢材, name 螺纹钢, 100 t in 4 trips on a 厢式货车. */
    static void fillStep1(SourcePublishActivity a) {
        // setValue followed by onConfirm acts like a user's pick; confirming the category loads
        // its product names, which are awaited before a name is chosen.
        a.getStep1().productCategoryDialog.setValue("001");
        a.getStep1().productCategoryDialog.onConfirm();
        waitUntil(() -> a.getStep1().productNameDialog.options != null && a.getStep1().productNameDialog.options.size() == 2);
        a.getStep1().productNameDialog.setValue("00101");
        a.getStep1().productNameDialog.onConfirm();
        type(a.getStep1().item_num, "100");
        // The vehicle type is only set, not confirmed, and the trip count is left to the caller,
        // so a test can check the button while the count is missing.
        a.getStep1().vehicleTypeDialog.setValue("001");
    }

    /** Picks a region (1003) and a point (1001) for the load (0) or unload (1) side. */
    static void place(SourcePublishActivity a, int side, String names, String codes, String place) {
        // The region (1003) goes in before the point (1001); a point sent on its own gets the area
        // toast, as the second test shows.
        a.onActivityResult(side, 1003, new Intent().putExtra("names", names).putExtra("codes", codes));
        // The place is lenient JSON with single quotes and unquoted keys, the way the picker
        // result is passed.
        a.onActivityResult(side, 1001, new Intent().putExtra("data", place));
    }

    static void fillStep2(SourcePublishActivity a) {
        place(a, 0, "江苏省 南京市 玄武区", "320000,320100,320102",
                "{name:'南京玄武物流园',address:'示例大道88号',province:'江苏省',city:'南京市',area:'玄武区',location:{lat:32.05,lng:118.8}}");
        place(a, 1, "上海市 上海市 浦东新区", "310000,310100,310115",
                "{name:'上海浦东物流园',address:'示例路100号',province:'上海市',city:'上海市',area:'浦东新区',location:{lat:31.22,lng:121.54}}");
        // Tapping the item creates and shows the deadline picker; its request callback is then
        // called directly with a fixed time instead of confirming the picker.
        tap(a.getStep2().item_orderDeadline);
        a.getStep2().timesDialog.getRequest().invoke("2026-12-30 10:00:00");
    }

    static String content(View titleText) {
        return ((android.widget.TextView) titleText.findViewById(R.id.tx_content)).getText().toString();
    }

    static boolean canGoOn(SourcePublishActivity a) {
        // Submit's enabled state tells whether the current step's checks pass.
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
        // Submitting step 1 saves a draft and moves to step 2 later, so the test waits on the view
        // model's step.
        waitUntil(() -> a.getViewModel().step == 2);
        // step 1 is the saved draft
        JsonObject draft = backend.store().table("drafts").all().get(0);
        assertEquals(1, draft.get("step").getAsInt());
        assertEquals(View.VISIBLE, a.findViewById(R.id.step_2).getVisibility());

        fillStep2(a);
        waitUntil(() -> !content(a.getStep2().item_mileage).isEmpty());
        // The full address joins province, street address and place name: 江苏省 + 示例大道88号 + 南京玄武物流园.
        assertEquals("江苏省示例大道88号南京玄武物流园", a.getStep2().item_loadFullAddress.getContent());
        // loadAddress keeps the region codes exactly as picked, comma separated.
        assertEquals("320000,320100,320102", app.ui.util.ToastUtils.getString(a.getViewModel().transportLine, "loadAddress"));
        Thread.sleep(1100);
        tap(a.findViewById(R.id.bn_submit));
        waitUntil(() -> a.getViewModel().step == 3);

        type(a.getStep3().item_linePrice, "50");
        type(a.getStep3().item_bespokeCash, "100");
        type(a.getStep3().item_breakCash, "200");
        // Worked case: 50 per ton × 100 t = 5000, shown with two decimals and the unit.
        waitUntil(() -> content(a.getStep3().item_expectCost).equals("5000.00元"));
        Thread.sleep(1100);
        tap(a.findViewById(R.id.bn_submit));
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivityForResult
        // below then removes it along with its request code.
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
        // The preview's result code is fed back to the form as it would arrive; request 2 with 202
        // finishes the form.
        a.onActivityResult(2, shadowOf(p).getResultCode(), null);
        assertTrue(a.isFinishing());

        // the hall's search lists it, newest first, with the totals the stand-in computed (50 元/t × 100 t)
        java.util.List<com.company.transport.entity.Product> hall = new java.util.ArrayList<>();
        // The view model is taken from the preview activity's provider only to run a search
        // against the same backend.
        transport.product.ProductViewModel search = new androidx.lifecycle.ViewModelProvider(p).get(transport.product.ProductViewModel.class);
        // bindSuccess collects a successful result into hall; the lambda returns Unit because it
        // is a Kotlin function type.
        app.util.CommonUtilKt.bindSuccess(search.productList, products -> { hall.addAll(products); return kotlin.Unit.INSTANCE; });
        search.searchProduct("", "");
        waitUntil(() -> !hall.isEmpty());
        // compareTo rather than equals, because BigDecimal.equals also compares scale, so 5000 and
        // 5000.00 would differ.
        assertEquals(0, new java.math.BigDecimal("5000").compareTo(hall.get(0).getExpectCost()));
        assertEquals("螺纹钢", hall.get(0).getProductNameName());
    }

    @Test
    public void eachStepHoldsTheButtonUntilItsFieldsAreFilled() throws Exception {
        signIn();
        SourcePublishActivity a = open();
        // step 1: no trip count yet
        fillStep1(a);
        // Step 1 is complete except for the trip count, so submit stays disabled until it is
        // typed.
        assertFalse(canGoOn(a));
        type(a.getStep1().item_trainNumber, "4");
        assertTrue(canGoOn(a));
        tap(a.findViewById(R.id.bn_submit));
        waitUntil(() -> a.getViewModel().step == 2);
        // step 2: both places but no order deadline
        assertFalse(canGoOn(a));
        place(a, 0, "江苏省 南京市 玄武区", "320000,320100,320102",
                "{name:'南京玄武物流园',address:'示例大道88号',province:'江苏省',city:'南京市',area:'玄武区',location:{lat:32.05,lng:118.8}}");
        place(a, 1, "上海市 上海市 浦东新区", "310000,310100,310115",
                "{name:'上海浦东物流园',address:'示例路100号',province:'上海市',city:'上海市',area:'浦东新区',location:{lat:31.22,lng:121.54}}");
        // Both places are set but there is no deadline yet.
        assertFalse(canGoOn(a));
        // a point without its region is refused
        a.onActivityResult(0, 1001, new Intent().putExtra("data", "{name:'x',address:'y'}"));
        waitUntil(() -> "请选择具体区域地址".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // fillStep2 sets both sides again together with the deadline, which enables submit.
        fillStep2(a);
        assertTrue(canGoOn(a));
        Thread.sleep(1100);
        tap(a.findViewById(R.id.bn_submit));
        waitUntil(() -> a.getViewModel().step == 3);
        // step 3: the bespoke deposit as a percent needs the percent, not the cash
        type(a.getStep3().item_linePrice, "50");
        type(a.getStep3().item_bespokeCash, "100");
        type(a.getStep3().item_breakCash, "200");
        assertTrue(canGoOn(a));
        // Switching bespokeType to "2" shows the percent field and disables submit until a percent
        // is typed, even with the bespoke cash still filled.
        a.getStep3().item_bespokeType.setValue("2");
        assertFalse(canGoOn(a));
        assertEquals(View.VISIBLE, a.getStep3().item_bespokePercent.getVisibility());
        type(a.getStep3().item_bespokePercent, "5");
        assertTrue(canGoOn(a));
        // the preview gets the deposit that the price call computed from the percent (5% of 5000)
        Thread.sleep(1100);
        tap(a.findViewById(R.id.bn_submit));
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        JsonObject breakInfo = JsonParser.parseString(shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("data"))
                .getAsJsonObject().getAsJsonArray("contractInfoVo").get(0).getAsJsonObject().getAsJsonObject("breakInfo");
        // The computed deposit reaches the preview as a string with two decimals.
        assertEquals("250.00", breakInfo.get("bespokeCash").getAsString());
    }

    /** A picker's ✕ closes it: the vehicle types (DialogMultiple) and the deadline (DialogTimes). */
    @Test
    public void thePickersCrossClosesThem() {
        signIn();
        SourcePublishActivity a = open();
        tap(a.getStep1().item_vehicleType);
        assertTrue(a.getStep1().vehicleTypeDialog.getDialog().dialog.isShowing());
        tap(a.getStep1().vehicleTypeDialog.getDialog().contentView.findViewById(R.id.bn_close));
        assertFalse(a.getStep1().vehicleTypeDialog.getDialog().dialog.isShowing());
        tap(a.getStep2().item_orderDeadline);
        assertTrue(a.getStep2().timesDialog.getDialog().dialog.isShowing());
        tap(a.getStep2().timesDialog.getDialog().contentView.findViewById(R.id.bn_close));
        assertFalse(a.getStep2().timesDialog.getDialog().dialog.isShowing());
    }

    @Test
    public void copiesAPastSourceFromTheList() {
        signIn();
        SourcePublishActivity a = open();
        tap(a.findViewById(R.id.bn_list));
        // The list is started for a result; its intent is taken from the shadow and built into a
        // real SourceListActivity.
        Intent listIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        SourceListActivity list = Robolectric.buildActivity(SourceListActivity.class, listIntent).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter().getData().size() == 1);
        // Creates and binds a holder for row 0 straight from the adapter, without laying the
        // RecyclerView out.
        com.chad.library.adapter.base.viewholder.BaseViewHolder holder = list.getAdapter().createViewHolder(rows, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        View row = holder.itemView;
        // The row text joins product name, quantity and unit: 动力煤, 100 and 吨.
        assertEquals("动力煤 100吨", ((android.widget.TextView) row.findViewById(R.id.tx_product)).getText().toString());
        tap(row);
        // Tapping the row both sets result 202 on the list and starts a new form whose from extra
        // is "list".
        assertEquals(202, shadowOf(list).getResultCode());
        Intent copy = shadowOf(list).getNextStartedActivity();
        assertEquals("list", copy.getStringExtra("from"));
        // the copy opens at step 1 with the past source's values; the first form closes on 202
        SourcePublishActivity b = Robolectric.buildActivity(SourcePublishActivity.class, copy).setup().get();
        // step1 may still be null right after setup, so it is checked before the field is read.
        waitUntil(() -> b.step1 != null && b.getStep1().item_productName.getContent().equals("动力煤"));
        assertEquals("4", b.getStep1().item_trainNumber.getValue());
        // Result 202 on request 3 finishes the first form, as the list's result would when it
        // arrives.
        a.onActivityResult(3, 202, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void editsAnOwnSourceFromTheManageRow() {
        signIn();
        // the manage list from the Workbench's 个人货源 tile
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().executePendingTransactions();
        tap(main.findViewById(R.id.bn_source));
        com.company.transport.source.SourceManageActivity m = Robolectric.buildActivity(
                com.company.transport.source.SourceManageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> m.sourceManageAdapter.getData().size() == 3);
        androidx.recyclerview.widget.RecyclerView rows = m.findViewById(R.id.rv_content);
        // Measured and laid out at a fixed size so that findViewHolderForAdapterPosition can
        // return a holder; an unlaid RecyclerView has none.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 8000);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bn_edit));
        Intent edit = shadowOf(m).getNextStartedActivity();
        assertEquals(SourcePublishActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("manage", edit.getStringExtra("from"));
        SourcePublishActivity a = Robolectric.buildActivity(SourcePublishActivity.class, edit).setup().get();
        waitUntil(() -> a.step1 != null && a.getStep1().item_productName.getContent().equals("动力煤"));
        // The edit form carries the serial number of the source in the first manage row.
        assertEquals("TP_PRODUCT202407010003", a.getViewModel().getSerialNumber());
    }
}
