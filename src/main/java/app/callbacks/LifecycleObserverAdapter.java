/*
 * Turns each lifecycle event given to h into one behaviour chosen by kind, with receiver and next
 * holding the two objects that behaviour works on. Kind 1 takes a Handler and a DispatchRunnable,
 * and on ON_DESTROY it removes the runnable's pending posts, which ends its repeating loop. Kind 2
 * maps event ordinals 0 to 5 onto six methods of receiver, then forwards the event to next when it
 * is set. Kind 4, and any kind without its own case, dispatches per-class callback info that the
 * constructor looks up once.
 */
package app.callbacks;

import D2.f_2;
import D2.g_2;

import I6.p_2;

import android.os.Handler;
import android.widget.FrameLayout;

import androidx.lifecycle.O_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.u_2;

import java.util.List;

import y6.j_2;

public final class LifecycleObserverAdapter implements s_2 {
    public final int kind;
    public final Object receiver;
    public final Object next;

    public LifecycleObserverAdapter(int kind, Object receiver, Object next) {
        this.kind = kind;
        this.receiver = receiver;
        this.next = next;
    }

    @Override
    public final void h(u_2 owner, o_2 event) {
        switch (kind) {
            case 0: {
                f_2 adapter = (f_2) this.next;
                // Acts only when adapter.e.L() is false, and calls adapter.t only if the holder's
                // FrameLayout is already attached to a window.
                if (!adapter.e.L()) {
                    owner.r().k(this);
                    if (((FrameLayout) ((g_2) this.receiver).a).isAttachedToWindow())
                        adapter.t((g_2) this.receiver);
                }
                return;
            }
            case 1: {
                if (event == o_2.ON_DESTROY) {
                    ((Handler) this.receiver).removeCallbacks((DispatchRunnable) this.next);
                    owner.r().k(this);
                }
                return;
            }
            case 2: {
                // Dispatch is by ordinal, so it follows the declaration order of the event
                // constants; ordinal 6 throws IllegalArgumentException and any other unlisted
                // value throws p_2.
                switch (event.ordinal()) {
                    case 0: {
                        ((androidx.lifecycle.g_2) this.receiver).f(owner);
                        break;
                    }
                    case 1: {
                        ((androidx.lifecycle.g_2) this.receiver).k(owner);
                        break;
                    }
                    case 2: {
                        ((androidx.lifecycle.g_2) this.receiver).a(owner);
                        break;
                    }
                    case 3: {
                        ((androidx.lifecycle.g_2) this.receiver).i(owner);
                        break;
                    }
                    case 4: {
                        ((androidx.lifecycle.g_2) this.receiver).j(owner);
                        break;
                    }
                    case 5: {
                        ((androidx.lifecycle.g_2) this.receiver).b(owner);
                        break;
                    }
                    case 6: {
                        throw new IllegalArgumentException("ON_ANY must not been send by anybody");
                    }
                    default:
                        throw new p_2();
                }
                // next sees the event only after receiver has handled it, and not at all in the
                // throwing cases.
                s_2 observer = (s_2) this.next;
                if (observer != null)
                    observer.h(owner, event);
                return;
            }
            case 3: {
                if (event == o_2.ON_START) {
                    ((O_2) this.receiver).k(this);
                    ((O2.c_2) this.next).u();
                }
                return;
            }
            default: {

                List handlers = (List) ((androidx.lifecycle.b_2) this.next).a.get(event);
                t_2 lifecycleOwner = (t_2) this.receiver;
                androidx.lifecycle.b_2.a(handlers, owner, event, lifecycleOwner);

                // The ON_ANY list runs after the list for the specific event, with the same owner
                // and event.
                List eventHandlers = (List) ((androidx.lifecycle.b_2) this.next).a.get(o_2.ON_ANY);
                androidx.lifecycle.b_2.a(eventHandlers, owner, event, lifecycleOwner);
            }
        }
    }

    /**
     * adapter is stored as next and holder as receiver, matching how case 0 reads them.
     */
    public LifecycleObserverAdapter(f_2 adapter, g_2 holder) {
        this.kind = 0;
        this.next = adapter;
        this.receiver = holder;
    }

    public LifecycleObserverAdapter(androidx.lifecycle.g_2 defaultLifecycleObserver, s_2 eventObserver) {
        this.kind = 2;
        j_2.e(defaultLifecycleObserver, "defaultLifecycleObserver");
        this.receiver = defaultLifecycleObserver;
        // eventObserver may be null, since h checks next before forwarding.
        this.next = eventObserver;
    }

    public LifecycleObserverAdapter(t_2 lifecycleOwner) {
        this.kind = 4;
        this.receiver = lifecycleOwner;
        androidx.lifecycle.d_2 cache = androidx.lifecycle.d_2.c;
        Class<?> klass = lifecycleOwner.getClass();
        androidx.lifecycle.b_2 callbackInfo = (androidx.lifecycle.b_2) cache.a.get(klass);
        // The shared cache d_2.c is keyed by owner class, and cache.a(klass, null) is called only
        // when it holds no entry for that class.
        if (callbackInfo == null)
            callbackInfo = cache.a(klass, null);
        this.next = callbackInfo;
    }
}
