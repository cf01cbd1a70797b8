/*
 * Observer that forwards every changed value as the single argument of a stored Method, called by
 * reflection on a BaseActivity owner.
 */
package app.binding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public final class OwnerMethodObserver implements Observer {
    public final Method method;
    public final com.company.core.activity.BaseActivity owner;

    public OwnerMethodObserver(final Method method, final com.company.core.activity.BaseActivity owner) {
        this.method = method;
        this.owner = owner;
    }

    @Override
    public final void onChanged(final Object o) {
        try {
            Method method = this.method;
            com.company.core.activity.BaseActivity owner = this.owner;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            // A wrong parameter type, a wrong parameter count or an inaccessible method makes
            // invoke throw IllegalArgumentException or IllegalAccessException.
            method.invoke(owner, o);
        } catch (Throwable thrown) {
            // Failures inside the target itself come out as InvocationTargetException, not as
            // their cause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception of the reflective call unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
