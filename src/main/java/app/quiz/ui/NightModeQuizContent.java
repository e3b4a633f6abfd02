/*
 * Wraps the quiz bottom sheet in a MaterialTheme whose light or dark colour scheme comes from a
 * stored preference. On each composition it reads "night_mode" from the activity's private
 * "NightModePrefs" shared preferences. "night" forces the dark scheme, "day" forces the light one,
 * and anything else, including the "auto" default, follows the system theme. The resolved flag is
 * passed on to ModalSheetLambda together with the quiz state, the settings holder and the dialog.
 */
package app.quiz.ui;

import android.content.Context;

import app.quiz.listeners.ActivityHolder;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import app.util.ComposeInterop;
import androidx.activity.ComponentDialog;

public final class NightModeQuizContent implements Function2 {
    public final ActivityQuizOnQuranPage activity;
    public final QuizState quizState;
    public final ActivityHolder settings;
    public final ComponentDialog navigator;

    public NightModeQuizContent(ActivityQuizOnQuranPage activity, QuizState quizState, ActivityHolder settings, ComponentDialog navigator) {
        this.activity = activity;
        this.quizState = quizState;
        this.settings = settings;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean systemDark;
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        int n = i & 3;
        Unit unit = Unit.INSTANCE;
        // The low two bits of the change flags equal 2 when nothing relevant changed; only then,
        // and only if the composer allows it, is the whole body skipped.
        if (n == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // An explicit "night" or "day" preference overrides the system theme
            String string = this.activity.getSharedPreferences("NightModePrefs", Context.MODE_PRIVATE).getString("night_mode", "auto");
            // The system theme is queried on every pass, even when the preference will override
            // it.
            systemDark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
            boolean nightMode = Intrinsics.areEqual(string, "night");
            // Example: "night" gives true at once; "day" skips the override and stays false;
            // "auto" or any unknown value matches neither, so the system value is used.
            if (!nightMode && !Intrinsics.areEqual(string, "day")) {
                nightMode = systemDark;
            }
            ColorScheme colorScheme = nightMode ? ComposeInterop.darkColorScheme() : ComposeInterop.lightColorScheme();
            // The sheet content is a remembered composable lambda, so it is reused across
            // recompositions.
            MaterialThemeKt.MaterialTheme(colorScheme, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1894573559, true, new ModalSheetLambda(this.quizState, nightMode, this.settings, this.navigator), composer, 54), composer, 3072, 6);
        }
        return unit;
    }
}
