package app.publish;

import com.company.transport.publish.SourcePublishActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n"}, d2 = {"<anonymous>", "", "code", "", "cities", "Lcom/google/gson/JsonArray;"}, mv = {1, 5, 1}, xi = 48)
public final class AppendCityCallback extends Lambda implements Function2 {
    public final Ref.ObjectRef<String> $codeRef;
    public final SourcePublishActivity $this_run;
    public final JsonObject $areaObject;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((String) obj, "code");
        JsonArray cities = (JsonArray) obj2;
        Intrinsics.checkNotNullParameter(cities, "cities");
        Ref.ObjectRef<String> codeRef = this.$codeRef;
        codeRef.element = codeRef.element + "," + obj;
        SourcePublishActivity sourcePublishActivity = this.$this_run;
        String str = this.$areaObject.get("area").getAsString();
        Intrinsics.checkNotNullExpressionValue(str, "obj[\"area\"].asString");
        AppendCodeCallback appendCodeCallback = new AppendCodeCallback(this.$codeRef);
        SourcePublishActivity companion = SourcePublishActivity.instance;
        sourcePublishActivity.findCodeByName(cities, str, appendCodeCallback);
        return Unit.INSTANCE;
    }

    public AppendCityCallback(Ref.ObjectRef<String> codeRef, SourcePublishActivity activity, JsonObject areaObject) {
        super(2);
        this.$codeRef = codeRef;
        this.$this_run = activity;
        this.$areaObject = areaObject;
    }
}
