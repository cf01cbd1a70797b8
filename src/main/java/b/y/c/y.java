/*
 * Casts objects to Kotlin collection and function types and throws a ClassCastException when the
 * runtime type doesn't fit. Methods a and b check the object's shape first and pass any mismatch
 * to c, which builds the message and throws. Every exception goes through Intrinsics.i with this
 * class's name before it is thrown.
 */
package b.y.c;

import b.Function;
import b.y.b.Function0;
import b.y.b.Function1;
import b.y.b.Function10;
import b.y.b.Function11;
import b.y.b.Function12;
import b.y.b.Function13;
import b.y.b.Function14;
import b.y.b.Function15;
import b.y.b.Function16;
import b.y.b.Function17;
import b.y.b.Function18;
import b.y.b.Function19;
import b.y.b.Function2;
import b.y.b.Function20;
import b.y.b.Function21;
import b.y.b.Function22;
import b.y.b.Function3;
import b.y.b.Function4;
import b.y.b.Function5;
import b.y.b.Function6;
import b.y.b.Function7;
import b.y.b.Function8;
import b.y.b.Function9;
import b.y.c.z.KMappedMarker;
import b.y.c.z.KMutableSet;

import java.util.Set;

public class y {
    public static Set a(Object objectInstance) {
        // A Kotlin read-only set (KMappedMarker without KMutableSet) is rejected.
        if (objectInstance instanceof KMappedMarker && !(objectInstance instanceof KMutableSet)) {
            c(objectInstance, "kotlin.collections.MutableSet");
            // c never returns normally, so this throw is never reached; it only ends the branch.
            throw null;
        }
        try {
            // A null argument passes this cast and comes back as null; any other non-Set fails
            // here.
            return (Set) objectInstance;
        } catch (ClassCastException e) {
            Intrinsics.i(e, y.class.getName());
            throw e;
        }
    }

    // Fails unless a non-null object is a function taking exactly the given number of arguments
    public static Object b(Object objectInstance, int arity) {
        // Arity comes first from FunctionBase.f() when present, otherwise from the first matching
        // FunctionN interface, or -1 if none match. For example, a Function2 checked against arity
        // 1 gives 2 != 1 and is rejected. A non-null object that isn't a Function always fails.
        if (objectInstance != null && (!(objectInstance instanceof Function) || (objectInstance instanceof FunctionBase ? ((FunctionBase) objectInstance).f()
                : objectInstance instanceof Function0 ? 0
                : objectInstance instanceof Function1 ? 1
                : objectInstance instanceof Function2 ? 2
                : objectInstance instanceof Function3 ? 3
                : objectInstance instanceof Function4 ? 4
                : objectInstance instanceof Function5 ? 5
                : objectInstance instanceof Function6 ? 6
                : objectInstance instanceof Function7 ? 7
                : objectInstance instanceof Function8 ? 8
                : objectInstance instanceof Function9 ? 9
                : objectInstance instanceof Function10 ? 10
                : objectInstance instanceof Function11 ? 11
                : objectInstance instanceof Function12 ? 12
                : objectInstance instanceof Function13 ? 13
                : objectInstance instanceof Function14 ? 14
                : objectInstance instanceof Function15 ? 15
                : objectInstance instanceof Function16 ? 16
                : objectInstance instanceof Function17 ? 17
                : objectInstance instanceof Function18 ? 18
                : objectInstance instanceof Function19 ? 19
                : objectInstance instanceof Function20 ? 20
                : objectInstance instanceof Function21 ? 21
                : objectInstance instanceof Function22 ? 22 : -1) != arity)) {
            // The target name carries the arity, so arity 3 reports
            // kotlin.jvm.functions.Function3.
            c(objectInstance, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
        return objectInstance;
    }

    public static void c(Object objectInstance, String toName) {
        // Message format is "<runtime class> cannot be cast to <toName>", with "null" used for a
        // null object.
        ClassCastException classCastException = new ClassCastException((objectInstance == null ? "null" : objectInstance.getClass().getName()) + " cannot be cast to " + toName);
        Intrinsics.i(classCastException, y.class.getName());
        throw classCastException;
    }
}
