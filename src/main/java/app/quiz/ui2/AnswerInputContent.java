package app.quiz.ui2;

import V.C2_2;
import V.D2_2;
import V.r2_2;
import V.w2_2;
import android.content.Context;
import androidx.compose.foundation.layout.LayoutWeightElement;
import app.dispatch.AppUtils;
import app.util.ActionLambda;
import app.util.DispatchLambda;

/**
 * Builds an outer column holding a header row, then a content column with title, subtitle, result
 * card, an optional hint box, a button row and the keyboard. Each f0 is closed by one q(true) and
 * each b0 by one q(false), in reverse order of opening.
 */
public final class AnswerInputContent implements x6.e_2 {
    public final x6.a_2 onClick;
    public final QuizState viewModel;
    public final Context context;
    public final long textColor;
    public final boolean compact;
    public final boolean highlighted;
    public final Y.Z_2 title;
    public final Y.Z_2 subtitle;
    public final Y.Z_2 label;
    public final Y.Z_2 hint;
    public final Y.Z_2 score;

    public AnswerInputContent(x6.a_2 onClick,
                              QuizState viewModel,
                              Context context,
                              long textColor,
                              boolean compact,
                              boolean highlighted,
                              Y.Z_2 title,
                              Y.Z_2 subtitle,
                              Y.Z_2 label,
                              Y.Z_2 hint,
                              Y.Z_2 score) {
        this.onClick = onClick;
        this.viewModel = viewModel;
        this.context = context;
        this.textColor = textColor;
        this.compact = compact;
        this.highlighted = highlighted;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.score = score;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        Y.s_2 compose = (Y.s_2) composerObj;
        int mask = ((Number) changedObj).intValue();
        // Skipping is possible only when bit 1 is set and bit 0 is clear. For example, mask 2 may
        // skip but 3 never does. On a skip the method returns before any node below is opened.
        if ((mask & 3) == 2 && compose.E()) {
            compose.V();
            return k6.m_2.a;
        }
        l0.k_2 fillSize = l0.k_2.a;
        // Column for the entire input area
        l0.n_2 fillMod = androidx.compose.foundation.layout.c_2.e(fillSize, 1.0f);
        G.L_2 arrangement = G.f_2.c;
        l0.d_2 alignment = l0.c_2.w;
        G.t_2 columnPolicy = G.r_2.a(arrangement, alignment, compose, 0);

        long anchorKey = compose.T;
        // XOR of the two 32-bit halves. For example, anchor 0x0000000500000001 gives 4.
        int key = (int) (anchorKey >>> 32 ^ anchorKey);
        Y.m0_2 ctx = compose.m();
        l0.n_2 measured = l6.x_2.m(compose, fillMod);
        K0.k_2.c.getClass();
        K0.i_2 ctor = K0.j_2.b;
        K0.h setPolicy = K0.j_2.f;
        K0.h setCtx = K0.j_2.e;
        K0.h setKey = K0.j_2.g;
        compose.f0();
        // Without S, p0 is called; with S set, the node is built through ctor. The setters after
        // it run either way.
        if (!compose.S) {
            compose.p0();
        } else {
            compose.l(ctor);
        }
        Y.b_2.x(compose, columnPolicy, setPolicy);
        Y.b_2.x(compose, ctx, setCtx);
        // The key is written only on the S path or when the value from P() differs from key.
        if (compose.S || !y6.j_2.a(compose.P(), key)) {
            s0.o_2.t(key, compose, key, setKey);
        }
        K0.h setMod = K0.j_2.d;
        Y.b_2.x(compose, measured, setMod);

        // Header row
        l0.n_2 headerMod = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.e(fillSize, 1.0f),
                s0.G_2.c(0xFF2196F3L), s0.G_2.a
        );
        headerMod = androidx.compose.foundation.layout.a_2.k(headerMod, 4.0f, 4.0f);

        l0.e_2 centerVertically = l0.c_2.u;
        G.j0_2 headerRowPolicy = G.h0.a(G.f_2.f, centerVertically, compose, 54);
        long headerRowAnchor = compose.T;
        int headerRowKey = (int) (headerRowAnchor >>> 32 ^ headerRowAnchor);
        Y.m0_2 headerRowCtx = compose.m();
        l0.n_2 headerRowMod = l6.x_2.m(compose, headerMod);
        compose.f0();
        if (!compose.S) {
            compose.p0();
        } else {
            compose.l(ctor);
        }
        Y.b_2.x(compose, headerRowPolicy, setPolicy);
        Y.b_2.x(compose, headerRowCtx, setCtx);
        if (compose.S || !y6.j_2.a(compose.P(), headerRowKey)) {
            s0.o_2.t(headerRowKey, compose, headerRowKey, setKey);
        }
        Y.b_2.x(compose, headerRowMod, setMod);

        V.w1_2.h(
                this.onClick,
                null, false, null, PlaybackSource.playLambda, compose, 196608, 30
        );

        long secondaryColor = s0.r_2.f;
        Y.W0_2 typographyLocal = D2_2.a;
        U0.K_2 searchStyle = ((C2_2) compose.k(typographyLocal)).h;
        if (!(1.0f > 0.0)) {
            H.a_2.a("invalid weight; must be greater than zero");
        }
        String searchHint = "تایپ پاسخ";
        w2_2.b(searchHint,
                new LayoutWeightElement(a7.m_2.t(1.0f, Float.MAX_VALUE), true),
                secondaryColor, 0L, null, null, 0L, new e1.k_2(3), 0L, 0, false, 0, 0, null, searchStyle, compose, 390, 0, 65016);

        compose.b0(-714039322);
        QuizState vmLocal = this.viewModel;
        boolean vmChanged = compose.i(vmLocal);
        Context ctxLocal = this.context;
        // The non-short-circuit | makes both i calls run on every pass, so the count of calls
        // never depends on the first result.
        boolean settingsChanged = vmChanged | compose.i(ctxLocal);
        Object rememberedSettings = compose.P();
        Y.V_2 empty = Y.n_2.a;
        if (settingsChanged || rememberedSettings == empty) {
            // The argument 0 here and 1 at the action below give two different callbacks built
            // from the same view model and context.
            rememberedSettings = new AyahListAdapterState2(vmLocal, ctxLocal, 0);
            compose.m0(rememberedSettings);
        }
        x6.a_2 onSettingsClick = (x6.a_2) rememberedSettings;
        compose.q(false);
        V.w1_2.h(
                onSettingsClick,
                null, false, null, PlaybackSource.stopLambda, compose, 196608, 30
        );

        compose.q(true); // End header row

        // Content column
        l0.n_2 contentMod = androidx.compose.foundation.layout.c_2.e(fillSize, 1.0f);
        contentMod = androidx.compose.foundation.layout.a_2.j(contentMod, 14.0f);
        G.t_2 contentPolicy = G.r_2.a(arrangement, alignment, compose, 0);
        long contentAnchor = compose.T;
        int contentKey = (int) (contentAnchor >>> 32 ^ contentAnchor);
        Y.m0_2 contentCtx = compose.m();
        l0.n_2 contentNodeMod = l6.x_2.m(compose, contentMod);
        compose.f0();
        if (!compose.S) {
            compose.p0();
        } else {
            compose.l(ctor);
        }
        Y.b_2.x(compose, contentPolicy, setPolicy);
        Y.b_2.x(compose, contentCtx, setCtx);
        if (compose.S || !y6.j_2.a(compose.P(), contentKey)) {
            s0.o_2.t(contentKey, compose, contentKey, setKey);
        }
        Y.b_2.x(compose, contentNodeMod, setMod);

        String quizTitle = (String) this.title.getValue();
        U0.K_2 titleStyle = ((C2_2) compose.k(typographyLocal)).i;

        l0.n_2 quizTitleMod = androidx.compose.foundation.layout.c_2.e(fillSize, 1.0f);
        e1.k_2 quizTitleOpt = new e1.k_2(3);
        w2_2.b(quizTitle, quizTitleMod, this.textColor, 0L, null, null, 0L, quizTitleOpt, 0L, 0, false, 0, 0, null, titleStyle, compose, 48, 0, 65016);

        float gap = 6;
        G.v0_2.d(compose, androidx.compose.foundation.layout.c_2.g(fillSize, gap));
        String translationInfo = (String) this.subtitle.getValue();
        U0.K_2 subtitleStyle = ((C2_2) compose.k(typographyLocal)).k;
        long subtitleColor = s0.r_2.d;
        l0.n_2 translationInfoMod = androidx.compose.foundation.layout.c_2.e(fillSize, 1.0f);
        e1.k_2 translationInfoOpt = new e1.k_2(3);
        int transMask = 432;
        w2_2.b(translationInfo, translationInfoMod, subtitleColor, 0L, null, null, 0L, translationInfoOpt, 0L, 0, false, 0, 0, null, subtitleStyle, compose, transMask, 0, 65016);

        G.v0_2.d(compose, androidx.compose.foundation.layout.c_2.g(fillSize, 12));

        l0.n_2 resultMod = androidx.compose.foundation.layout.c_2.e(fillSize, 1.0f);
        // Compact cards are 100 tall, others 120.
        int buttonHeight = this.compact ? 100 : 120;
        resultMod = androidx.compose.foundation.layout.c_2.g(resultMod, buttonHeight);

        // highlighted picks the first color of each pair, here and again for the hint box and the
        // button.
        long resultBg = this.highlighted ? s0.G_2.c(0xFF1E1E1EL) : s0.G_2.c(0xFFF9F9F9L);
        V.y_2 resultColors = V.w1_2.l(resultBg, 0L, compose, 0, 14);

        N.d_2 resultShape = N.e_2.b(14.0f);
        V.w1_2.c(resultMod, resultShape, resultColors, null, null, g0.h.e(-562944873, new CardContentLambda(2, this.label, this.compact), compose), compose, 196608, 24);

        // The b0 group and its q(false) sit outside the if, so the group opens and closes whether
        // or not the hint box is drawn.
        compose.b0(-713936352);
        // The hint value must not be null, because length() is called on it directly.
        String inputPlaceholder = (String) this.hint.getValue();

        // The hint box is only shown when there is hint text
        if (inputPlaceholder.length() > 0) {
            G.v0_2.d(compose, androidx.compose.foundation.layout.c_2.g(fillSize, 8));
            l0.n_2 hintBoxMod = androidx.compose.foundation.layout.c_2.e(fillSize, 1.0f);
            I0.P_2 hintPolicy = G.l_2.d(l0.c_2.o, false);
            long hintAnchor = compose.T;
            int hintKey = (int) (hintAnchor >>> 32 ^ hintAnchor);
            Y.m0_2 hintCtx = compose.m();
            l0.n_2 hintMod = l6.x_2.m(compose, hintBoxMod);
            compose.f0();
            if (!compose.S) {
                compose.p0();
            } else {
                compose.l(ctor);
            }
            Y.b_2.x(compose, hintPolicy, setPolicy);
            Y.b_2.x(compose, hintCtx, setCtx);
            if (compose.S || !y6.j_2.a(compose.P(), hintKey)) {
                s0.o_2.t(hintKey, compose, hintKey, setKey);
            }
            Y.b_2.x(compose, hintMod, setMod);

            long hintBg = this.highlighted ? s0.G_2.c(0xFF333333L) : s0.G_2.c(0xFFE0E0E0L);
            r2_2.a(
                    null,
                    N.e_2.b(8.0f),
                    hintBg,
                    0L, 0.0f, 0.0f, null,
                    g0.h.e(-784556339, new SearchTextWatcher(this.textColor, this.hint, 2), compose),
                    compose, 12582912, 121
            );

            // Closes the hint box opened inside this if, so it has to stay inside the branch.
            compose.q(true);
        }
        compose.q(false);

        G.v0_2.d(compose, androidx.compose.foundation.layout.c_2.g(fillSize, 8));

        l0.n_2 buttonRowMod = androidx.compose.foundation.layout.c_2.e(fillSize, 1.0f);

        G.j0_2 doRowPolicy = G.h0.a(G.f_2.b, centerVertically, compose, 54);

        long doRowAnchor = compose.T;
        int doRowKey = (int) (doRowAnchor >>> 32 ^ doRowAnchor);
        Y.m0_2 doRowCtx = compose.m();
        l0.n_2 doRowMod = l6.x_2.m(compose, buttonRowMod);
        compose.f0();
        if (!compose.S) {
            compose.p0();
        } else {
            compose.l(ctor);
        }
        Y.b_2.x(compose, doRowPolicy, setPolicy);
        Y.b_2.x(compose, doRowCtx, setCtx);
        if (compose.S || !y6.j_2.a(compose.P(), doRowKey)) {
            s0.o_2.t(doRowKey, compose, doRowKey, setKey);
        }
        Y.b_2.x(compose, doRowMod, setMod);

        Y.Z_2 scoreState = this.score;
        // Only a positive score gives true; zero and negative values give false. The stored value
        // must be a Number, or the cast fails.
        boolean hasScore = ((Number) scoreState.getValue()).intValue() > 0;
        N.d_2 buttonShape = N.e_2.a;
        long buttonColor = s0.G_2.c(this.highlighted ? 0xFF3E2723L : 0xFFFFF8E1L);
        l0.n_2 buttonSize = androidx.compose.foundation.layout.c_2.g(fillSize, 36);

        compose.b0(1070933183);
        // Uses the same keys as the settings callback but a separate remembered slot, so each is
        // rebuilt on its own.
        boolean actionChanged = compose.i(vmLocal) | compose.i(ctxLocal);
        Object rememberedAction = compose.P();
        if (actionChanged || rememberedAction == empty) {
            rememberedAction = new AyahListAdapterState2(vmLocal, ctxLocal, 1);
            compose.m0(rememberedAction);
        }
        x6.a_2 action = (x6.a_2) rememberedAction;
        compose.q(false);
        // This is not remembered: a fresh SearchTextWatcher is built on every pass from the
        // current textColor and score state.
        SearchTextWatcher doRow = new SearchTextWatcher(this.textColor, scoreState, 3);
        r2_2.b(action, buttonSize, hasScore, buttonShape, buttonColor, 0L, 0.0f, 0.0f, null, null, g0.h.e(-2103734598, doRow, compose), compose, 48, 992);

        compose.q(true); // End button row

        // Keyboard
        G.v0_2.d(compose, androidx.compose.foundation.layout.c_2.g(fillSize, gap));

        compose.b0(-713848949);
        // The non-short-circuit | again keeps both i calls running on every pass.
        boolean keyChanged = compose.i(vmLocal) | compose.i(ctxLocal);
        Object rememberedKey = compose.P();
        if (keyChanged || rememberedKey == empty) {
            rememberedKey = new DispatchLambda(28, vmLocal, ctxLocal);
            compose.m0(rememberedKey);
        }
        x6.c_2 resultColor2 = (x6.c_2) rememberedKey;
        compose.q(false);

        compose.b0(-713846339);
        // Keyed on the view model only, so a context change alone keeps the same ActionLambda.
        boolean vmChanged2 = compose.i(vmLocal);
        Object rememberedErr = compose.P();
        if (vmChanged2 || rememberedErr == empty) {
            rememberedErr = new ActionLambda(14, vmLocal);
            compose.m0(rememberedErr);
        }
        x6.a_2 errAction = (x6.a_2) rememberedErr;
        compose.q(false);

        // Both callbacks are taken from their closed groups before this call, so the keyboard
        // always receives the remembered instances.
        AppUtils.renderKeyboard(false, this.highlighted, resultColor2, errAction, compose, 6);

        compose.q(true); // End content column
        compose.q(true); // End outer column

        return k6.m_2.a;
    }
}
