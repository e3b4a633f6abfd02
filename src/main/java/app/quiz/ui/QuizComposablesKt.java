/*
 * Builds the quiz screen's composable pieces, which all follow one pattern. Each folds
 * per-argument change checks into a dirty mask and skips its body when the mask and composer.E()
 * allow. At the end it stores an object holding its original arguments in the scope returned by
 * composer.u(). TimerScreen reads QuizViewModel state, keeps a restart-dialog flag, a shake offset
 * and several effects in slots created once, and hands them to QuranPageQuizContent. TimerControls
 * lays out nested rows and boxes for buttons, timer text and a help badge; AnimatedLabel drives a
 * clickable surface's alpha, scale, elevation and border from its visible flag.
 */
package app.quiz.ui;

import V.r2_2;
import V.w2_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ir.melsarex.noor.R;

public abstract class QuizComposablesKt {
    /**
     * Each family here, and the bold one the static block builds, is made once during class
     * initialization by passing a font resource through a7.m_2.e and then a.a_2.b; both text calls
     * in TimerControls use this regular family.
     */
    public static final X0.p_2 vazirRegularFont = a.a_2.b(a7.m_2.e(R.font.vazir_regular_fd, null, 14));
    /**
     * Assigned in the static block after the bold family is built; no method here reads it.
     */
    public static final X0.p_2 meQuranFont;

    static {
        // The bold family is built here but not kept in a field.
        a.a_2.b(a7.m_2.e(R.font.vazir_bold, null, 14));
        meQuranFont = a.a_2.b(a7.m_2.e(R.font.me_quran, null, 14));
    }

    /**
     * Only modifier takes part in the skip check, adding 4 or 2 to changed. Mask 0x93 must give
     * 146, meaning values 2, 16 and 128 are set and 1 is clear. Because 4 lies outside the mask, a
     * true composer.g(modifier) prevents skipping unless changed already carries 2. The 28 radius
     * shapes both the modifier and the surface.
     */
    public static final void LoadingIndicator(l0.n_2 modifier, float size, g0.c_2 content, Y.s_2 composer, int changed) {
        composer.d0(2055669088);
        if (((changed | (composer.g(modifier) ? 4 : 2)) & 0x93) == 146 && composer.E()) {
            composer.V();
        } else {
            float cornerRadius = 28;
            r2_2.a(l.a_2.m(modifier, 12, N.e_2.b(cornerRadius), s0.r_2.b(0.15F, s0.r_2.b), 12), N.e_2.b(cornerRadius),
                    s0.G_2.c(4293848814L), 0L, 0.0F, 0.0F, null,
                    g0.h.e(-1821275355, new ContentColumnLambda(size, content, 1), composer), composer, 12583296, 120);
        }
        // Runs after either branch; the stored LoadingIndicatorRestart gets the raw changed value,
        // not the flags computed above.
        Y.r0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new LoadingIndicatorRestart(modifier, size, content, changed);
        }
    }

    public static final void TimerControls(String timerText, boolean mutedUi, int helpsLeft, x6.a_2 onMuteToggle,
            x6.a_2 onHelpClick, x6.a_2 onRetryClick, Y.s_2 composer, int changed) {
        composer.d0(1069001280);
        // Each checked argument adds one of a pair of values: timerText 4 or 2, mutedUi 32 or 16,
        // helpsLeft 256 or 128, onMuteToggle 2048 or 1024, onHelpClick 16384 or 8192. onRetryClick
        // adds none.
        int dirty = changed | (composer.g(timerText) ? 4 : 2) | (composer.h(mutedUi) ? 32 : 16)
                | (composer.e(helpsLeft) ? 256 : 128) | (composer.i(onMuteToggle) ? 2048 : 1024)
                | (composer.i(onHelpClick) ? 16384 : 8192);
        // 0x12493 keeps values 1, 2, 16, 128, 1024, 8192 and 65536, and skipping needs all but 1
        // set. Each argument must therefore have added its lower value, or changed must already
        // hold it, and 65536 can only come from changed.
        if ((dirty & 0x12493) == 74898 && composer.E()) {
            composer.V();
        } else {
            l0.k_2 modifierCompanion = l0.k_2.a;
            l0.n_2 fillWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
            long baseColor = s0.r_2.f;
            l0.n_2 rowModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.b(fillWidth,
                    s0.r_2.b(0.7F, baseColor), N.e_2.b(16)), 8);
            l0.e_2 verticalAlignment = l0.c_2.u;
            G.j0_2 rowPolicy = G.h0.a(G.f_2.f, verticalAlignment, composer, 54);
            long rowKeyHash = composer.T;
            // Folds the 64-bit value into an int by XORing its halves; for example,
            // 0x0000000100000002 becomes 2 ^ 1 = 3.
            int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            Y.m0_2 rowLocals = composer.m();
            l0.n_2 rowMaterialized = l6.x_2.m(composer, rowModifier);
            K0.i_2 nodeConstructor = K0.j_2.b;
            composer.f0();
            // This branch on S and the writes after it (measure policy, local map, composite key,
            // modifier, in that order) repeat for the outer row, the buttons row, the help box and
            // the badge.
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            K0.h setMeasurePolicy = K0.j_2.f;
            Y.b_2.x(composer, rowPolicy, setMeasurePolicy);
            K0.h setLocalMap = K0.j_2.e;
            Y.b_2.x(composer, rowLocals, setLocalMap);
            K0.h setCompositeKey = K0.j_2.g;
            // The key is written only when S is set or y6.j_2.a returns false for the slot value
            // from P() and the key.
            if (composer.S || !y6.j_2.a(composer.P(), rowKey)) {
                s0.o_2.t(rowKey, composer, rowKey, setCompositeKey);
            }
            K0.h setModifier = K0.j_2.d;
            Y.b_2.x(composer, rowMaterialized, setModifier);
            // Shifting right by 9 moves onMuteToggle's 2048 or 1024 down to 4 or 2, and 0xe keeps
            // just those bits before 0x30000 is added.
            V.w1_2.h(onMuteToggle, null, false, null, g0.h.e(-1360212927, new SoundToggleLambda(0, mutedUi), composer),
                    composer, dirty >> 9 & 0xe | 0x30000, 30);
            X0.x_2 fontWeight = X0.x_2.q;
            long timerFontSize = a7.e_2.C(18);
            long timerColor = s0.G_2.c(4281545523L);
            X0.p_2 fontFamily = vazirRegularFont;
            // dirty & 0xe passes timerText's 4 or 2 on to the text call; the badge text below uses
            // the fixed 1772928 instead.
            w2_2.b(timerText, null, timerColor, timerFontSize, fontWeight, fontFamily, 0L, null, 0L, 0, false, 0, 0, null,
                    null, composer, dirty & 0xe | 0x1b0d80, 0, 130962);
            G.j0_2 buttonsPolicy = G.h0.a(G.f_2.a, verticalAlignment, composer, 48);
            long buttonsKeyHash = composer.T;
            int buttonsKey = (int) (buttonsKeyHash ^ buttonsKeyHash >>> 32);
            Y.m0_2 buttonsLocals = composer.m();
            l0.n_2 buttonsMaterialized = l6.x_2.m(composer, modifierCompanion);
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, buttonsPolicy, setMeasurePolicy);
            Y.b_2.x(composer, buttonsLocals, setLocalMap);
            if (composer.S || !y6.j_2.a(composer.P(), buttonsKey)) {
                s0.o_2.t(buttonsKey, composer, buttonsKey, setCompositeKey);
            }
            Y.b_2.x(composer, buttonsMaterialized, setModifier);
            // onRetryClick has no bits in dirty, so its button gets the constant 196614.
            V.w1_2.h(onRetryClick, null, false, null, ExamActionCache.retryButtonContent, composer, 196614, 30);
            I0.P_2 helpBoxPolicy = G.l_2.d(l0.c_2.k, false);
            long helpKeyHash = composer.T;
            int helpKey = (int) (helpKeyHash ^ helpKeyHash >>> 32);
            Y.m0_2 helpLocals = composer.m();
            l0.n_2 helpMaterialized = l6.x_2.m(composer, modifierCompanion);
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, helpBoxPolicy, setMeasurePolicy);
            Y.b_2.x(composer, helpLocals, setLocalMap);
            if (composer.S || !y6.j_2.a(composer.P(), helpKey)) {
                s0.o_2.t(helpKey, composer, helpKey, setCompositeKey);
            }
            Y.b_2.x(composer, helpMaterialized, setModifier);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // Shifting right by 12 turns onHelpClick's 16384 or 8192 into 4 or 2.
            V.w1_2.h(onHelpClick, null, false, null, ExamActionCache.helpButtonContent, composer,
                    dirty >> 12 & 0xe | 0x30000, 30);
            // This group is closed by q(false) after the if, so the calls stay balanced whether or
            // not the badge is drawn.
            composer.b0(-1678064251);
            // Badge with the number of remaining helps
            if (helpsLeft > 0) {
                // The badge sits at l0.c_2.m inside the help box, padded by 4 on two sides, sized
                // 18 and backed by s0.r_2.g in shape N.e_2.a.
                l0.n_2 badgeAligned = boxScope.a(modifierCompanion, l0.c_2.m);
                float badgeOffset = 4;
                l0.n_2 badgeModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.layout.a_2.m(badgeAligned, 0.0F, badgeOffset, badgeOffset, 0.0F, 9), 18),
                        s0.r_2.g, N.e_2.a);
                I0.P_2 badgePolicy = G.l_2.d(l0.c_2.o, false);
                long badgeKeyHash = composer.T;
                int badgeKey = (int) (badgeKeyHash ^ badgeKeyHash >>> 32);
                Y.m0_2 badgeLocals = composer.m();
                l0.n_2 badgeMaterialized = l6.x_2.m(composer, badgeModifier);
                composer.f0();
                if (composer.S) {
                    composer.l(nodeConstructor);
                } else {
                    composer.p0();
                }
                Y.b_2.x(composer, badgePolicy, setMeasurePolicy);
                Y.b_2.x(composer, badgeLocals, setLocalMap);
                if (composer.S || !y6.j_2.a(composer.P(), badgeKey)) {
                    s0.o_2.t(badgeKey, composer, badgeKey, setCompositeKey);
                }
                Y.b_2.x(composer, badgeMaterialized, setModifier);
                // With helpsLeft 3 the badge shows "3" at size 11, against 18 for the timer text.
                w2_2.b(String.valueOf(helpsLeft), null, baseColor, a7.e_2.C(11), fontWeight, fontFamily, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1772928, 0, 130962);
                // This q(true) sits inside the if so that it pairs with the badge's own f0 only
                // when the badge exists.
                composer.q(true);
            }
            composer.q(false);
            // These three q(true) calls pair, in reverse order, with the f0 calls of the help box,
            // the buttons row and the outer row; removing one would leave a node unclosed.
            composer.q(true);
            composer.q(true);
            composer.q(true);
        }
        Y.r0_2 scope = composer.u();
        if (scope != null) {
            // onRetryClick is stored too, although it is not part of dirty.
            scope.d = new QuizLambda(timerText, mutedUi, helpsLeft, onMuteToggle, onHelpClick, onRetryClick, changed);
        }
    }

    /**
     * Both alpha and scale animate from visible, and a flash flag held across calls briefly
     * changes the scale while set. The click action, built with onClick and flash, is only enabled
     * when visible is false.
     */
    public static final void AnimatedLabel(String text, boolean visible, boolean animate, x6.a_2 onClick, Y.s_2 composer,
            int changed) {
        composer.d0(1399075335);
        // text adds 4 or 2, visible 32 or 16, animate 256 or 128, and onClick 2048 or 1024; the
        // 0x493 test needs the lower value of each, 1170 in total.
        int dirty = changed | (composer.g(text) ? 4 : 2) | (composer.h(visible) ? 32 : 16)
                | (composer.h(animate) ? 256 : 128) | (composer.i(onClick) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && composer.E()) {
            composer.V();
        } else {
            composer.b0(1588121142);
            // The flag starts false and is created only when P() returns the empty marker, so
            // later calls reuse the same object.
            Object flashValue = composer.P();
            Y.V_2 empty = Y.n_2.a;
            if (flashValue == empty) {
                flashValue = Y.b_2.t(Boolean.FALSE);
                composer.m0(flashValue);
            }
            Y.Z_2 flash = (Y.Z_2) flashValue;
            composer.q(false);
            // A true visible gives alpha 0 and scale 0.8. A false visible gives alpha 1 and scale
            // 0.92 while flash is true, or 1.0 otherwise.
            float targetAlpha = visible ? 0.0F : 1.0F;
            // animate picks a new z.S spec; otherwise the alpha uses z.d_2.n with 300 and the
            // scale uses z.d_2.m.
            Y.V0_2 alpha = z.g_2.a(targetAlpha, animate ? new z.S() : z.d_2.n(300, 6, null), "alphaAnim", composer,
                    3072, 20);
            Y.V0_2 scale = z.g_2.a(visible ? 0.8F : ((Boolean) flash.getValue()).booleanValue() ? 0.92F : 1.0F,
                    animate ? new z.S() : z.d_2.m(0.0F, null, 6), "scaleAnim", composer, 3072, 20);
            l0.k_2 modifierCompanion = l0.k_2.a;
            l0.n_2 padded = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 3);
            composer.b0(1588140054);
            // Uses | rather than ||, so both checks run every time before the layer lambda is
            // rebuilt.
            boolean layerChanged = composer.g(alpha) | composer.g(scale);
            Object layerValue = composer.P();
            if (layerChanged || layerValue == empty) {
                layerValue = new GraphicsLayerLambda(alpha, scale, 0);
                composer.m0(layerValue);
            }
            x6.c_2 layerBlock = (x6.c_2) layerValue;
            composer.q(false);
            l0.n_2 layered = androidx.compose.ui.graphics.a_2.a(padded, layerBlock);
            I0.P_2 boxPolicy = G.l_2.d(l0.c_2.k, false);
            long keyHash = composer.T;
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            Y.m0_2 localMap = composer.m();
            l0.n_2 materialized = l6.x_2.m(composer, layered);
            K0.i_2 nodeConstructor = K0.j_2.b;
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, boxPolicy, K0.j_2.f);
            Y.b_2.x(composer, localMap, K0.j_2.e);
            K0.h setCompositeKey = K0.j_2.g;
            if (composer.S || !y6.j_2.a(composer.P(), compositeKey)) {
                s0.o_2.t(compositeKey, composer, compositeKey, setCompositeKey);
            }
            Y.b_2.x(composer, materialized, K0.j_2.d);
            boolean isVisible = !visible;
            composer.b0(-606754455);
            // 0x1c00 covers 1024, 2048 and 4096; the click lambda is rebuilt only when exactly
            // 2048, onClick's higher value, is present, or when no lambda is stored yet.
            boolean clickChanged = (dirty & 0x1c00) == 2048;
            Object clickValue = composer.P();
            if (clickChanged || clickValue == empty) {
                clickValue = new B.z_2(11, onClick, flash);
                composer.m0(clickValue);
            }
            x6.a_2 clickAction = (x6.a_2) clickValue;
            composer.q(false);
            l0.n_2 labelModifier = androidx.compose.foundation.a_2.d(modifierCompanion, isVisible, clickAction, 14);
            N.d_2 shape = N.e_2.b(16);
            long surfaceColor = s0.r_2.f;
            // With visible false the surface gets elevation 4 and a width-1 border; with visible
            // true it gets neither.
            float elevation = visible ? 0.0F : 4;
            r2_2.a(labelModifier, shape, surfaceColor, 0L, 0.0F, elevation,
                    visible ? null : O2.f_2.e(1, s0.G_2.c(4292927712L)),
                    g0.h.e(-1945175640, new QuizTextLambda(text, 0), composer), composer, 12583296, 24);
            composer.q(true);
            Boolean flashed = (Boolean) flash.getValue();
            composer.b0(1588178067);
            Object resetValue = composer.P();
            if (resetValue == empty) {
                // Created once; Y.b_2.f receives it with the current flash value, so a changed
                // flag changes the key passed in.
                resetValue = new FlagResetStep(flash, null);
                composer.m0(resetValue);
            }
            x6.e_2 resetEffect = (x6.e_2) resetValue;
            composer.q(false);
            Y.b_2.f(composer, flashed, resetEffect);
        }
        Y.r0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new AnimatedLabelRestart(text, visible, animate, onClick, changed);
        }
    }

    public static final void TimerScreen(QuizViewModel viewModel, x6.a_2 onFinish, Y.s_2 composer, int changed) {
        composer.d0(1545857743);
        // viewModel adds 4 or 2 and onFinish 32 or 16; mask 0x13 must equal 18, meaning values 2
        // and 16 are set and 1 is clear.
        int dirty = (composer.i(viewModel) ? 4 : 2) | changed | (composer.i(onFinish) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.E()) {
            composer.V();
        } else {
            composer.b0(-1191066805);
            Object dialogValue = composer.P();
            Y.V_2 empty = Y.n_2.a;
            // The restart-dialog flag starts false; besides the dialog lambdas, only
            // QuranPageQuizContent receives it here.
            if (dialogValue == empty) {
                dialogValue = Y.b_2.t(Boolean.FALSE);
                composer.m0(dialogValue);
            }
            Y.Z_2 showRestartDialog = (Y.Z_2) dialogValue;
            composer.q(false);
            Y.Z_2 uiState = Y.b_2.l(viewModel.uiState, composer);
            // mutedUi is read as a plain field, unlike the two states taken through Y.b_2.l, so it
            // is read only when this body runs.
            boolean mutedUi = viewModel.mutedUi;
            Y.Z_2 secondaryUiState = Y.b_2.l(viewModel.secondaryUiState, composer);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            B.M0 quranPageScroll = F2.z_2.f0(composer);
            composer.b0(-1191057587);
            if ((Boolean) showRestartDialog.getValue()) {
                composer.b0(-1191052694);
                boolean viewModelChanged = composer.i(viewModel);
                Object confirmValue = composer.P();
                // onConfirm is rebuilt whenever composer.i(viewModel) is true, while onDismiss is
                // created only once.
                if (viewModelChanged || confirmValue == empty) {
                    confirmValue = new B.z_2(10, viewModel, showRestartDialog);
                    composer.m0(confirmValue);
                }
                x6.a_2 onConfirm = (x6.a_2) confirmValue;
                Object dismissValue = B.v_2.x(-1191048802, composer, false);
                if (dismissValue == empty) {
                    dismissValue = new I.k_2(showRestartDialog, 5);
                    composer.m0(dismissValue);
                }
                x6.a_2 onDismiss = (x6.a_2) dismissValue;
                composer.q(false);
                DialogsKt.ConfirmDialog("\u0634\u0631\u0648\u0639 \u0645\u062c\u062f\u062f",
                        "\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u0646\u0648 \u0634\u0631\u0648\u0639 \u06a9\u0646\u06cc\u062f\u061f",
                        onConfirm, onDismiss, false, composer, 27702);
            }
            composer.q(false);
            // The scroll effect is keyed on the current puzzle's URL and rebuilt when composer.g
            // reports quranPageScroll changed.
            String puzzleUrl = ((PuzzleUiState) uiState.getValue()).puzzleUrl;
            composer.b0(-1191044214);
            boolean scrollChanged = composer.g(quranPageScroll);
            Object scrollValue = composer.P();
            if (scrollChanged || scrollValue == empty) {
                scrollValue = new OffsetAnimStep(quranPageScroll, null);
                composer.m0(scrollValue);
            }
            x6.e_2 scrollEffect = (x6.e_2) scrollValue;
            composer.q(false);
            Y.b_2.f(composer, puzzleUrl, scrollEffect);
            composer.b0(-1191041404);
            Object offsetValue = composer.P();
            if (offsetValue == empty) {
                // The shake offset starts at 0 and is created once, so the shake effect and the
                // page content share one object.
                offsetValue = z.d_2.a(0.0F);
                composer.m0(offsetValue);
            }
            z.c_2 shakeOffset = (z.c_2) offsetValue;
            composer.q(false);
            Boolean shakeTrigger = ((PuzzleUiState) uiState.getValue()).shakeTrigger;
            composer.b0(-1191039013);
            // The shake effect is rebuilt when uiState or shakeOffset reports a change, and is
            // keyed on shakeTrigger.
            boolean shakeChanged = composer.g(uiState) | composer.i(shakeOffset);
            Object shakeValue = composer.P();
            if (shakeChanged || shakeValue == empty) {
                shakeValue = new ShakeAnimStep(shakeOffset, uiState, null);
                composer.m0(shakeValue);
            }
            x6.e_2 shakeEffect = (x6.e_2) shakeValue;
            composer.q(false);
            Y.b_2.f(composer, shakeTrigger, shakeEffect);
            composer.b0(-1191030248);
            // The finish effect is only passed in while finished is true, with the fixed k6.m_2.a
            // as its key.
            if (((PuzzleUiState) uiState.getValue()).finished) {
                k6.m_2 unit = k6.m_2.a;
                composer.b0(-1191028425);
                // 0x70 covers 16, 32 and 64; only onFinish's higher value alone, 32, triggers a
                // rebuild.
                boolean finishChanged = (dirty & 0x70) == 32;
                Object finishValue = composer.P();
                if (finishChanged || finishValue == empty) {
                    finishValue = new InvokeCallbackCoroutine(onFinish, null);
                    composer.m0(finishValue);
                }
                x6.e_2 finishEffect = (x6.e_2) finishValue;
                composer.q(false);
                Y.b_2.f(composer, unit, finishEffect);
            }
            composer.q(false);
            // Content is laid out right-to-left
            Y.b_2.a(L0.f0_2.n.a(f1.l_2.Rtl),
                    g0.h.e(960499215, new QuranPageQuizContent(viewModel, context, shakeOffset, secondaryUiState, uiState,
                            showRestartDialog, quranPageScroll, mutedUi), composer), composer, 56);
        }
        Y.r0_2 scope = composer.u();
        if (scope != null) {
            // The stored object receives the raw changed value, not dirty.
            scope.d = new C.t0_2(viewModel, onFinish, changed, 7);
        }
    }
}
