package app.publish;

import app.transport.dialog.DialogMultiple;
import app.ui.util.ToastUtils;
import com.google.gson.JsonArray;
import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Lcom/google/gson/JsonArray;"}, mv = {1, 5, 1}, xi = 48)
public final class RoundDownCallback extends Lambda implements Function1 {
    public final PublishFormStep step;
    public final SourcePublishViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        JsonArray it = (JsonArray) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        DialogMultiple roundDownDialog = this.step.roundDownDialog;
        if (roundDownDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roundDownDialog");
            throw null;
        } else {
            roundDownDialog.setOptions(it, "label", "value");
            roundDownDialog.setValue(ToastUtils.getString(this.viewModel.breakInfo, "roundDown"));
            return kotlin.Unit.INSTANCE;
        }
    }

    public RoundDownCallback(PublishFormStep step, SourcePublishViewModel viewModel) {
        super(1);
        this.step = step;
        this.viewModel = viewModel;
    }
}
