package com.company.core.base;

import androidx.annotation.Keep;

import b.y.c.Intrinsics;

import java.util.List;

/**
 * Holds a list payload inside a success wrapper. Both the constructor and the setter assign it.
 */
@Keep
public class ListResultData<T> {

    private ArrayData<List<T>> success;

    public ListResultData(ArrayData<List<T>> success) {
        super();
        Intrinsics.e(success, "success");
        this.success = success;
    }

    public final ArrayData<List<T>> getSuccess() {
        return success;
    }

    public final void setSuccess(ArrayData<List<T>> success) {
        Intrinsics.e(success, "<set-?>");
        this.success = success;
    }

}
