package app.publish;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\u0012\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000e\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "value", "", "label", ""}, mv = {1, 5, 1}, xi = 48)
public final class VehicleTypeSelected extends Lambda implements Function2 {
    public final SourcePublishViewModel viewModel;

    @Override
    public Object invoke(Object obj, Object str) {
        String str2 = (String) str;
        Intrinsics.checkNotNullParameter(obj, "value");
        Intrinsics.checkNotNullParameter(str2, "label");
        this.viewModel.putTransportValue("vehicleType", obj.toString(), str2);
        return Unit.INSTANCE;
    }

    public VehicleTypeSelected(SourcePublishViewModel publishViewModel) {
        super(2);
        this.viewModel = publishViewModel;
    }
}
