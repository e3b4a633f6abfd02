package app.quiz.ui2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose;

import java.util.ArrayList;

/**
 * Root quiz content. It resolves dark mode, obtains the view model, remembers a setup coroutine
 * and renders QuizContent inside a Material colour scheme.
 */
public final class QuizScreenContent2 implements x6.e_2 {

    public final String theme;

    public final ArrayList questions;

    public final QuizDetails settings;

    public final int mode;

    public final ActivityQuizCompose activity;

    public final int groupId;

    public QuizScreenContent2(String theme, ArrayList questions, QuizDetails settings, int mode, ActivityQuizCompose activity, int groupId) {
        this.theme = theme;
        this.questions = questions;
        this.settings = settings;
        this.mode = mode;
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        Y.s_2 composer = (Y.s_2) composerObject;
        int skipBits = ((Number) changedObject).intValue() & 3;
        k6.m_2 unit = k6.m_2.a;
        if (skipBits == 2 && composer.E()) {
            composer.V();
        } else {
            boolean isDark = a7.m_2.S(composer);
            composer.b0(2112431133);
            String theme = this.theme;
            // The dark flag is recomputed only when the theme string or the system dark setting
            // changes.
            boolean themeChanged = composer.g(theme) | composer.h(isDark);
            Object rememberedDark = composer.P();
            Y.V_2 empty = Y.n_2.a;
            if (themeChanged || rememberedDark == empty) {
                // An explicit theme setting overrides the system theme
                if (y6.j_2.a(theme, "night")) {
                    isDark = true;
                } else if (y6.j_2.a(theme, "day")) {
                    isDark = false;
                }
                // Any theme value other than "night" or "day" follows the system setting.
                rememberedDark = isDark;
                composer.m0(rememberedDark);
            }
            boolean useDark = (Boolean) rememberedDark;
            composer.q(false);
            androidx.lifecycle.a0_2 storeOwner = d2.a_2.a(composer);
            if (storeOwner == null) {
                // The view model can only be obtained inside a ViewModelStoreOwner. Without one,
                // this throws.
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Creation extras come from the owner when it supplies defaults. Otherwise the empty
            // default is used.
            c2.b_2 extras = storeOwner instanceof androidx.lifecycle.k_2 ? ((androidx.lifecycle.k_2) storeOwner).a() : c2.a_2.b;
            QuizViewModel viewModel = (QuizViewModel) O2.f_2.O(y6.t_2.a(QuizViewModel.class), storeOwner, null, extras, composer);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            composer.b0(2112442678);
            boolean modelChanged = composer.i(viewModel) | composer.i(context);
            ArrayList questions = this.questions;
            boolean questionsChanged = modelChanged | composer.i(questions);
            QuizDetails settings = this.settings;
            boolean inputsChanged = questionsChanged | composer.i(settings) | composer.e(this.mode);
            Object setupEffect = composer.P();
            // A new setup coroutine is built when the view model, context, questions, settings or
            // mode change. The effect itself is keyed on a constant.
            if (inputsChanged || setupEffect == empty) {
                int mode = this.mode;
                setupEffect = new QuizSetupCoroutine(viewModel, context, questions, settings, mode, null);
                composer.m0(setupEffect);
            }
            x6.e_2 effect = (x6.e_2) setupEffect;
            composer.q(false);
            Y.b_2.f(composer, unit, effect);
            // The dark or light scheme follows useDark, so an explicit theme wins over the system
            // theme.
            V.M_2 colorScheme = useDark ? V.O_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1) : V.O_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            ActivityQuizCompose activity = this.activity;
            int groupId = this.groupId;
            int mode = this.mode;
            V.x0_2.a(colorScheme, null, null, g0.h.e(-631379271, new QuizContent(viewModel, useDark, mode, activity, settings, questions, groupId), composer), composer, 3072, 6);
        }
        return unit;
    }
}
