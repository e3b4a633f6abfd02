package app.quran.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * kind fixes the types of first and second; each case casts them, and a mismatched pair throws
 * ClassCastException.
 */
public final class ShareActionCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ShareActionCallback(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // Maps the horizontal tap position within the node width to a hue colour
                long hue = ShareScreenKt.hueToColor(Float.intBitsToFloat((int) (((r0.b_2) value).a >> 32))
                        / (int) (((E0.N_2) this.first).H >> 32));
                ((Function1) ((Y.Z_2) this.second).getValue()).invoke(new s0.r_2(hue));
                return Unit.INSTANCE;
            }
            case 1: {
                // Emits interaction to the holder's a, sets its flag true, and returns G.s0_2 tag
                // 6 holding the same pair.
                z.H_2 dispatcherHolder = (z.H_2) this.first;
                a0.e_2 interactions = dispatcherHolder.a;
                z.E_2 interaction = (z.E_2) this.second;
                interactions.b(interaction);
                Boolean active = Boolean.TRUE;
                dispatcherHolder.b.setValue(active);
                return new G.s0_2(6, dispatcherHolder, interaction);
            }
            case 2: {
                z.h0 task = new z.h0((z.j0_2) this.second, null);
                I6.y_2.s((CoroutineScope) this.first, null, task, 1);
                return new z.i0_2();
            }
            case 3: {
                z.j0_2 j0Old = (z.j0_2) this.first;
                j0.q_2 listeners = j0Old.j;
                z.j0_2 j0Listener = (z.j0_2) this.second;
                listeners.add(j0Listener);
                return new G.s0_2(7, j0Old, j0Listener);
            }
            case 4: {
                return new G.s0_2(8, (z.j0_2) this.first, (z.e0_2) this.second);
            }
            // Every kind other than 0–4 lands here.
            default: {
                z.j0_2 j0Obj = (z.j0_2) this.first;
                j0.q_2 adapters = j0Obj.i;
                z.g0_2 adapter = (z.g0_2) this.second;
                adapters.add(adapter);
                return new G.s0_2(9, j0Obj, adapter);
            }
        }
    }
}
