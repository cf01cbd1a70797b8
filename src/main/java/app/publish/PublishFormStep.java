package app.publish;

import app.transport.dialog.DialogMultiple;
import app.ui.util.ViewUtilsKt;
import app.ui.ConfirmDialog;
import app.ui.FormValidator;
import app.binding.FieldBinding;
import app.util.CommonUtilKt;
import app.ui.util.ToastUtils;
import com.company.core.component.FormSelect;
import com.company.core.component.TitleText;
import kotlin.Unit;
import com.company.core.component.FormItem;
import com.company.core.component.FormLabel;
import com.company.transport.publish.SourcePublishActivity;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0x\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0017\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b#\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010t\u001a\b\u0012\u0004\u0012\u00020v0u2\u0006\u0010w\u001a\u00020xH\u0002J\b\u0010y\u001a\u00020zH\u0016J&\u0010{\u001a\u00020z2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010g\u001a\u00020h2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010n\u001a\u00020oJ\u0006\u0010|\u001a\u00020zR\u001a\u0010\u0005\u001a\u00020\u0006X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\fX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u0004R\u000e\u0010\u001a\u001a\u00020\u001bX\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u001c\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!R\u001e\u0010\"\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b#\u0010\u001f\"\u0004\b$\u0010!R\u001e\u0010%\u001a\u00020&8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b'\u0010(\"\u0004\b)\u0010*R\u001e\u0010+\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b,\u0010\u001f\"\u0004\b-\u0010!R\u001e\u0010.\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b/\u0010\u001f\"\u0004\b0\u0010!R\u001e\u00101\u001a\u00020&8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b2\u0010(\"\u0004\b3\u0010*R\u001e\u00104\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b5\u0010\u001f\"\u0004\b6\u0010!R\u001e\u00107\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b8\u0010\u001f\"\u0004\b9\u0010!R\u001e\u0010:\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b;\u0010\u001f\"\u0004\b<\u0010!R\u001e\u0010=\u001a\u00020>8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b?\u0010@\"\u0004\bA\u0010BR\u001e\u0010C\u001a\u00020D8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\bE\u0010F\"\u0004\bG\u0010HR\u001e\u0010I\u001a\u00020D8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\bJ\u0010F\"\u0004\bK\u0010HR\u001e\u0010L\u001a\u00020D8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\bM\u0010F\"\u0004\bN\u0010HR\u001e\u0010O\u001a\u00020&8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\bP\u0010(\"\u0004\bQ\u0010*R\u001e\u0010R\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\bS\u0010\u001f\"\u0004\bT\u0010!R\u001e\u0010U\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\bV\u0010\u001f\"\u0004\bW\u0010!R\u001e\u0010X\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\bY\u0010\u001f\"\u0004\bZ\u0010!R\u001e\u0010[\u001a\u00020&8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\\\u0010(\"\u0004\b]\u0010*R\u001e\u0010^\u001a\u00020&8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b_\u0010(\"\u0004\b`\u0010*R\u001e\u0010a\u001a\u00020D8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\bb\u0010F\"\u0004\bc\u0010HR\u001e\u0010d\u001a\u00020>8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\be\u0010@\"\u0004\bf\u0010BR\u001a\u0010g\u001a\u00020hX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\bi\u0010j\"\u0004\bk\u0010lR\u000e\u0010m\u001a\u00020\u001bX\u0082.\u00a2\u0006\u0002\n\0R\u001a\u0010n\u001a\u00020oX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\bp\u0010q\"\u0004\br\u0010s\u00a8\u0006}"}, d2 = {"Lcom/company/transport/publish/SourcePublishStep3;", "Lcom/company/core/component/Validate;", "context", "Lcom/company/transport/publish/SourcePublishActivity;", "(Lcom/company/transport/publish/SourcePublishActivity;)V", "carViewModel", "Lcom/company/transport/car/CarViewModel;", "getCarViewModel", "()Lcom/company/transport/car/CarViewModel;", "setCarViewModel", "(Lcom/company/transport/car/CarViewModel;)V", "cityViewModel", "Lcom/company/transport/city/CityViewModel;", "getCityViewModel", "()Lcom/company/transport/city/CityViewModel;", "setCityViewModel", "(Lcom/company/transport/city/CityViewModel;)V", "confirmDialog", "Lcom/company/core/component/ConfirmDialog;", "getConfirmDialog", "()Lcom/company/core/component/ConfirmDialog;", "setConfirmDialog", "(Lcom/company/core/component/ConfirmDialog;)V", "getContext", "()Lcom/company/transport/publish/SourcePublishActivity;", "setContext", "deductionRuleDialog", "Lcom/company/transport/component/DialogMultiple;", "item_bespokeCash", "Lcom/company/core/component/FormLabel;", "getItem_bespokeCash", "()Lcom/company/core/component/FormLabel;", "setItem_bespokeCash", "(Lcom/company/core/component/FormLabel;)V", "item_bespokePercent", "getItem_bespokePercent", "setItem_bespokePercent", "item_bespokeType", "Lcom/company/core/component/FormSelect;", "getItem_bespokeType", "()Lcom/company/core/component/FormSelect;", "setItem_bespokeType", "(Lcom/company/core/component/FormSelect;)V", "item_breakCash", "getItem_breakCash", "setItem_breakCash", "item_breakPercent", "getItem_breakPercent", "setItem_breakPercent", "item_breakType", "getItem_breakType", "setItem_breakType", "item_deductionMoney_1", "getItem_deductionMoney_1", "setItem_deductionMoney_1", "item_deductionMoney_2", "getItem_deductionMoney_2", "setItem_deductionMoney_2", "item_deductionMoney_3", "getItem_deductionMoney_3", "setItem_deductionMoney_3", "item_deductionRule", "Lcom/company/core/component/FormItem;", "getItem_deductionRule", "()Lcom/company/core/component/FormItem;", "setItem_deductionRule", "(Lcom/company/core/component/FormItem;)V", "item_expectBespokeCash", "Lcom/company/core/component/TitleText;", "getItem_expectBespokeCash", "()Lcom/company/core/component/TitleText;", "setItem_expectBespokeCash", "(Lcom/company/core/component/TitleText;)V", "item_expectBreakCash", "getItem_expectBreakCash", "setItem_expectBreakCash", "item_expectCost", "getItem_expectCost", "setItem_expectCost", "item_issueWay", "getItem_issueWay", "setItem_issueWay", "item_linePrice", "getItem_linePrice", "setItem_linePrice", "item_noDeductionTon_2", "getItem_noDeductionTon_2", "setItem_noDeductionTon_2", "item_noDeductionTon_3", "getItem_noDeductionTon_3", "setItem_noDeductionTon_3", "item_poundBill", "getItem_poundBill", "setItem_poundBill", "item_poundBillUpload", "getItem_poundBillUpload", "setItem_poundBillUpload", "item_preLinePrice", "getItem_preLinePrice", "setItem_preLinePrice", "item_roundDown", "getItem_roundDown", "setItem_roundDown", "productViewModel", "Lcom/company/transport/product/ProductViewModel;", "getProductViewModel", "()Lcom/company/transport/product/ProductViewModel;", "setProductViewModel", "(Lcom/company/transport/product/ProductViewModel;)V", "roundDownDialog", "viewModel", "Lcom/company/transport/publish/SourcePublishViewModel;", "getViewModel", "()Lcom/company/transport/publish/SourcePublishViewModel;", "setViewModel", "(Lcom/company/transport/publish/SourcePublishViewModel;)V", "deductionCondition", "Lkotlin/Function0;", "", "key", "", "initValidate", "", "initViewModel", "initViews", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class PublishFormStep extends FormValidator {
    public SourcePublishViewModel viewModel;
    public SourcePublishActivity activity;
    public DialogMultiple deductionRuleDialog;
    public DialogMultiple roundDownDialog;
    public ConfirmDialog confirmDialog;

    public PublishFormStep(SourcePublishActivity context) throws IllegalAccessException, NoSuchFieldException {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.activity = context;
        ViewUtilsKt.injectViews(this, context);
    }

    public final ConfirmDialog getConfirmDialog() {
        ConfirmDialog confirmDialog = this.confirmDialog;
        if (confirmDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmDialog");
            throw null;
        }
        return confirmDialog;
    }

    public final FormLabel getItemBespokePercent() {
        return item_bespokePercent;
    }

    public final FormLabel getItemDeductionMoney1() {
        return item_deductionMoney_1;
    }

    public final FormLabel getItemLinePrice() {
        return item_linePrice;
    }

    public final FormItem getItemRoundDown() {
        return item_roundDown;
    }
    // publish form: the step's views and what the step does
    @FieldBinding public FormSelect item_issueWay;
    @FieldBinding public FormLabel item_linePrice;
    @FieldBinding public FormSelect item_bespokeType;
    @FieldBinding public FormLabel item_bespokePercent;
    @FieldBinding public FormLabel item_bespokeCash;
    @FieldBinding public FormSelect item_breakType;
    @FieldBinding public FormLabel item_breakPercent;
    @FieldBinding public FormLabel item_breakCash;
    @FieldBinding public FormItem item_roundDown;
    @FieldBinding public FormSelect item_poundBill;
    @FieldBinding public FormSelect item_poundBillUpload;
    @FieldBinding public FormItem item_deductionRule;
    @FieldBinding public FormLabel item_deductionMoney_1;
    @FieldBinding public FormLabel item_deductionMoney_2;
    @FieldBinding public FormLabel item_deductionMoney_3;
    @FieldBinding public FormLabel item_noDeductionTon_2;
    @FieldBinding public FormLabel item_noDeductionTon_3;
    @FieldBinding public TitleText item_preLinePrice;
    @FieldBinding public TitleText item_expectCost;
    @FieldBinding public TitleText item_expectBespokeCash;
    @FieldBinding public TitleText item_expectBreakCash;

    /** The fields the step needs (cash or percent by the chosen type), and the inputs that price the source. */
    public final void initViews() {
        SourcePublishViewModel vm = viewModel;
        FormValidator.add$default(this, "linePrice", vm.transportLine, item_linePrice, null, null, false, true, 120, null);
        FormValidator.add$default(this, "bespokeCash", vm.breakInfo, item_bespokeCash, null, () -> ToastUtils.getInt(vm.breakInfo, "bespokeType") != 2, false, true, 104, null);
        FormValidator.add$default(this, "bespokePercent", vm.breakInfo, item_bespokePercent, null, () -> ToastUtils.getInt(vm.breakInfo, "bespokeType") == 2, false, true, 104, null);
        FormValidator.add$default(this, "breakCash", vm.breakInfo, item_breakCash, null, () -> ToastUtils.getInt(vm.breakInfo, "breakType") != 2, false, true, 104, null);
        FormValidator.add$default(this, "breakPercent", vm.breakInfo, item_breakPercent, null, () -> ToastUtils.getInt(vm.breakInfo, "breakType") == 2, false, true, 104, null);
        item_issueWay.setCallback((value, label) -> { vm.setIssue("issueWay", value, label); return Unit.INSTANCE; });
        item_bespokeType.setCallback((value, label) -> { vm.setBreakInfo("bespokeType", value, label); return Unit.INSTANCE; });
        item_breakType.setCallback((value, label) -> { vm.setBreakInfo("breakType", value, label); return Unit.INSTANCE; });
        item_poundBill.setCallback((value, label) -> { vm.setPoundBillValue("poundBill", value, label); return Unit.INSTANCE; });
        item_poundBillUpload.setCallback((value, label) -> { vm.setPoundBillValue("poundBillUpload", value, label); return Unit.INSTANCE; });
        item_linePrice.setOnRequest(value -> { vm.setTransportLine("linePrice", value, ""); price(); return Unit.INSTANCE; });
        item_bespokeCash.setOnRequest(value -> { vm.setBreakInfo("bespokeCash", value, ""); price(); return Unit.INSTANCE; });
        item_bespokePercent.setOnRequest(value -> { vm.setBreakInfo("bespokePercent", value, ""); price(); return Unit.INSTANCE; });
        item_breakCash.setOnRequest(value -> { vm.setBreakInfo("breakCash", value, ""); price(); return Unit.INSTANCE; });
        item_breakPercent.setOnRequest(value -> { vm.setBreakInfo("breakPercent", value, ""); price(); return Unit.INSTANCE; });
        item_deductionMoney_1.setOnRequest(value -> { vm.setDeductionValue("deductionMoney_1", value, ""); return Unit.INSTANCE; });
        item_deductionMoney_2.setOnRequest(value -> { vm.setDeductionValue("deductionMoney_2", value, ""); return Unit.INSTANCE; });
        item_deductionMoney_3.setOnRequest(value -> { vm.setDeductionValue("deductionMoney_3", value, ""); return Unit.INSTANCE; });
        item_noDeductionTon_2.setOnRequest(value -> { vm.setDeductionValue("noDeductionTon_2", value, ""); return Unit.INSTANCE; });
        item_noDeductionTon_3.setOnRequest(value -> { vm.setDeductionValue("noDeductionTon_3", value, ""); return Unit.INSTANCE; });
        CommonUtilKt.bindTouchListener(item_roundDown, v -> { roundDownDialog.getDialog().show(); return Unit.INSTANCE; });
        CommonUtilKt.bindTouchListener(item_deductionRule, v -> { deductionRuleDialog.getDialog().show(); return Unit.INSTANCE; });
        updateView();
    }

    /** The price figures of the entered line price, cash and percents, shown when they come. */
    public final void price() {
        viewModel.validate(figures -> {
            item_expectCost.setContent(ToastUtils.getString(figures, "expectCost") + "\u5143");
            item_expectBespokeCash.setContent(ToastUtils.getString(figures, "bespokeCash") + "\u5143");
            item_expectBreakCash.setContent(ToastUtils.getString(figures, "breakCash") + "\u5143");
            return Unit.INSTANCE;
        }, false, -1);
    }

    /** Shows the issue, price and deduction values of the form and re-checks the step. */
    public final void updateView() {
        SourcePublishViewModel vm = viewModel;
        item_linePrice.setContentIfNotEqual(ToastUtils.getString(vm.transportLine, "linePrice"));
        boolean bespokePercent = ToastUtils.getInt(vm.breakInfo, "bespokeType") == 2;
        boolean breakPercent = ToastUtils.getInt(vm.breakInfo, "breakType") == 2;
        item_bespokePercent.setVisibility(bespokePercent ? 0 : 8);
        item_bespokeCash.setVisibility(bespokePercent ? 8 : 0);
        item_breakPercent.setVisibility(breakPercent ? 0 : 8);
        item_breakCash.setVisibility(breakPercent ? 8 : 0);
        item_roundDown.setContent(SourcePublishStep1.label(vm, vm.breakInfo, "roundDown"));
        String rules = "," + ToastUtils.getString(vm.deduction, "deductionRule") + ",";
        item_deductionRule.setContent(SourcePublishStep1.label(vm, vm.deduction, "deductionRule"));
        item_deductionMoney_1.setVisibility(rules.contains(",1,") ? 0 : 8);
        item_deductionMoney_2.setVisibility(rules.contains(",2,") ? 0 : 8);
        item_noDeductionTon_2.setVisibility(rules.contains(",2,") ? 0 : 8);
        item_deductionMoney_3.setVisibility(rules.contains(",3,") ? 0 : 8);
        item_noDeductionTon_3.setVisibility(rules.contains(",3,") ? 0 : 8);
        String single = ToastUtils.getString(vm.transportLine, "singleExpectCost");
        item_preLinePrice.setContent(single.isEmpty() ? "" : single + "\u5143");
        activity.validate(this);
    }
}
