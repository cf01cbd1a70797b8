package app.publish;

import transport.product.ProductNameFetch;
import transport.product.ProductViewModel;
import app.ui.util.ToastUtils;
import java.util.Objects;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\u0012\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000e\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "value", "", "label", ""}, mv = {1, 5, 1}, xi = 48)
public final class ProductTypeSelected extends Lambda implements Function2 {
    public final SourcePublishViewModel viewModel;
    public final SourcePublishStep1 owner;

    @Override
    public Object invoke(Object obj, Object str) {
        String str2 = (String) str;
        Intrinsics.checkNotNullParameter(obj, "value");
        Intrinsics.checkNotNullParameter(str2, "label");
        boolean areEqual = Intrinsics.areEqual(ToastUtils.getFieldValue(this.viewModel.contractInfo, "productType"), obj);
        SourcePublishStep1 sourcePublishStep1 = this.owner;
        if (!areEqual) {
            sourcePublishStep1.getItem_productName().setContent("");
            this.viewModel.putContractInfoValue("productName", "", "");
        }
        this.viewModel.putContractInfoValue("productType", obj.toString(), str2);
        SourcePublishStep1 sourcePublishStep13 = this.owner;
        String obj2 = obj.toString();
        Objects.requireNonNull(sourcePublishStep13);
        Intrinsics.checkNotNullParameter(obj2, "type");
        ProductViewModel productViewModel = sourcePublishStep13.productViewModel;
        if (productViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productViewModel");
            throw null;
        }
        ProductLoadsKt.loadProductNames(productViewModel, obj2, new ProductNameDialogSetup(sourcePublishStep13));
        return Unit.INSTANCE;
    }

    public ProductTypeSelected(SourcePublishViewModel publishViewModel, SourcePublishStep1 sourcePublishStep1) {
        super(2);
        this.viewModel = publishViewModel;
        this.owner = sourcePublishStep1;
    }
}
