package app.publish;

import app.transport.dialog.DialogSelect;
import app.ui.util.ToastUtils;
import com.google.gson.JsonArray;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "list", "Lcom/google/gson/JsonArray;"}, mv = {1, 5, 1}, xi = 48)
public final class ProductNameDialogSetup extends Lambda implements Function1 {
    public final SourcePublishStep1 owner;

    @Override
    public Object invoke(Object obj) {
        JsonArray jsonArray = (JsonArray) obj;
        Intrinsics.checkNotNullParameter(jsonArray, "list");
        SourcePublishStep1 sourcePublishStep1 = this.owner;
        DialogSelect dialogSelect = sourcePublishStep1.productNameDialog;
        if (dialogSelect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productNameDialog");
            throw null;
        }
        dialogSelect.setTitle("货品名称");
        DialogSelect dialogSelect2 = sourcePublishStep1.productNameDialog;
        if (dialogSelect2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productNameDialog");
            throw null;
        }
        dialogSelect2.setOptions(jsonArray, "label", "value");
        DialogSelect dialogSelect3 = sourcePublishStep1.productNameDialog;
        if (dialogSelect3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productNameDialog");
            throw null;
        }
        dialogSelect3.setCallback(new OtherOptionSelected(sourcePublishStep1));
        DialogSelect dialogSelect4 = sourcePublishStep1.productNameDialog;
        if (dialogSelect4 != null) {
            dialogSelect4.setValue(ToastUtils.getFieldValue(sourcePublishStep1.getViewModel().contractInfo, "productName"));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("productNameDialog");
        throw null;
    }

    public ProductNameDialogSetup(SourcePublishStep1 sourcePublishStep1) {
        super(1);
        this.owner = sourcePublishStep1;
    }
}
