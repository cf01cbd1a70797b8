/*
 * Wraps one SimpleData value under the field success; @Keep keeps the class through code
 * shrinking. The constructor and the setter each throw a NullPointerException for null through
 * Kotlin's parameter check.
 */
package com.company.core.base;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class SimpleResultData<T> {

    private SimpleData<T> success;

    public SimpleResultData(SimpleData<T> success) {
        super();
        Intrinsics.checkNotNullParameter(success, "success");
        this.success = success;
    }

    public final SimpleData<T> getSuccess() {
        return success;
    }

    public final void setSuccess(SimpleData<T> success) {
        Intrinsics.checkNotNullParameter(success, "<set-?>");
        this.success = success;
    }

}
