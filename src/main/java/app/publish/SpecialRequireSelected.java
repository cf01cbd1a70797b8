package app.publish;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

@Metadata(d1 = {"\u0000\u0012\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000e\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "value", "", "label", ""}, mv = {1, 5, 1}, xi = 48)
public final class SpecialRequireSelected extends Lambda implements Function2 {
    public final SourcePublishViewModel viewModel;

    @Override
    public Object invoke(Object obj, Object str) {
        String str2 = (String) str;
        Intrinsics.checkNotNullParameter(obj, "value");
        Intrinsics.checkNotNullParameter(str2, "label");
        this.viewModel.putTransportValue("specialRequire", obj.toString(), str2);
        List<String> labels = StringsKt.split(str2, new String[]{","}, false, 0);
        JsonArray jsonArray = new JsonArray();
        for (String next : labels) {
            jsonArray.add(next);
        }
        JsonObject d = (JsonObject) this.viewModel.transport.getValue();
        if (d != null) {
            d.add("specialRequireName", jsonArray);
        }
        return Unit.INSTANCE;
    }

    public SpecialRequireSelected(SourcePublishViewModel publishViewModel) {
        super(2);
        this.viewModel = publishViewModel;
    }
}
