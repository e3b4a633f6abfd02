/*
 * Supplier whose variant picks the value returned: variants 0 to 11 read from a z.j0_2 source, and
 * any other value groups the entries of a Y.l0_2 source into a w.G_2 map and returns it wrapped in
 * a0.a_2.
 */
package app.quiz.ui;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

public final class QuizStateSupplier implements Function0 {
    public final int variant;
    public final Object source;

    public QuizStateSupplier(int variant, Object source) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Even variants from 0 to 10 return the value of the source's d, and odd variants from 1
        // to 11 return the result of the source's f().
        switch (this.variant) {
            case 0: {
                return ((z.j0_2)this.source).d.getValue();
            }

            case 1: {
                return ((z.j0_2)this.source).f();
            }

            case 2: {
                return ((z.j0_2)this.source).d.getValue();
            }

            case 3: {
                return ((z.j0_2)this.source).f();
            }

            case 4: {
                return ((z.j0_2)this.source).d.getValue();
            }

            case 5: {
                return ((z.j0_2)this.source).f();
            }

            case 6: {
                return ((z.j0_2)this.source).d.getValue();
            }

            case 7: {
                return ((z.j0_2)this.source).f();
            }

            case 8: {
                return ((z.j0_2)this.source).d.getValue();
            }

            case 9: {
                return ((z.j0_2)this.source).f();
            }

            case 10: {
                return ((z.j0_2)this.source).d.getValue();
            }

            case 11: {
                return ((z.j0_2)this.source).f();
            }


            default: {
                // groups the entries by key; entries sharing a key are collected into one list
                Y.l0_2 group = (Y.l0_2)this.source;
                // The map is created with the entry count, so its size argument covers the case
                // where every key is distinct.
                w.G_2 map = new w.G_2(group.a_3.size());
                ArrayList entries = group.a_3;
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    Y.S entry = (Y.S) entries.get(i);
                    Object value = entry;
                    Object key;
                    // Entries with a non-null b are keyed by a Y.Q_2 built from a and b, so
                    // entries sharing a but differing in b land under different keys.
                    if (entry.b != null) {
                        key = new Y.Q_2(entry.a, entry.b);
                    }
                    else {
                        key = entry.a;
                    }
                    // A negative lookup result is treated as absent, and its bitwise complement is
                    // used as the slot to write; for example, -4 gives slot 3.
                    int index = map.f(key);
                    boolean absent = index < 0;
                    Object existing;
                    if (absent) {
                        existing = null;
                    }
                    else {
                        existing = map.c[index];
                    }

                    // The first entry for a key is stored bare. The second wraps the stored entry
                    // and the new one in a fresh w.C_2, and later entries are appended to that
                    // same list.
                    if (existing != null) {
                        if (existing instanceof w.C_2) {
                            w.C_2 list = (w.C_2) existing;
                            list.a(value);
                            value = list;
                        }
                        else {
                            Object[] emptyArray = w.L_2.a;
                            w.C_2 list = new w.C_2(2);
                            list.a(existing);
                            list.a(value);
                            value = list;
                        }
                    }

                    // Absent keys write both key and value into the new slot; present keys only
                    // overwrite the value, which is the same list when it was appended to in
                    // place.
                    if (absent) {
                        int slot = ~index;
                        map.b[slot] = key;
                        map.c[slot] = value;
                    }
                    else {
                        map.c[index] = value;
                    }
                }
                return new a0.a_2(map);
            }
        }
    }
}
