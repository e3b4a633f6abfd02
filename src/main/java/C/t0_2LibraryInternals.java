/*
 * Runs one of seven two-argument bodies picked by k. In each body, l and m are values captured
 * when the lambda was made, and first and second are the arguments of the call. Each case casts
 * these four objects to the types its body needs, so an object of the wrong type fails with a
 * ClassCastException. Cases 0, 4, 5 and 6 and any unknown k return Unit. Cases 1 to 3 return the
 * object their body builds or obtains.
 */
package C;

// Kept out of the build. Kinds of app.util.TwoArgDispatchLambda other than 7: 0 to 3 and 6 are Compose foundation/runtime
// internals (draggable delta, lazy grid and layout measure lambdas, slot table release) the served
// library runs itself; 4 and 5 are restart lambdas of composables nothing builds. (8, the verse-share
// colour slider's drag handler of app/quran/reader/ShareGestureHandler, is in app.util.TwoArgDispatchLambda.)
final class t0_2LibraryInternals {
    static Object invoke(int k, Object l, Object m, Object first, Object second) {
        switch (k) {
            case 0:
                {
                    // Both arguments must be Floats. second is unboxed only for that cast, and its
                    // value is then dropped.
                    float newValue = (Float) first;
                    ((Float) second).floatValue();
                    Ref.FloatRef previousHolder = (Ref.FloatRef) l;
                    float previous = previousHolder.element;
                    // The holder keeps the last value, so only the change since the previous call
                    // reaches m. With previous 10 and newValue 14, a() gets 4; if a() returns 3,
                    // the holder ends at 13 rather than 14.
                    previousHolder.element = ((v0_2) m).a(newValue - previous) + previous;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    I0.q0_2 scope = (I0.q0_2) first;
                    f1.a_2 constraints = (f1.a_2) second;
                    G.q_2 itemScope = new G.q_2(scope, constraints.a);
                    Unit unit = Unit.INSTANCE;
                    G.p_2 content = new G.p_2(0, (ComposableLambda) m, itemScope);
                    // m becomes the item content and goes to scope.M with Unit as the first
                    // argument. The measurables it returns go to the policy in l with the same
                    // packed constraints.
                    List measurables = scope.M(unit, new ComposableLambdaImpl(-431986394, true, content));
                    return ((MeasurePolicy) l).e(scope, measurables, constraints.a);
                }
            case 2:
                {
                    f1.c_2 density = (f1.c_2) first;
                    f1.a_2 constraints = (f1.a_2) second;
                    // An unbounded width, which h() reports as Integer.MAX_VALUE, reaches F.a_2.a
                    // before any column arithmetic uses it.
                    if (f1.a_2.h(constraints.a) == Integer.MAX_VALUE) {
                        F.a_2.a("LazyVerticalGrid's width should be bound by parent.");
                    }
                    int width = f1.a_2.h(constraints.a);
                    G.c_2 arrangement = (G.c_2) m;
                    int spacing = density.j(arrangement.a());
                    // columnCount must be at least 1, because available is divided by it.
                    int columnCount = ((J.a_2) l).a;
                    // Gaps lie only between columns. Width 1000 with 3 columns and spacing 10
                    // leaves 1000 - 2*10 = 980 for the columns.
                    int available = width - (columnCount - 1) * spacing;
                    int baseSize = available / columnCount;
                    // 980 split three ways gives baseSize 326 and remainder 2. The sizes become
                    // 327, 327 and 326, which add back to exactly 980.
                    int remainder = available % columnCount;
                    ArrayList sizeList = new ArrayList<>(columnCount);
                    for (int column = 0; column < columnCount; column++) {
                        // The first columns absorb the leftover pixels one each.
                        sizeList.add(Integer.valueOf((column < remainder ? 1 : 0) + baseSize));
                    }
                    int[] sizes = l6.l_2.Q(sizeList);
                    int[] positions = new int[sizes.length];
                    // arrangement.c fills positions in place from the sizes and the full width,
                    // using a left-to-right direction.
                    arrangement.c(density, width, sizes, f1.l_2.Ltr, positions);
                    return new J.s_2(sizes, positions);
                }
            case 3:
                {
                    I0.q0_2 scope = (I0.q0_2) first;
                    f1.a_2 constraints = (f1.a_2) second;
                    // The raw constraints long passes unchanged to m.
                    K.z_2 measureScope = new K.z_2((K.t_2) l, scope);
                    long constraintsValue = constraints.a;
                    return ((K.y_2) m).a(measureScope, constraintsValue);
                }
            case 4:
                {
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // The changed flags come from the constant 7, not from second. second's
                    // Integer is only null-checked by getClass(), as in case 5.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                    Context context = (Context) m;
                    A2.b_2.e((Modifier) l, context, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                    G2.v_2.k((Modifier) l, (V5.c_2) m, composer, changed);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    int slot = (Integer) first;
                    // A Y.j_2 goes to the tracker's f field through b(), and nothing is written at
                    // slot in that branch.
                    boolean isTracked = second instanceof Y.j_2;
                    g0.i_2 tracker = (g0.i_2) l;
                    if (isTracked) {
                        Y.j_2 tracked = (Y.j_2) second;
                        ((a0.e_2) tracker.f).b(tracked);
                    } else {
                        boolean isHolder = second instanceof Y.A0_2;
                        Y.H0_2 writer = (Y.H0_2) m;
                        if (isHolder) {
                            Y.A0_2 holder = (Y.A0_2) second;
                            // A holder whose a is a Y.p_2 is skipped entirely: it is neither
                            // written at slot nor passed to tracker.f.
                            if (!(holder.a instanceof Y.p_2)) {
                                Y.t_2.g(writer, slot, second);
                                tracker.f(holder);
                            }
                        } else if (second instanceof ScopeUpdateScope) {
                            // Any other ScopeUpdateScope is written at slot first and then has d()
                            // called. Values of every other type are ignored.
                            Y.t_2.g(writer, slot, second);
                            ((ScopeUpdateScope) second).d();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                // 8, the colour bar's drag, is app.util.TwoArgDispatchLambda's own case now.
                return Unit.INSTANCE;
        }
    }
}
