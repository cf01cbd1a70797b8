package app.network;

import app.ui.util.ToastUtils;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

@Metadata(d1 = {"\0%\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\nH\u0016\u00A8\u0006\u000b"}, d2 = {"com/company/core/base/NetworkKt$get$1", "Lokhttp3/Callback;", "onFailure", "", "call", "Lokhttp3/Call;", "e", "Ljava/io/IOException;", "onResponse", "response", "Lokhttp3/Response;", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class NetworkGetCallback implements okhttp3.Callback {
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> onResult;
    
    @java.lang.Override()
    public void onFailure(@org.jetbrains.annotations.NotNull()
    okhttp3.Call call, @org.jetbrains.annotations.NotNull()
    java.io.IOException e) {
        e.printStackTrace();
        // No reply came: code 0 is passed on
        onResult.invoke(0);
    }
    
    @java.lang.Override()
    public void onResponse(@org.jetbrains.annotations.NotNull()
    okhttp3.Call call, @org.jetbrains.annotations.NotNull()
    okhttp3.Response response) throws java.io.IOException {
        ResponseBody body = response.body();
        Intrinsics.checkNotNull(body);
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(body.string()).getAsJsonObject();
        com.google.gson.JsonObject success = json.get("success").getAsJsonObject();
        ToastUtils.handleResponse(json);
        // Only the result code of the "success" object is passed on
        onResult.invoke(success.get("code").getAsInt());
    }
    
    public NetworkGetCallback(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> onResult) {
        super();
        this.onResult = (kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit>) onResult;
    }
}
