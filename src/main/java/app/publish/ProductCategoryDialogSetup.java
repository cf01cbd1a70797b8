package app.publish;

import app.transport.dialog.DialogSelect;
import app.ui.util.ToastUtils;
import com.google.gson.JsonArray;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Lcom/google/gson/JsonArray;"}, mv = {1, 5, 1}, xi = 48)
public final class ProductCategoryDialogSetup extends Lambda implements Function1 {
    public final SourcePublishStep1 owner;
    public final SourcePublishViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        JsonArray jsonArray = (JsonArray) obj;
        Intrinsics.checkNotNullParameter(jsonArray, "it");
        DialogSelect dialogSelect = this.owner.productCategoryDialog;
        if (dialogSelect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productCategoryDialog");
            throw null;
        }
        dialogSelect.setTitle("货品品类");
        DialogSelect dialogSelect2 = this.owner.productCategoryDialog;
        if (dialogSelect2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productCategoryDialog");
            throw null;
        }
        dialogSelect2.setOptions(jsonArray, "label", "value");
        DialogSelect dialogSelect3 = this.owner.productCategoryDialog;
        if (dialogSelect3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productCategoryDialog");
            throw null;
        }
        dialogSelect3.setCallback(new ProductTypeSelected(this.viewModel, this.owner));
        DialogSelect dialogSelect4 = this.owner.productCategoryDialog;
        if (dialogSelect4 != null) {
            dialogSelect4.setValue(ToastUtils.getFieldValue(this.viewModel.contractInfo, "productType"));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("productCategoryDialog");
        throw null;
    }

    public ProductCategoryDialogSetup(SourcePublishStep1 sourcePublishStep1, SourcePublishViewModel publishViewModel) {
        super(1);
        this.owner = sourcePublishStep1;
        this.viewModel = publishViewModel;
    }
}
