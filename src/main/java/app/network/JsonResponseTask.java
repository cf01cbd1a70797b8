/*
 * Runnable that reads the integer code and the message from a JSON response and passes both to the
 * callback.
 */
package app.network;

import app.ui.util.ToastUtils;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 封装带有回调的Json数据执行任务
 */
public final class JsonResponseTask implements Runnable {
    public final JsonObject response;
    public final Function2<Integer, String, Unit> callback;

    public JsonResponseTask(Function2<Integer, String, Unit> callback, JsonObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        Function2<Integer, String, Unit> callback = this.callback;
        JsonObject success = this.response;
        // If the response has no code field, get returns null and getAsInt throws, so the callback
        // is not invoked.
        Integer code = success.get("code").getAsInt();
        String message = ToastUtils.getString(success, "message");
        callback.invoke(code, message);
    }
}
