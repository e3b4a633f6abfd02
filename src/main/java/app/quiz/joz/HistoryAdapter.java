package app.quiz.joz;

import G.L_2;
import G.t0_2;
import G.v0_2;

import I0.P_2;

import V.c0_2;
import V.g0_2;

import Y.Z_2;
import Y.m0_2;

import app.lessons.FetchUiHelpers;
import ui.theme.ListColorScheme;
import app.ui.layout.StateValueProvider;
import app.util.ScopedLaunchAction;

import java.util.WeakHashMap;

/**
 * Draws a full-size box that holds an optional floating button, an optional panel shown while
 * errorState is true, and a column with the counter header and the screen layout.
 */
public final class HistoryAdapter implements x6.e_2 {
    public final l0.n_2 modifier;
    public final J.y_2 repository;
    public final ListColorScheme listColorScheme;
    public final I6.v_2 coroutineScope;
    public final SortViewModel sortViewModel;
    public final Z_2 mutableState;

    public HistoryAdapter(l0.n_2 modifier, J.y_2 repository, ListColorScheme listColorScheme, I6.v_2 coroutineScope, SortViewModel sortViewModel, Z_2 mutableState) {
        this.modifier = modifier;
        this.repository = repository;
        this.listColorScheme = listColorScheme;
        this.coroutineScope = coroutineScope;
        this.sortViewModel = sortViewModel;
        this.mutableState = mutableState;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        // The body runs unless the low two bits of obj2 equal 2 and composer.E() returns true; in
        // that case only composer.V() is called.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
            l0.n_2 layoutParams = this.modifier;
            l0.n_2 fillModifier = androidx.compose.foundation.layout.c_2.c(layoutParams, 1.0F);
            P_2 boxPolicy = G.l_2.d(l0.c_2.k, false);
            long boxKey = composer.T;
            // Folds the long key into an int by xoring its halves, e.g. 0x0000000100000002 gives 1
            // ^ 2 = 3.
            int boxHash = (int) (boxKey ^ (boxKey >>> 32));
            m0_2 boxLocals = composer.m();
            l0.n_2 boxModifier = l6.x_2.m(composer, fillModifier);
            K0.k_2.c.getClass();
            K0.i_2 nodeConstructor = K0.j_2.b;
            // Each f0() needs a matching q(true). The box opened here is closed by the last
            // q(true), and the column opened later by the one before it, so the two must stay
            // nested in this order.
            composer.f0();
            if (composer.S) {
                // If composer.S is set, a new node is built with nodeConstructor; otherwise p0()
                // is called instead.
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, boxPolicy, K0.j_2.f);
            Y.b_2.x(composer, boxLocals, K0.j_2.e);
            K0.h nodeSetter = K0.j_2.g;
            // The hash is written only for a new node or when the stored value differs from
            // boxHash.
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(boxHash))) {
                s0.o_2.t(boxHash, composer, boxHash, nodeSetter);
            }
            Y.b_2.x(composer, boxModifier, K0.j_2.d);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // Every b0 group is closed by a q(false) that runs whether or not its if-branch was
            // taken, so the calls stay balanced.
            composer.b0(1924423300);
            final J.y_2 quizRepository = this.repository;
            int firstIndex = quizRepository.d.b.y();
            l0.k_2 layoutParams2 = l0.k_2.a;
            // Floating button shown once the first visible item index reaches 2
            if (firstIndex >= 2) {
                l0.n_2 aligned = boxScope.a(layoutParams2, l0.c_2.s);
                float f = 16;
                l0.n_2 padded = androidx.compose.foundation.layout.a_2.m(aligned, f, 0.0F, f, 15, 2);
                WeakHashMap viewMap = t0_2.v;
                l0.n_2 buttonModifier = l0.p_2.v(k7.b_2.d(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.i(padded,
                        v0_2.f(L_2.f(composer).e, composer)), 58), N.e_2.b(20)), 3.0F);
                g0_2 elevation = c0_2.a(0.0F, 0.0F, 12);
                ListColorScheme listColorScheme = this.listColorScheme;
                long containerColor = listColorScheme.containerColor;
                composer.b0(1924425849);
                I6.v_2 coroutineScope = this.coroutineScope;
                // The action is rebuilt only when coroutineScope or quizRepository reports a
                // change, or when the slot still holds Y.n_2.a. Otherwise the stored action is
                // reused.
                boolean changed = composer.i(coroutineScope) | composer.g(quizRepository);
                Object buttonAction = composer.P();
                if (changed || buttonAction == Y.n_2.a) {
                    buttonAction = new ScopedLaunchAction(6, coroutineScope, quizRepository);
                    composer.m0(buttonAction);
                }
                composer.q(false);
                V.m0_2.a((x6.a_2) buttonAction, buttonModifier, null, containerColor, listColorScheme.contentColor, elevation, EditorMode.fabContent, composer, 12582912, 68);
            }
            composer.q(false);
            composer.b0(1924460779);
            SortViewModel sortViewModel = this.sortViewModel;
            if (((Boolean) sortViewModel.errorState.getValue()).booleanValue()) {
                composer.b0(1924463770);
                // Same reuse rule as above, keyed only on sortViewModel.
                boolean changed2 = composer.i(sortViewModel);
                Object callback = composer.P();
                if (changed2 || callback == Y.n_2.a) {
                    callback = new ViewModelCallback(sortViewModel, 3);
                    composer.m0(callback);
                }
                composer.q(false);
                O2.f_2.j((x6.a_2) callback, boxScope.a(layoutParams2, l0.c_2.r), ((Boolean) sortViewModel.visible.getValue()).booleanValue(), composer, 0);
            }
            composer.q(false);
            // The column starts from the same modifier as the box, not from the box's fill
            // modifier.
            l0.n_2 columnModifier = l0.p_2.v(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.c(layoutParams, 1.0F), 18, 50, 18, 0.0F, 8), 0.0F);
            G.t_2 columnPolicy = G.r_2.a(G.f_2.h(15), l0.c_2.w, composer, 6);
            long columnKey = composer.T;
            int columnHash = (int) (columnKey ^ (columnKey >>> 32));
            m0_2 columnLocals = composer.m();
            l0.n_2 columnMaterialized = l6.x_2.m(composer, columnModifier);
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, columnPolicy, K0.j_2.f);
            Y.b_2.x(composer, columnLocals, K0.j_2.e);
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(columnHash))) {
                s0.o_2.t(columnHash, composer, columnHash, nodeSetter);
            }
            Y.b_2.x(composer, columnMaterialized, K0.j_2.d);
            l0.n_2 headerModifier = androidx.compose.foundation.layout.c_2.g(layoutParams2, 25);
            composer.b0(-1236309132);
            Z_2 mutableState = this.mutableState;
            Object provider = composer.P();
            // Built once and never rebuilt, because mutableState is not checked. A different
            // mutableState passed later still reaches the first provider.
            if (provider == Y.n_2.a) {
                provider = new StateValueProvider(mutableState, 4);
                composer.m0(provider);
            }
            composer.q(false);
            FetchUiHelpers.CounterHeader(headerModifier, sortViewModel, (x6.a_2) provider, composer, 454);
            l0.n_2 fillWidth = androidx.compose.foundation.layout.c_2.e(layoutParams2, 1.0F);
            WeakHashMap viewMap2 = t0_2.v;
            FetchUiHelpers.ScreenLayout(androidx.compose.foundation.layout.a_2.i(fillWidth, v0_2.f(L_2.f(composer).e, composer)), sortViewModel, this.repository, composer, 64);
            composer.q(true);
            composer.q(true);
        } else {
            composer.V();
        }
        return k6.m_2.a;
    }
}
