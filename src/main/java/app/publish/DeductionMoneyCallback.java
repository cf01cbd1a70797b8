package app.publish;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "value", "", "label", ""}, mv = {1, 5, 1}, xi = 48)
public final class DeductionMoneyCallback extends Lambda implements Function2 {
    public final PublishFormStep step;
    public final SourcePublishViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(obj, "value");
        Intrinsics.checkNotNullParameter(obj2, "label");
        this.viewModel.setDeductionValue("deductionRule", obj.toString(), (String) obj2);
        return kotlin.Unit.INSTANCE;
    }

    public DeductionMoneyCallback(PublishFormStep step, SourcePublishViewModel viewModel) {
        super(2);
        this.step = step;
        this.viewModel = viewModel;
    }
}
