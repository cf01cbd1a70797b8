package app.publish;

import app.transport.dialog.DialogMultiple;
import app.ui.util.ToastUtils;
import com.google.gson.JsonArray;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Lcom/google/gson/JsonArray;"}, mv = {1, 5, 1}, xi = 48)
public final class VehicleTypeDialogSetup extends Lambda implements Function1 {
    public final SourcePublishStep1 owner;
    public final SourcePublishViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        JsonArray jsonArray = (JsonArray) obj;
        Intrinsics.checkNotNullParameter(jsonArray, "it");
        DialogMultiple dialogMultiple = this.owner.vehicleTypeDialog;
        if (dialogMultiple == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleTypeDialog");
            throw null;
        }
        dialogMultiple.setTitle("车辆类型(多选)");
        DialogMultiple dialogMultiple2 = this.owner.vehicleTypeDialog;
        if (dialogMultiple2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleTypeDialog");
            throw null;
        }
        dialogMultiple2.setOptions(jsonArray, "label", "value");
        DialogMultiple dialogMultiple3 = this.owner.vehicleTypeDialog;
        if (dialogMultiple3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleTypeDialog");
            throw null;
        }
        dialogMultiple3.setCallback(new VehicleTypeSelected(this.viewModel));
        DialogMultiple dialogMultiple4 = this.owner.vehicleTypeDialog;
        if (dialogMultiple4 != null) {
            dialogMultiple4.setValue(ToastUtils.getFieldValue(this.viewModel.transport, "vehicleType"));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vehicleTypeDialog");
        throw null;
    }

    public VehicleTypeDialogSetup(SourcePublishStep1 sourcePublishStep1, SourcePublishViewModel publishViewModel) {
        super(1);
        this.owner = sourcePublishStep1;
        this.viewModel = publishViewModel;
    }
}
