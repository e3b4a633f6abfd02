/*
 * Lets a method bound to one receiver be called through Kotlin's zero-, one- and two-argument
 * function interfaces. Each invoke packs its arguments into an array. callBound then searches the
 * owner class's public methods for one with the reference's name and that many parameters, and
 * calls it reflectively on the bound receiver.
 */
package app.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A method bound to its receiver (Kotlin's receiver::method) as the callers build it: arity, receiver,
 * owner class, method name, JVM signature, flags and the kind of reference. Invoking it calls that
 * method on the receiver with the arguments given.
 */
public final class BoundFunctionReference extends FunctionReferenceImpl implements Function0, Function1, Function2 {
    /**
     * Searched by callBound through getMethods, so only public methods, inherited ones included,
     * can match.
     */
    public final Class ownerClass;
    public final int kind;

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.ownerClass = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return callBound(new Object[0]);
    }

    @Override
    public final Object invoke(Object first) {
        return callBound(new Object[]{first});
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return callBound(new Object[]{first, second});
    }

    private Object callBound(Object[] args) {
        for (Method method : this.ownerClass.getMethods()) {
            // The match uses the name and the parameter count only; the signature given to the
            // constructor plays no part in it.
            if (method.getName().equals(getName()) && method.getParameterCount() == args.length) {
                try {
                    Object result = method.invoke(getBoundReceiver(), args);
                    // A void method yields Unit.INSTANCE rather than null, as Kotlin callers of a
                    // Unit-returning function expect.
                    return method.getReturnType() == Void.TYPE ? Unit.INSTANCE : result;
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so that a RuntimeException thrown by the
                    // method reaches the caller unchanged; checked exceptions and errors arrive
                    // wrapped in IllegalStateException instead.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Reached only when no public method has this name and this number of parameters.
        throw new IllegalStateException("No method " + getName() + " with " + args.length + " arguments in " + this.ownerClass.getName());
    }
}
