/*
 * One object that acts as several small callbacks, chosen by the kind field, with receiver and
 * captured holding whatever that kind needs. Through invoke, kinds 0 and 1 pass the list element
 * at a numeric index to receiver's i method. Kind 2 removes captured from a list under a lock,
 * kind 3 calls d on receiver and swallows any error, and kind 4 hands a recoloured copy of the
 * text settings to receiver. Any other kind builds a j0.b_2 with an id drawn from a shared
 * counter. Through f and h, the same object forwards a result or a wrapped failure to captured's q
 * method.
 */
package app.quiz.joz;

import app.quran.reader.TextColorSettings;
import app.util.MediaBinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackFunction implements Function1, S6.e_2 {
    public final int kind;
    public final Object receiver;
    public final Object captured;

    public CallbackFunction(int kind, Object receiver, Object captured) {
        this.kind = kind;
        this.receiver = receiver;
        this.captured = captured;
    }

    /**
     * The list edit happens while holding receiver's b object, so it cannot interleave with other
     * code that synchronizes on that same object.
     */
    private final Object removeContinuation(Object obj) {
        J4.k_2 cacheEditor = (J4.k_2) this.receiver;
        Object lock = cacheEditor.b;
        I6.g_2 continuation = (I6.g_2) this.captured;
        synchronized (lock) {
            ((ArrayList) cacheEditor.c).remove(continuation);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void f(W6.i_2 call, S6.y_2 httpResponse) {
        ((I6.g_2) this.captured).q(httpResponse);
    }

    @Override
    public void h(W6.i_2 call, IOException iOException) {
        // The failure reaches captured only while the call's w flag is false; otherwise it is
        // dropped.
        if (!call.w) {
            ((I6.g_2) this.captured).q(a7.e_2.v(iOException));
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int index = ((Number) obj).intValue();
                Object item = ((List) this.captured).get(index);
                return ((MediaBinder) this.receiver).i(item);
            case 1:
                int index2 = ((Number) obj).intValue();
                Object item2 = ((List) this.captured).get(index2);
                return ((U0.w_2) this.receiver).i(item2);
            case 2:
                return removeContinuation(obj);
            case 3:
                // Any Throwable from d is discarded, so this kind always completes with Unit.
                try {
                    ((W6.i_2) this.receiver).d();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            case 4:
                long color = ((s0.r_2) obj).a;
                // Following Kotlin's copy$default convention, mask 30 (binary 11110) leaves bit 0
                // clear, so only the color argument is used and the other fields keep their values
                // from captured.
                TextColorSettings settings = TextColorSettings.copy$default((TextColorSettings) this.captured, color, 0.0F, 0.0F, 0.0F, 30);
                ((Function1) this.receiver).invoke(settings);
                return Unit.INSTANCE;
            default:
                j0.k_2 invalid = (j0.k_2) obj;
                long id;
                // The id is read and the counter is bumped inside one block, so two callers never
                // get the same id: if e is 5, this call gets 5 and leaves 6.
                synchronized (j0.n_2.c) {
                    id = j0.n_2.e;
                    j0.n_2.e = 1 + id;
                }
                return new j0.b_2(id, invalid, (Function1) this.receiver, (Function1) this.captured);
        }
    }
}
