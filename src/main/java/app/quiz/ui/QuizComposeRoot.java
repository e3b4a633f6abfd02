/*
 * Builds the quiz screen's composable body as a plain Function2 that takes a Composer and its
 * changed flags. Each run first settles dark or light mode. It then looks up QuizViewModel from
 * the current ViewModelStoreOwner and launches one setup coroutine fed with the questions,
 * settings and mode. Finally it draws QuizContent inside MaterialTheme with the matching colour
 * scheme. The six constructor values are fixed per instance, while the dark flag and the setup
 * coroutine live in the composer's remembered slots between recompositions.
 */
package app.quiz.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose;

import java.util.ArrayList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import app.util.ComposeInterop;

/**
 * Root content of ActivityQuizCompose. It resolves dark mode, obtains the view model, remembers a setup coroutine
 * and renders QuizContent inside a Material colour scheme.
 */
public final class QuizComposeRoot implements Function2 {

    /**
     * Theme preference: "night" forces dark, "day" forces light, and any other value, null
     * included, leaves the system setting in force.
     */
    public final String theme;

    public final ArrayList questions;

    public final QuizDetails settings;

    public final int mode;

    public final ActivityQuizCompose activity;

    public final int groupId;

    public QuizComposeRoot(String theme, ArrayList questions, QuizDetails settings, int mode, ActivityQuizCompose activity, int groupId) {
        this.theme = theme;
        this.questions = questions;
        this.settings = settings;
        this.mode = mode;
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Only the low two bits of the changed flags matter here: when they are 2 and the composer
        // is skipping, the previous output is kept and none of the body runs.
        int skipBits = ((Number) changedObject).intValue() & 3;
        Unit unit = Unit.INSTANCE;
        if (skipBits == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean isDark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
            composer.startReplaceGroup(2112431133);
            String theme = this.theme;
            boolean themeChanged = composer.changed(theme) | composer.changed(isDark);
            Object rememberedDark = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The flag is recomputed on first composition or when the theme string or the system
            // setting changes; otherwise the stored flag is reused. Example: theme "day" with the
            // system in dark mode stores false.
            if (themeChanged || rememberedDark == empty) {
                // An explicit theme setting overrides the system theme
                if (Intrinsics.areEqual(theme, "night")) {
                    isDark = true;
                } else if (Intrinsics.areEqual(theme, "day")) {
                    isDark = false;
                }
                rememberedDark = isDark;
                composer.updateRememberedValue(rememberedDark);
            }
            boolean useDark = (Boolean) rememberedDark;
            composer.endReplaceGroup();
            ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            // Without an owner no view model can be scoped, so composing this content where no
            // owner is provided fails here.
            if (storeOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // The store owner keeps one QuizViewModel, so every recomposition gets back the same
            // instance.
            QuizViewModel viewModel = (QuizViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(QuizViewModel.class), storeOwner, null, null, extras, composer, 0, 0);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceGroup(2112442678);
            boolean modelChanged = composer.changedInstance(viewModel) | composer.changedInstance(context);
            ArrayList questions = this.questions;
            boolean questionsChanged = modelChanged | composer.changedInstance(questions);
            QuizDetails settings = this.settings;
            boolean inputsChanged = questionsChanged | composer.changedInstance(settings) | composer.changed(this.mode);
            Object setupEffect = composer.rememberedValue();
            // A new QuizSetupCoroutine is built only when the view model, context, questions or
            // settings instance, or the mode, differ from the last composition.
            if (inputsChanged || setupEffect == empty) {
                int mode = this.mode;
                setupEffect = new QuizSetupCoroutine(viewModel, context, questions, settings, mode, null);
                composer.updateRememberedValue(setupEffect);
            }
            Function2 effect = (Function2) setupEffect;
            composer.endReplaceGroup();
            // Because it is keyed on Unit, the effect starts once when this content enters
            // composition and is not restarted by a later, rebuilt QuizSetupCoroutine.
            EffectsKt.LaunchedEffect(unit, effect, composer, 0);
            ColorScheme colorScheme = useDark ? ComposeInterop.darkColorScheme() : ComposeInterop.lightColorScheme();
            ActivityQuizCompose activity = this.activity;
            int groupId = this.groupId;
            int mode = this.mode;
            // The content lambda is remembered under a fixed key, and QuizContent receives the
            // resolved dark flag rather than the raw theme string.
            MaterialThemeKt.MaterialTheme(colorScheme, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-631379271, true, new QuizContent(viewModel, useDark, mode, activity, settings, questions, groupId), composer, 54), composer, 3072, 6);
        }
        return unit;
    }
}
