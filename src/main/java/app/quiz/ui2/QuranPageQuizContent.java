package app.quiz.ui2;

import V.r2_2;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

/**
 * Quiz screen on a Quran page: a full-screen hosted view, a translucent overlay, then a padded
 * column with the timer controls, a top panel, an indicator, a weighted options area and a bottom
 * panel.
 */
public final class QuranPageQuizContent implements x6.e_2 {
    public final QuizViewModel3 quizModel;
    public final Context context;
    public final z.c_2 navigationState;
    public final Y.Z_2 title;
    public final Y.Z_2 uiState;
    public final Y.Z_2 answerState;
    public final B.M0 pageState;
    public final boolean isNightMode;

    public QuranPageQuizContent(QuizViewModel3 quizModel, Context context, z.c_2 navigationState, Y.Z_2 title, Y.Z_2 uiState, Y.Z_2 answerState, B.M0 pageState, boolean isNightMode) {
        this.quizModel = quizModel;
        this.context = context;
        this.navigationState = navigationState;
        this.title = title;
        this.uiState = uiState;
        this.answerState = answerState;
        this.pageState = pageState;
        this.isNightMode = isNightMode;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        int i = ((Number) obj2).intValue();
        // Only the low two bits of the flags are tested; the body is skipped only when they equal
        // 2 and composer.E() is true.
        int n = i & 3;
        k6.m_2 unit = k6.m_2.a;
        if (n == 2 && composer.E()) {
            composer.V();
        } else {
            l0.k_2 base = l0.k_2.a;
            // Root box filling the whole screen
            l0.n_2 rootModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
            l0.f_2 alignment = l0.c_2.k;
            I0.P_2 rootPolicy = G.l_2.d(alignment, false);
            long rootKey = composer.T;
            // Folds the 64-bit key into 32 bits by XOR-ing its halves, e.g. key 0x100000002 gives
            // 1 ^ 2 = 3.
            int rootHash = (int) (rootKey ^ rootKey >>> 32);
            Y.m0_2 rootLocals = composer.m();
            l0.n_2 rootMaterialized = l6.x_2.m(composer, rootModifier);
            K0.i_2 nodeFactory = K0.j_2.b;
            composer.f0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, rootPolicy, K0.j_2.f);
            Y.b_2.x(composer, rootLocals, K0.j_2.e);
            K0.h setHash = K0.j_2.g;
            // The hash is written again only when it differs from the stored value or composer.S
            // is set.
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(rootHash))) {
                s0.o_2.t(rootHash, composer, rootHash, setHash);
            }
            K0.h setModifier = K0.j_2.d;
            Y.b_2.x(composer, rootMaterialized, setModifier);
            l0.n_2 viewModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
            composer.b0(-2000245001);
            Object viewCached = composer.P();
            Y.V_2 empty = Y.n_2.a;
            // The view factory is built only while its slot is empty and is never rebuilt
            // afterwards.
            if (viewCached == empty) {
                viewCached = new U0.w_2(22);
                composer.m0(viewCached);
            }
            x6.c_2 viewFactory = (x6.c_2) viewCached;
            composer.q(false);
            // Android view hosted inside the composition
            androidx.compose.ui.viewinterop.a_2.b(viewFactory, viewModifier, null, composer, 54);
            l0.n_2 overlayModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
            long baseColor = s0.r_2.b;
            long overlayColor = s0.r_2.b(0.2f, baseColor);
            s0.G_2 overlayShape = s0.G_2.a;
            // Semi-transparent overlay above the view
            G.l_2.a(androidx.compose.foundation.a_2.b(overlayModifier, overlayColor, overlayShape), composer, 6);
            l0.n_2 columnModifier = l6.x_2.c(androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(base,
                    1.0F), 16), new G.w0_2(2));
            G.t_2 columnPolicy = G.r_2.a(G.f_2.c, l0.c_2.w, composer, 0);
            long columnKey = composer.T;
            int columnHash = (int) (columnKey ^ columnKey >>> 32);
            Y.m0_2 columnLocals = composer.m();
            l0.n_2 columnMaterialized = l6.x_2.m(composer, columnModifier);
            composer.f0();
            // The column and options nodes repeat the root node's setup sequence, so each block
            // must stay in the same order.
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, columnPolicy, K0.j_2.f);
            Y.b_2.x(composer, columnLocals, K0.j_2.e);
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(columnHash))) {
                s0.o_2.t(columnHash, composer, columnHash, setHash);
            }
            Y.b_2.x(composer, columnMaterialized, setModifier);
            G.u_2 columnScope = G.u_2.a;
            String titleText = (String) this.title.getValue();
            Y.Z_2 state = this.uiState;
            boolean isMuted = ((PuzzleUiState) state.getValue()).isMuted;
            int helpCount = ((PuzzleUiState) state.getValue()).helpCount;
            composer.b0(-902283641);
            QuizViewModel3 quizViewModel = this.quizModel;
            boolean modelChanged = composer.i(quizViewModel);
            Context context = this.context;
            boolean firstChanged = modelChanged | composer.i(context);
            Object firstCached = composer.P();
            // The command is rebuilt whenever the view model or context changes, so it never holds
            // a stale pair.
            if (firstChanged || firstCached == empty) {
                firstCached = new QuizCommand(quizViewModel, context, 0);
                composer.m0(firstCached);
            }
            x6.a_2 action = (x6.a_2) firstCached;
            composer.q(false);
            composer.b0(-902281436);
            boolean secondChanged = composer.i(quizViewModel) | composer.i(context);
            Object secondCached = composer.P();
            if (secondChanged || secondCached == empty) {
                // Kind 1 gives a second command over the same model and context; kind 0 is the
                // first.
                secondCached = new QuizCommand(quizViewModel, context, 1);
                composer.m0(secondCached);
            }
            x6.a_2 action2 = (x6.a_2) secondCached;
            Object thirdCached = B.v_2.x(-902279250, composer, false);
            // Not keyed on answerState: the action keeps the state object it was given the first
            // time it was built.
            if (thirdCached == empty) {
                thirdCached = new I.k_2(this.answerState, 6);
                composer.m0(thirdCached);
            }
            x6.a_2 action3 = (x6.a_2) thirdCached;
            composer.q(false);
            // The three actions are passed in order, and TimerControls reads mute and help count
            // from the same state snapshot.
            TimerScreens.TimerControls(titleText, isMuted, helpCount, action, action2, action3, composer, 196608);
            float largeGap = 20;
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(base, largeGap));
            long panelColor = s0.r_2.b(0.4f, baseColor);
            N.d_2 panelShape = N.e_2.a();
            l0.d_2 panelAlignment = l0.c_2.x;
            l0.n_2 panelModifier = columnScope.a(base, panelAlignment);
            float borderWidth = 1;
            long borderColor = s0.r_2.f;
            // Built anew on every pass, unlike the cached actions above.
            QuizContentLambda contentLambda = new QuizContentLambda(state, 0);
            r2_2.a(panelModifier, panelShape, panelColor, 0L, 0.0f, 0.0f, O2.f_2.e(borderWidth, s0.r_2.b(0.2f, borderColor)),
                    g0.h.e(-2118785192, contentLambda, composer), composer, 14156160, 56);
            float smallGap = 12;
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(base, smallGap));
            l0.n_2 indicatorModifier = androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.e(base, 1.0F), 84,
                    144);
            composer.b0(-902240214);
            z.c_2 navigationState = this.navigationState;
            boolean navigationChanged = composer.i(navigationState);
            Object layerCached = composer.P();
            // Rebuilt whenever navigationState changes, so the layer block always reads the
            // current state.
            if (navigationChanged || layerCached == empty) {
                layerCached = new B.E_2(20, navigationState);
                composer.m0(layerCached);
            }
            x6.c_2 layerBlock = (x6.c_2) layerCached;
            composer.q(false);
            TimerScreens.LoadingIndicator(androidx.compose.ui.graphics.a_2.a(indicatorModifier, layerBlock), 8, g0.h.e(1941615447, new G.p_2(4, this.pageState, state), composer), composer, 432);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(base, smallGap));
            if (!(1.0F > 0.0)) {
                H.a_2.a("invalid weight; must be greater than zero");
            }
            // Scrollable options area taking the remaining height
            l0.n_2 weightModifier = androidx.compose.foundation.layout.c_2.e(new LayoutWeightElement(a7.m_2.t(1.0F,
                    Float.MAX_VALUE), true), 1.0F);
            I0.P_2 optionsPolicy = G.l_2.d(alignment, false);
            long optionsKey = composer.T;
            int optionsHash = (int) (optionsKey ^ optionsKey >>> 32);
            Y.m0_2 optionsLocals = composer.m();
            l0.n_2 optionsMaterialized = l6.x_2.m(composer, weightModifier);
            composer.f0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, optionsPolicy, K0.j_2.f);
            Y.b_2.x(composer, optionsLocals, K0.j_2.e);
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(optionsHash))) {
                s0.o_2.t(optionsHash, composer, optionsHash, setHash);
            }
            Y.b_2.x(composer, optionsMaterialized, setModifier);
            G.v0_2.c(F2.z_2.p0(androidx.compose.foundation.layout.c_2.c(base, 1.0F), F2.z_2.f0(composer)), G.f_2.d, null, 0,
                    g0.h.e(660894792, new QuizOptionsLambda(state, this.isNightMode, quizViewModel, context), composer), composer, 1597872);
            composer.q(true);
            long bottomPanelColor = s0.r_2.b(0.4f, baseColor);
            // Reuses the 20 gap as the bottom panel's corner size, so changing largeGap changes
            // both.
            N.d_2 bottomPanelShape = N.e_2.b(largeGap);
            QuizContentLambda contentLambda2 = new QuizContentLambda(state, 1);
            r2_2.a(columnScope.a(base, panelAlignment), bottomPanelShape, bottomPanelColor, 0L, 0.0f, 0.0f, O2.f_2.e(borderWidth, s0.r_2.b(0.2f, borderColor)),
                    g0.h.e(1092314817, contentLambda2, composer), composer, 14156160, 56);
            composer.q(true);
            composer.q(true);
        }
        return unit;
    }
}
