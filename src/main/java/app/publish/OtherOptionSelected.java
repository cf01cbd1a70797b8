package app.publish;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\u0000\u0012\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000e\u0010\u0000\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "value", "", "label", ""}, mv = {1, 5, 1}, xi = 48)
public final class OtherOptionSelected extends Lambda implements Function2 {
    public final SourcePublishStep1 owner;

    @Override
    public Object invoke(Object obj, Object str) {
        String str2 = (String) str;
        Intrinsics.checkNotNullParameter(obj, "value");
        Intrinsics.checkNotNullParameter(str2, "label");
        if (Intrinsics.areEqual(str2, "其他")) {
            this.owner.getItem_description().setPlaceholder("\u8bf7\u586b\u5199\u8d27\u54c1\u540d\u79f0");
        }
        this.owner.getViewModel().putContractInfoValue("productName", obj.toString(), str2);
        return kotlin.Unit.INSTANCE;
    }

    public OtherOptionSelected(SourcePublishStep1 sourcePublishStep1) {
        super(2);
        this.owner = sourcePublishStep1;
    }
}
