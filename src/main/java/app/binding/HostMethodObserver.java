package app.binding;

import f.s.u;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public final class HostMethodObserver implements u {
    public final Method method;
    public final HostActivity owner;

    public HostMethodObserver(final Method method, final HostActivity owner) {
        this.method = method;
        this.owner = owner;
    }

    /**
     * Invokes the stored method on owner with the observed value; it must take one argument
     * compatible with o.
     */
    @Override
    public final void a(final Object o) {
        try {
            Method method = this.method;
            HostActivity owner = this.owner;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            method.invoke(owner, o);
        } catch (Throwable thrown) {
            // Failures from method.invoke arrive as InvocationTargetException, and that wrapper is
            // thrown.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception of the reflective call unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
