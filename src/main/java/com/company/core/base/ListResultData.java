/*
 * Holds one ArrayData of a List under the field success; @Keep stops shrinking tools from removing
 * it. The constructor and the setter both throw on null through Kotlin's parameter check.
 */
package com.company.core.base;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public class ListResultData<T> {

    private ArrayData<List<T>> success;

    public ListResultData(ArrayData<List<T>> success) {
        super();
        Intrinsics.checkNotNullParameter(success, "success");
        this.success = success;
    }

    public final ArrayData<List<T>> getSuccess() {
        return success;
    }

    public final void setSuccess(ArrayData<List<T>> success) {
        Intrinsics.checkNotNullParameter(success, "<set-?>");
        this.success = success;
    }

}
