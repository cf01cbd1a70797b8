/*
 * Lifecycle Observer that passes each changed value to a stored Method, invoked by reflection on a
 * RefreshListActivity.
 */
package app.binding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public final class HostMethodObserver implements Observer {
    public final Method method;
    public final RefreshListActivity owner;

    public HostMethodObserver(final Method method, final RefreshListActivity owner) {
        this.method = method;
        this.owner = owner;
    }

    @Override
    public final void onChanged(final Object o) {
        try {
            Method method = this.method;
            RefreshListActivity owner = this.owner;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            // The method must take one argument of the emitted type and be accessible, since
            // setAccessible is never called; otherwise invoke throws.
            method.invoke(owner, o);
        } catch (Throwable thrown) {
            // Exceptions thrown inside the target arrive wrapped in InvocationTargetException, and
            // that wrapper is what escapes onChanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception of the reflective call unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
