package app.quran.reader;

import kotlinx.coroutines.CoroutineScope;

// Kept out of the build. Kinds 1 to 5 of app.quran.reader.ShareActionCallback: Compose foundation internals
// (interaction sources, hover and focus bookkeeping, their DisposableEffect results under R8 names) that the
// served library runs itself; nothing of the app constructs these kinds.
final class ShareActionCallbackLibraryInternals {
    final Object first;
    final Object second;

    ShareActionCallbackLibraryInternals(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    Object invoke(int kind, Object value) {
        switch (kind) {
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
