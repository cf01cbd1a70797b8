/*
 * Binds the cargo and vehicle step of the source publish form to the shared view model. The
 * constructor fills the annotated view fields from the activity. initViews then registers the
 * fields for validation, wires each tap to its dialog, and writes every input back into the view
 * model's products or transports data. updateView pushes those values back into the views and asks
 * the activity to validate the step, and initData reuses it to show preloaded values. The
 * viewModel and dialog fields are assigned from outside and must be set before initViews runs or a
 * tap arrives.
 */
package app.publish;

import app.transport.dialog.CarCategoryDialog;
import app.binding.FieldBinding;
import app.util.CommonUtilKt;
import com.company.core.component.FormSelect;
import kotlin.Unit;
import app.ui.util.ToastUtils;
import app.transport.dialog.DialogInput;
import app.transport.dialog.DialogMultiple;
import app.transport.dialog.DialogSelect;
import app.ui.FormValidator;
import app.ui.util.ViewUtilsKt;
import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.transport.publish.SourcePublishActivity;
import kotlin.jvm.internal.Intrinsics;
import transport.product.ProductViewModel;

public final class SourcePublishStep1 extends FormValidator {
    public DialogSelect productNameDialog;
    public DialogSelect productCategoryDialog;
    public DialogInput inputDialog;
    public DialogMultiple vehicleTypeDialog;
    public CarCategoryDialog vehicleVarietyDialog;
    public DialogMultiple specialDialog;
    public ProductViewModel productViewModel;
    public SourcePublishViewModel viewModel;
    public float minLoad;
    public float maxLoad;
    public SourcePublishActivity context;

    /**
     * The declared IllegalAccessException and NoSuchFieldException come from view injection, so
     * whoever creates the step has to handle them.
     */
    public SourcePublishStep1(SourcePublishActivity context) throws IllegalAccessException, NoSuchFieldException {
        super();

        this.context = context;
        // context and activity hold the same reference; activity is the one used for validation
        // and for the view lookups.
        this.activity = context;
        ViewUtilsKt.injectViews(this, context);
    }

    // The view properties below hold no value here, so each getter throws.
    public final FormItem getItem_description() {
        return item_description;
    }

    public final FormLabel getItem_num() {
        return item_num;
    }

    public final FormItem getItem_productCategory() {
        return item_productCategory;
    }

    public final FormItem getItem_productName() {
        return item_productName;
    }

    public final FormItem getItem_vehicleType() {
        return item_vehicleType;
    }

    public final SourcePublishViewModel getViewModel() {
        // viewModel is set from outside, so the getter is the guard: initViews and updateView both
        // go through it and stop with an uninitialized-property exception instead of working on
        // null.
        SourcePublishViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            // That call always throws, so the line after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    // publish form: the step's views, the remark dialog, and what the step does
    public SourcePublishActivity activity;
    public DialogInput remarkDialog;
    @FieldBinding public FormItem item_productCategory;
    @FieldBinding public FormItem item_productName;
    @FieldBinding public FormLabel item_num;
    @FieldBinding public FormSelect item_unit;
    @FieldBinding public FormLabel item_trainNumber;
    @FieldBinding public FormLabel item_averageCargo;
    @FieldBinding public FormItem item_vehicleType;
    @FieldBinding public FormItem item_vehicleVariety;
    @FieldBinding public FormItem item_specialRequire;
    @FieldBinding public FormItem item_description;

    /** The fields the step needs, and the taps and inputs that fill them. */
    public final void initViews() {
        SourcePublishViewModel vm = getViewModel();
        // Each form key is registered together with the LiveData part that stores it and the view
        // that shows it. Cargo keys go with products and vehicle keys with transports, and this
        // pairing must match where the setters below write.
        FormValidator.add$default(this, "productType", vm.products, item_productCategory, null, null, false, true, 120, null);
        FormValidator.add$default(this, "productName", vm.products, item_productName, null, null, false, true, 120, null);
        FormValidator.add$default(this, "num", vm.products, item_num, null, null, false, true, 120, null);
        FormValidator.add$default(this, "trainNumber", vm.transports, item_trainNumber, null, null, false, true, 120, null);
        FormValidator.add$default(this, "vehicleType", vm.transports, item_vehicleType, null, null, false, true, 120, null);
        // Each tap only opens that field's dialog, which must already be assigned, otherwise the
        // tap fails with a NullPointerException. The multiple-choice dialogs are shown through
        // their inner dialog.
        CommonUtilKt.bindTouchListener(item_productCategory, v -> { productCategoryDialog.show(); return Unit.INSTANCE; });
        CommonUtilKt.bindTouchListener(item_productName, v -> { productNameDialog.show(); return Unit.INSTANCE; });
        CommonUtilKt.bindTouchListener(item_vehicleType, v -> { vehicleTypeDialog.getDialog().show(); return Unit.INSTANCE; });
        CommonUtilKt.bindTouchListener(item_vehicleVariety, v -> { vehicleVarietyDialog.show(); return Unit.INSTANCE; });
        CommonUtilKt.bindTouchListener(item_specialRequire, v -> { specialDialog.getDialog().show(); return Unit.INSTANCE; });
        CommonUtilKt.bindTouchListener(item_description, v -> { remarkDialog.show(); return Unit.INSTANCE; });
        remarkDialog.setTitle("\u5907\u6ce8");
        // The remark is capped at 200 characters and is stored under transports "description" with
        // an empty label.
        remarkDialog.setMaxLength(200);
        remarkDialog.setCallback(value -> { vm.setTransports("description", value, ""); return Unit.INSTANCE; });
        // Typed values are written straight into the view model with an empty label, because free
        // text has no separate display name.
        item_num.setOnRequest(value -> { vm.setProducts("num", value, ""); return Unit.INSTANCE; });
        item_trainNumber.setOnRequest(value -> { vm.setTransports("trainNumber", value, ""); return Unit.INSTANCE; });
        item_averageCargo.setOnRequest(value -> { vm.setTransports("averageCargo", value, ""); return Unit.INSTANCE; });
        // The unit select is the only field in this step that passes its chosen label along with
        // the value.
        item_unit.setCallback((value, label) -> { vm.setProducts("unit", value, label); return Unit.INSTANCE; });
    }

    /** Shows the values a draft or a copied source brought. */
    public final void initData() {
        updateView();
    }

    /** Shows the cargo and vehicle values of the form and re-checks the step. */
    public final void updateView() {
        SourcePublishViewModel vm = getViewModel();
        // Chosen fields show their label through label(), while typed fields use
        // setContentIfNotEqual and are only rewritten when the stored text differs from what they
        // show.
        item_productCategory.setContent(label(vm, vm.products, "productType"));
        item_productName.setContent(label(vm, vm.products, "productName"));
        item_num.setContentIfNotEqual(ToastUtils.getString(vm.products, "num"));
        String unit = ToastUtils.getString(vm.products, "unit");
        // An empty stored unit leaves the current selection unchanged, and a matching one is not
        // set again.
        if (!unit.isEmpty() && !unit.equals(item_unit.getResult())) item_unit.setValue(unit);
        item_trainNumber.setContentIfNotEqual(ToastUtils.getString(vm.transports, "trainNumber"));
        item_averageCargo.setContentIfNotEqual(ToastUtils.getString(vm.transports, "averageCargo"));
        item_vehicleType.setContent(label(vm, vm.transports, "vehicleType"));
        item_vehicleVariety.setContent(label(vm, vm.transports, "vehicleVariety"));
        item_specialRequire.setContent(label(vm, vm.transports, "specialRequire"));
        item_description.setContent(ToastUtils.getString(vm.transports, "description"));
        // Validation runs last so it checks the views after they have been refreshed.
        activity.validate(this);
    }

    /** The label chosen for the value of [key] (the value itself when none was chosen here). */
    static String label(SourcePublishViewModel vm, androidx.lifecycle.LiveData<com.google.gson.JsonObject> part, String key) {
        // The label is looked up in extras under the key joined with the value. For example, key
        // "vehicleType" with value "3" is looked up as "vehicleType3", and if nothing is found
        // there the raw "3" is shown.
        String value = ToastUtils.getString(part, key);
        String label = vm.extras.get(key + value);
        return label != null ? label : value;
    }
}
