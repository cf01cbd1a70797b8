/*
 * Runnable that passes a SimpleData response's code and message to the CallbackHolderW's callback
 * and, only for code 200, hands the data and onSuccess to SuccessDispatcher.dispatch.
 */
package app.network;

import app.support.SuccessDispatcher;
import com.company.core.base.SimpleData;

/**
 * 封装带有回调的数据信息
 */
public final class SimpleDataTaskW implements Runnable {
    public final CallbackHolderW holder;
    public final SimpleData data;

    public SimpleDataTaskW(CallbackHolderW holder, SimpleData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void run() {
        this.holder.callback.invoke(data.getCode(), data.getMessage());
        if (data.getCode() == 200)
            SuccessDispatcher.dispatch(data, this.holder.onSuccess);
    }
}
