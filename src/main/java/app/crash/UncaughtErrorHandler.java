/*
 * Reports a coroutine failure to the platform's uncaught-exception pre-handler, but only on API 26
 * and 27; on other versions it does nothing. The reflective lookup of
 * Thread.getUncaughtExceptionPreHandler runs on the first call, and its result is cached in a
 * volatile field. Later calls reuse that cached Method, or skip the handler when the cached value
 * is null.
 */
package app.crash;

import I6.s_2;
import I6.t_2;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import o6.a_2;
import o6.h;

// On API 26 and 27, hands the exception to Thread.getUncaughtExceptionPreHandler()
// when that method exists and is public and static.
public final class UncaughtErrorHandler extends a_2 implements t_2 {

    // Holds this until the lookup has run, then the found Method or null.
    private volatile Object _preHandler = this;

    public UncaughtErrorHandler() {
        super(s_2.k);
    }

    @Override
    public final void i(Throwable throwable, h coroutineContext) {
        try {
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
                Method method;
                Object preHandler = this._preHandler;
                // The field still holding this means no lookup has run yet, while null means the
                // lookup ran and found nothing usable.
                if (preHandler == this) {
                    try {
                        method  = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                        // invoke(null) below needs a static method, so any other method is treated
                        // as absent.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable e) {
                        // Any failure during the lookup is stored as null, so a missing method is
                        // not looked up again on later calls.
                        method = null;
                    }

                    this._preHandler = method;
                    preHandler  = method;
                } else {
                    method = (Method)preHandler;
                }

                if (method != null) {
                    preHandler = method.invoke(null);
                } else {
                    preHandler = null;
                }

                // A null result also fails instanceof, so no handler is called.
                if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                    preHandler = (Thread.UncaughtExceptionHandler) preHandler;
                } else {
                    preHandler = null;
                }

                if ((Thread.UncaughtExceptionHandler) preHandler != null) {
                    ((Thread.UncaughtExceptionHandler) preHandler).uncaughtException(Thread.currentThread(), throwable);
                }
            }
        } catch (Throwable t) {
            // Failures from invoke or from the handler itself are rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable reaches the
        // caller.
        throw (T) thrown;
    }
}
