/*
 * Runnable that reports a ListData response: the holder's callback gets the code and message on
 * every run, and the holder's onSuccess gets the payload only when the code is 200.
 */
package app.network;

import com.company.core.base.ArrayData;

/**
 * 封装带有回调的数据信息
 */
public final class ArrayDataTask implements Runnable {
    public final com.company.core.base.ListData holder;
    public final ArrayData data;

    public ArrayDataTask(com.company.core.base.ListData holder, ArrayData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void run() {
        this.holder.callback.invoke(data.getCode(), data.getMessage());
        if (data.getCode() == 200)
            holder.onSuccess.invoke(data.getData());
    }
}
