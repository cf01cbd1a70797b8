/*
 * Binds the route, cost and deadline step of the source publish form to the shared view model.
 * After injection, initViews registers the address and order-deadline fields, opens the city
 * picker or the activity's location check on taps, and stores radio, cost, date and period input
 * in the view model's transportLine or issue data. Dates go through a shared pick helper that
 * writes a changed copy of the JSON back into its LiveData. updateView renders the stored values,
 * adding unit suffixes to mileage and time cost, and then has the activity validate the step.
 */
package app.publish;

import app.transport.dialog.DialogTimes;
import app.ui.FormValidator;
import app.binding.FieldBinding;
import app.util.CommonUtilKt;
import app.ui.util.ToastUtils;
import com.company.core.component.FormLabel;
import com.company.core.component.FormRadio;
import com.company.core.component.FormSelect;
import com.company.core.component.TitleText;
import kotlin.Unit;
import app.ui.util.ViewUtilsKt;
import com.company.core.component.FormCustom;
import com.company.core.component.FormItem;
import com.company.transport.publish.SourcePublishActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SourcePublishStep2 extends FormValidator {
    public SourcePublishViewModel viewModel;
    public DialogTimes timesDialog;
    public SourcePublishActivity context;

    public SourcePublishStep2(SourcePublishActivity context) throws IllegalAccessException, NoSuchFieldException {
        super();

        this.context = context;
        // activity and context point to the same activity; activity receives validation, location
        // checks and the city picker start.
        this.activity = context;
        ViewUtilsKt.injectViews(this, context);
    }

    // The view properties below hold no value here, so each getter throws.
    public final FormCustom getItem_loadAddress() {
        return item_loadAddress;
    }

    public final FormItem getItem_orderDeadline() {
        return item_orderDeadline;
    }

    // publish form: the step's views and what the step does
    public SourcePublishActivity activity;
    @FieldBinding public FormSelect item_transportType;
    @FieldBinding public FormCustom item_loadAddress;
    @FieldBinding public FormItem item_loadFullAddress;
    @FieldBinding public FormRadio item_loadCostHas;
    @FieldBinding public FormLabel item_loadCost;
    @FieldBinding public FormCustom item_unloadAddress;
    @FieldBinding public FormItem item_unloadFullAddress;
    @FieldBinding public FormRadio item_unloadCostHas;
    @FieldBinding public FormLabel item_unloadCost;
    @FieldBinding public TitleText item_mileage;
    @FieldBinding public TitleText item_timeCost;
    @FieldBinding public FormItem item_orderDeadline;
    @FieldBinding public FormItem item_signDeadline;
    @FieldBinding public FormItem item_tradeTimes;
    @FieldBinding public FormItem item_payDeadline;

    /** The fields the step needs; places through CityActivity (1003) and PositionActivity (1001), dates through the times dialog. */
    public final void initViews() {
        // Unlike step one, the field is read without a guard, so viewModel must be assigned before
        // initViews or updateView runs.
        SourcePublishViewModel vm = viewModel;
        FormValidator.add$default(this, "loadAddress", vm.transportLine, item_loadAddress, null, null, false, true, 120, null);
        FormValidator.add$default(this, "loadFullAddress", vm.transportLine, item_loadFullAddress, null, null, false, true, 120, null);
        FormValidator.add$default(this, "unloadAddress", vm.transportLine, item_unloadAddress, null, null, false, true, 120, null);
        FormValidator.add$default(this, "unloadFullAddress", vm.transportLine, item_unloadFullAddress, null, null, false, true, 120, null);
        FormValidator.add$default(this, "orderDeadline", vm.issue, item_orderDeadline, null, null, false, true, 120, null);
        // The argument selects load (0) or unload (1); the same number is used as the request code
        // and as the "index" extra.
        item_loadAddress.setOnContentClick(() -> { openCity(0); return Unit.INSTANCE; });
        item_unloadAddress.setOnContentClick(() -> { openCity(1); return Unit.INSTANCE; });
        CommonUtilKt.bindTouchListener(item_loadFullAddress, v -> { activity.checkLocation(0); return Unit.INSTANCE; });
        CommonUtilKt.bindTouchListener(item_unloadFullAddress, v -> { activity.checkLocation(1); return Unit.INSTANCE; });
        // Changing the transport type stores it with its label and then re-runs the mileage check
        // through the activity's city view model.
        item_transportType.setCallback((value, label) -> { vm.setTransportLine("transportType", value, label); vm.checkMileage(activity.getCityViewModel()); return Unit.INSTANCE; });
        // The radio result is stored as its String.valueOf text.
        item_loadCostHas.setCallback(result -> { vm.setTransportLine("loadCostHas", String.valueOf(result), ""); return Unit.INSTANCE; });
        item_unloadCostHas.setCallback(result -> { vm.setTransportLine("unloadCostHas", String.valueOf(result), ""); return Unit.INSTANCE; });
        item_loadCost.setOnRequest(value -> { vm.setTransportLine("loadCost", value, ""); return Unit.INSTANCE; });
        item_unloadCost.setOnRequest(value -> { vm.setTransportLine("unloadCost", value, ""); return Unit.INSTANCE; });
        // the order deadline to the hour, the other deadlines to the day (save adds their time of day), from the next hour on
        pickDate(item_orderDeadline, true, vm.issue, "orderDeadline");
        pickDate(item_signDeadline, false, vm.issue, "signDeadline");
        pickDate(item_payDeadline, false, vm.issue, "payDeadline");
        // The period picker reports start and end through separate callbacks, and each one writes
        // its own key into transportLine.
        CommonUtilKt.bindTouchListener(item_tradeTimes, v -> {
            timesDialog.pickPeriod(item_tradeTimes, start -> {
                vm.setTransportLine("startTime", start.toString(), "");
                return Unit.INSTANCE;
            }, end -> {
                vm.setTransportLine("endTime", end.toString(), "");
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private void pickDate(FormItem item, boolean showTime, androidx.lifecycle.MutableLiveData<com.google.gson.JsonObject> part, String key) {
        CommonUtilKt.bindTouchListener(item, v -> {
            // The picker starts one hour ahead of now (3,600,000 ms). Its title is the item's
            // title followed by a fixed suffix, and showTime decides whether the time of day can
            // be picked.
            timesDialog.pick(item.getTitle() + "\u65f6\u95f4", showTime, new java.util.Date(System.currentTimeMillis() + 3600000), value -> {
                // The whole JSON object is replaced by a changed copy and set back, so the
                // LiveData receives a new value and its observers run.
                part.setValue(copyWith(part.getValue(), key, value.toString()));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private static com.google.gson.JsonObject copyWith(com.google.gson.JsonObject value, String key, String text) {
        // A null current value starts a new empty object; otherwise a deep copy is made so the
        // object already held in the LiveData is not changed in place.
        com.google.gson.JsonObject copy = value == null ? new com.google.gson.JsonObject() : value.deepCopy();
        // addProperty overwrites an existing key. For example, {"payDeadline":"a"} with the text
        // "b" becomes {"payDeadline":"b"}.
        copy.addProperty(key, text);
        return copy;
    }

    /** The province, city and area picker for the load (0) or unload (1) region. */
    private void openCity(int requestCode) {
        android.content.Intent intent = new android.content.Intent(activity, com.company.transport.city.CityActivity.class);
        intent.putExtra("index", requestCode);
        // startActivityForResult returns the picked place to the activity under this same code, 0
        // or 1, which tells load and unload apart.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows the route values of the form and re-checks the step. */
    public final void updateView() {
        SourcePublishViewModel vm = viewModel;
        item_loadAddress.setContent(ToastUtils.getString(vm.transportLine, "loadAddressName"));
        item_unloadAddress.setContent(ToastUtils.getString(vm.transportLine, "unloadAddressName"));
        item_loadFullAddress.setContent(ToastUtils.getString(vm.transportLine, "loadFullAddress"));
        item_unloadFullAddress.setContent(ToastUtils.getString(vm.transportLine, "unloadFullAddress"));
        item_loadCost.setContentIfNotEqual(ToastUtils.getString(vm.transportLine, "loadCost"));
        item_unloadCost.setContentIfNotEqual(ToastUtils.getString(vm.transportLine, "unloadCost"));
        String mileage = ToastUtils.getString(vm.transportLine, "mileage");
        // The suffix is added only to a non-empty value, so a missing mileage shows nothing
        // instead of a bare unit.
        item_mileage.setContent(mileage.isEmpty() ? "" : mileage + "\u516c\u91cc");
        String timeCost = ToastUtils.getString(vm.transportLine, "timeCost");
        item_timeCost.setContent(timeCost.isEmpty() ? "" : timeCost + "\u5c0f\u65f6");
        item_orderDeadline.setContent(ToastUtils.getString(vm.issue, "orderDeadline"));
        item_signDeadline.setContent(ToastUtils.getString(vm.issue, "signDeadline"));
        item_payDeadline.setContent(ToastUtils.getString(vm.issue, "payDeadline"));
        String start = ToastUtils.getString(vm.transportLine, "startTime");
        String end = ToastUtils.getString(vm.transportLine, "endTime");
        // The period is shown as "start~end" whenever a start exists, so a start without an end
        // shows as "start~".
        item_tradeTimes.setContent(start.isEmpty() ? "" : start + "~" + end);
        // Validation runs after every view has been refreshed.
        activity.validate(this);
    }
}
