/*
 * Compose root for the matching and typing quiz screens, run by Compose as a two-argument lambda
 * of composer and change flags. Each pass works out the dark-mode flag and fetches the screen's
 * view model from the current ViewModelStoreOwner. It then starts a one-time setup coroutine that
 * hands that view model the items, quiz details and activity, and draws QuizAnswerContent inside a
 * MaterialTheme with the matching color scheme. Both branches take the same steps and differ only
 * in the view model class, the setup lambda and the fixed variant number passed on to
 * QuizAnswerContent.
 */
package app.quiz.ui;

import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizMatchingCompose;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizTypingCompose;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import app.util.ComposeInterop;

/**
 * Root content of the matching and typing players. Variant 0 builds the matching flow around MatchingQuizViewModel. Any other
 * variant builds the typing flow around TypingQuizViewModel. In each case activity must be the matching
 * or typing activity respectively, or the casts throw.
 */
public final class MatchingTypingComposeRoot implements Function2 {
    /**
     * Chooses the branch in invoke; each branch passes its own fixed number, 0 or 1, to
     * QuizAnswerContent rather than this field.
     */
    public final int variant;
    public final String themeMode;
    /**
     * Handed unchanged to the setup lambda; a different list instance makes the remembered setup
     * lambda be rebuilt.
     */
    public final ArrayList items;
    public final ir.melsarex.noor.ui.quiz.Utils.QuizDetails quizDetails;
    public final ComponentActivity activity;
    /**
     * Only passed through to QuizAnswerContent; nothing in this class reads it.
     */
    public final int quizIndex;

    public MatchingTypingComposeRoot(String themeMode, ArrayList items, ir.melsarex.noor.ui.quiz.Utils.QuizDetails quizDetails, ComponentActivity activity, int quizIndex, int variant) {
        this.variant = variant;
        this.themeMode = themeMode;
        this.items = items;
        this.quizDetails = quizDetails;
        this.activity = activity;
        this.quizIndex = quizIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                Unit unit = Unit.INSTANCE;
                // When the flags report no changed inputs and the composer allows skipping, the
                // whole body is skipped and the previous output stays on screen.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Read on every pass so that a system theme switch reaches the remembered
                    // value below.
                    boolean systemDark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
                    composer.startReplaceGroup(1934064730);
                    String mode = this.themeMode;
                    // Uses | instead of || so both changed calls run on every pass and each input
                    // is compared and recorded.
                    boolean themeChanged = composer.changed(mode) | composer.changed(systemDark);
                    Object darkValue = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The empty sentinel means nothing was remembered yet, so the first pass
                    // always computes the flag; later passes recompute only when the mode string
                    // or the system theme changed. Example: mode "night" with a light system gives
                    // true, while a mode such as "auto" falls back to the system value.
                    if (themeChanged || darkValue == empty) {
                        // An explicit "night"/"day" setting overrides the system theme
                        darkValue = Intrinsics.areEqual(mode, "night") ? true : Intrinsics.areEqual(mode, "day") ? false : systemDark;
                        composer.updateRememberedValue(darkValue);
                    }
                    boolean isDark = ((Boolean) darkValue).booleanValue();
                    composer.endReplaceGroup();
                    // Without an owner no view model can be scoped, so the pass throws instead of
                    // drawing.
                    ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
                    if (owner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    // Owners with a default factory supply their own creation extras; any other
                    // owner gets empty extras.
                    CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    // Returns the view model already stored in the owner when there is one, so
                    // recompositions reuse the same instance and its state.
                    MatchingQuizViewModel matchingQuizViewModel = (MatchingQuizViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(MatchingQuizViewModel.class), owner, null, null, extras, composer, 0, 0);
                    composer.startReplaceGroup(1934074946);
                    ArrayList arrayList = this.items;
                    // The setup lambda is rebuilt when the view model, item list, quiz details or
                    // activity instance changes; the activity cast here already throws if the
                    // activity is not the matching activity.
                    boolean setupChanged = composer.changedInstance(matchingQuizViewModel) | composer.changedInstance(arrayList) | composer.changedInstance(this.quizDetails) | composer.changedInstance((ActivityQuizMatchingCompose) this.activity);
                    Object setupEffect = composer.rememberedValue();
                    if (setupChanged || setupEffect == empty) {
                        setupEffect = new QuizMatchingSetupContinuation(matchingQuizViewModel, arrayList, this.quizDetails, (ActivityQuizMatchingCompose) this.activity, null);
                        composer.updateRememberedValue(setupEffect);
                    }
                    composer.endReplaceGroup();
                    // The Unit key starts the effect once when this content enters composition and
                    // never restarts it on recomposition, so a rebuilt setup lambda is not run
                    // again while this content stays composed.
                    EffectsKt.LaunchedEffect(unit, (Function2) setupEffect, composer, 0);
                    // Variant 0 here must match QuizAnswerContent's matching branch, which casts
                    // to ActivityQuizMatchingCompose and MatchingQuizViewModel.
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1277906935, true, new QuizAnswerContent(matchingQuizViewModel, isDark, (ActivityQuizMatchingCompose) this.activity, this.quizDetails, this.quizIndex, 0), composer, 54);
                    // The remembered flag picks between the dark and light schemes from
                    // ComposeInterop, and the answer content is drawn inside that theme.
                    MaterialThemeKt.MaterialTheme(isDark ? ComposeInterop.darkColorScheme() : ComposeInterop.lightColorScheme(), null, null, (Function2) content, composer, 3072, 6);
                }
                // Unit is returned whether or not the body was skipped.
                return unit;
            default:
                // Same steps as the matching branch, with TypingQuizViewModel, the typing activity
                // and QuizLoadSuspendLambda; its replace groups use their own keys, so its
                // remembered values are separate from the matching branch.
                Composer composer2 = (Composer) obj;
                int changedFlags2 = ((Number) obj2).intValue();
                Unit unit2 = Unit.INSTANCE;
                if ((changedFlags2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    boolean systemDark2 = DarkThemeKt.isSystemInDarkTheme(composer2, 0);
                    composer2.startReplaceGroup(-836578508);
                    String mode2 = this.themeMode;
                    boolean themeChanged2 = composer2.changed(mode2) | composer2.changed(systemDark2);
                    Object darkValue2 = composer2.rememberedValue();
                    Object empty2 = Composer.Companion.getEmpty();
                    if (themeChanged2 || darkValue2 == empty2) {
                        darkValue2 = Intrinsics.areEqual(mode2, "night") ? true : Intrinsics.areEqual(mode2, "day") ? false : systemDark2;
                        composer2.updateRememberedValue(darkValue2);
                    }
                    boolean isDark2 = ((Boolean) darkValue2).booleanValue();
                    composer2.endReplaceGroup();
                    ViewModelStoreOwner owner2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 6);
                    if (owner2 == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    CreationExtras extras2 = owner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    // Scoped to the same owner as above, so a recomposition gets back the same
                    // typing view model.
                    TypingQuizViewModel typingQuizViewModel = (TypingQuizViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(TypingQuizViewModel.class), owner2, null, null, extras2, composer2, 0, 0);
                    composer2.startReplaceGroup(-836568358);
                    ArrayList arrayList2 = this.items;
                    boolean setupChanged2 = composer2.changedInstance(typingQuizViewModel) | composer2.changedInstance(arrayList2) | composer2.changedInstance(this.quizDetails) | composer2.changedInstance((ActivityQuizTypingCompose) this.activity);
                    Object setupEffect2 = composer2.rememberedValue();
                    if (setupChanged2 || setupEffect2 == empty2) {
                        setupEffect2 = new QuizLoadSuspendLambda(typingQuizViewModel, arrayList2, this.quizDetails, (ActivityQuizTypingCompose) this.activity, null);
                        composer2.updateRememberedValue(setupEffect2);
                    }
                    composer2.endReplaceGroup();
                    // As in the matching branch, the Unit key runs the setup lambda a single time
                    // per entry into composition.
                    EffectsKt.LaunchedEffect(unit2, (Function2) setupEffect2, composer2, 0);
                    // Variant 1 lands in QuizAnswerContent's default branch, which expects
                    // ActivityQuizTypingCompose and TypingQuizViewModel.
                    ComposableLambda content2 = ComposableLambdaKt.rememberComposableLambda(1017095398, true, new QuizAnswerContent(typingQuizViewModel, isDark2, (ActivityQuizTypingCompose) this.activity, this.quizDetails, this.quizIndex, 1), composer2, 54);
                    // Same theme choice as the matching branch, wrapping the typing answer
                    // content.
                    MaterialThemeKt.MaterialTheme(isDark2 ? ComposeInterop.darkColorScheme() : ComposeInterop.lightColorScheme(), null, null, (Function2) content2, composer2, 3072, 6);
                }
                return unit2;
        }
    }
}
