package app.network;

import android.os.Handler;
import app.binding.BindingActivity;
import app.ui.util.ToastUtils;
import com.company.transport.TransportApplication;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

@Metadata(d1 = {"\0%\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u0018\u0010\b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\nH\u0016\u00A8\u0006\u000b"}, d2 = {"com/company/core/base/NetworkKt$post$1", "Lokhttp3/Callback;", "onFailure", "", "call", "Lokhttp3/Call;", "e", "Ljava/io/IOException;", "onResponse", "response", "Lokhttp3/Response;", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class NetworkPostCallback implements okhttp3.Callback {
    @org.jetbrains.annotations.Nullable()
    public final android.content.Context context;
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.String, kotlin.Unit> listener;
    
    @java.lang.Override()
    public void onFailure(@org.jetbrains.annotations.NotNull()
    okhttp3.Call call, @org.jetbrains.annotations.NotNull()
    java.io.IOException e) {
        e.printStackTrace();
        // No reply came: the listener gets code 0 and the error's message, the way a reply reaches it
        com.google.gson.JsonObject failure = new com.google.gson.JsonObject();
        failure.addProperty("code", 0);
        failure.addProperty("message", e.getMessage() != null ? e.getMessage() : "网络异常");
        deliver(failure);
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
        deliver(success);
    }

    /** Hands the code and message of {@code success} to the listener, through the context's handler when there is one. */
    private void deliver(com.google.gson.JsonObject success) {
        android.content.Context context = this.context;
        if (context != null) {
            // With a context the result is posted through its handler, if it has one
            Handler handler = null;
            if (context instanceof BindingActivity) {
                handler = ((BindingActivity) context).handler;
            }
            if (context instanceof TransportApplication) {
                handler = ((TransportApplication) context).handler;
            }
            if (handler != null) {
                handler.post(new JsonResponseTask(listener, success));
            }
        } else {
            listener.invoke(success.get("code").getAsInt(), ToastUtils.getString(success, "message"));
        }
    }
    
    public NetworkPostCallback(@org.jetbrains.annotations.Nullable()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2<? super java.lang.Integer, ? super java.lang.String, kotlin.Unit> listener) {
        super();
        this.context = context;
        this.listener = (kotlin.jvm.functions.Function2<java.lang.Integer, java.lang.String, kotlin.Unit>) listener;
    }
}
