/*
 * Static Jetpack Compose functions that draw the matching quiz screen and its parts, plus two
 * vertical-scroll helpers. gameScreen collects the view model's flows into State objects and
 * builds a full-screen Box. The Box holds a faint background image, a Column (header surface,
 * weighted board, footer surface) and two overlays drawn above them. gameScreen itself calls
 * showConfirmDialog, showSoundToggle, showRestartButton and showProgressBar; showTimerBanner and
 * showAnimatedLabel are not called by it. Every composable here follows one runtime pattern: open
 * a restart group, fold per-parameter change bits into a dirty word, skip when nothing changed,
 * otherwise remember callbacks keyed on what they capture, and finally register a lambda that
 * re-invokes the function. Remembered values live in the composer's slot table in call order, so
 * the sequence of rememberedValue calls and replace groups must stay the same from one composition
 * to the next.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.SnapSpec;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.ScrollingLayoutElement;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.LayoutDirection;

import app.quiz.ui.AutoAdvanceKt;
import app.quiz.ui.BoundsRecorder;
import app.quiz.ui.CardContentLambda;
import app.quiz.ui.CardLabel;
import app.quiz.ui.FinishActivityAction;
import app.quiz.ui.IconButtonContent;
import app.quiz.ui.AutoSubmitEffect;
import app.quiz.ui.GraphicsAlphaBlock;
import app.quiz.ui.MultiContent;
import app.quiz.ui.PointerGestureHandler;
import app.quiz.ui.QuizColors;
import app.quiz.ui.QuizFlagLambda;
import app.quiz.ui.QuizLambda;
import app.quiz.ui.QuizTextLambda;
import app.quiz.ui.ShakeAnimationKt;
import app.quiz.ui.SlotContentLambda;
import app.quiz.ui.MatchingQuizViewModel;

import ir.melsarex.noor.R;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import app.quiz.ui.ColorContent;
import app.quiz.ui.ComposableWrapper;
import app.quiz.ui.OptionRowContent;
import app.quiz.ui.QuestionListScreen;
import app.quiz.ui.QuizItemLambda;
import app.quiz.ui.RingPulseDrawer;
import app.quiz.ui.ScreenLambda;
import app.quiz.ui.StepProgressContent;


/**
 * Holds only static functions and no state; being abstract, it cannot be instantiated directly.
 */
public abstract class AppUtils {
    // The quiz games' composables (the matching game's banners, labels, dialog and burst) and the Compose scroll
    // helpers, which their callers call through AppUtils.
    public static final void showTimerBanner(String text, int index, boolean hidden, long flashKey, boolean darkTheme,
            MatchingQuizViewModel gameState, Function0 onFinishGame, Composer composer, int changed) {
        // The null checks run before the restart group opens, so a null text or onFinishGame fails
        // at once, naming the parameter; gameState and the primitives are not checked.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onFinishGame, "onFinishGame");
        composer.startRestartGroup(-326674996);
        // Each parameter owns a three-bit slot in the changed word, above bit 0, which forces
        // recomposition: text bits 1–3, index 4–6, hidden 7–9, flashKey 10–12, darkTheme 13–15,
        // gameState 16–18, onFinishGame 19–21. A 4 shifted into a slot means different and a 2
        // means same, so a new index sets 32 and an unchanged one sets 16.
        int partial = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(index) ? 32 : 16)
                | (composer.changed(hidden) ? 256 : 128) | (composer.changed(flashKey) ? 2048 : 1024)
                | (composer.changed(darkTheme) ? 16384 : 8192) | (composer.changedInstance(gameState) ? 131072 : 65536);
        int dirty = (composer.changedInstance(onFinishGame) ? 1048576 : 524288) | partial;
        // 0x92493 selects bit 0 and the low bit of each of the seven slots. The result equals
        // 0x92492 only when no force bit is set and every slot reports same or static; then, if
        // the composer allows skipping, the body is skipped and the earlier output kept.
        if ((0x92493 & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // hidden fades the card to alpha 0 instead of removing it, so the card keeps its space
            // and its bounds callback. With typingMode the SnapSpec jumps straight to the target;
            // otherwise the fade takes 300 ms with fast-out-slow-in easing.
            float targetAlpha = hidden ? 0.0F : 1.0F;
            State alpha = AnimateAsStateKt.animateFloatAsState(targetAlpha,
                    gameState.typingMode ? new SnapSpec(0) : AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0F, null, null, composer, 0, 28);
            boolean enabled = !hidden;
            // The scope is remembered once and belongs to this composition, so coroutines launched
            // through it by the tap handler are cancelled when the banner leaves composition.
            Object rememberedScope = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            composer.startReplaceGroup(722633639);
            Object rememberedFlash = composer.rememberedValue();
            if (rememberedFlash == empty) {
                // flash rests at 0; the code below treats any nonzero value as flashing.
                rememberedFlash = AnimatableKt.Animatable(0.0F, 0.0F);
                composer.updateRememberedValue(rememberedFlash);
            }
            Animatable flash = (Animatable) rememberedFlash;
            composer.endReplaceGroup();
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Long effectKey = flashKey;
            composer.startReplaceGroup(722637346);
            // (dirty & 0x1c00) == 2048 holds only when the flashKey slot says different. So a new
            // flashKey, a new gameState or a new flash Animatable rebuilds the effect lambda.
            boolean flashInvalid = (dirty & 0x1c00) == 2048 | composer.changedInstance(gameState) | composer.changedInstance(flash);
            Object rememberedEffect = composer.rememberedValue();
            if (flashInvalid || rememberedEffect == empty) {
                rememberedEffect = (Function2) (effectScope, continuation) -> ShakeAnimationKt.ShakeAnimation(gameState, flash, flashKey, (Continuation) continuation);
                composer.updateRememberedValue(rememberedEffect);
            }
            Function2 flashEffect = (Function2) rememberedEffect;
            composer.endReplaceGroup();
            // Keyed on flashKey alone. Each new key cancels the running ShakeAnimation and starts
            // another on the same flash Animatable; an unchanged key leaves the current run going
            // even if the lambda was rebuilt.
            EffectsKt.LaunchedEffect(effectKey, flashEffect, composer, 0);
            // Reading the Animatable's value during composition subscribes this scope to it, so
            // the banner recomposes on every frame while flash moves. A value of 0.0 gives
            // elevation 4 and no border; 0.3 gives elevation 8 and a 2-wide hintColor border.
            boolean idle = ((Number) flash.getValue()).floatValue() == 0.0F;
            boolean flashing = !idle;
            long cardColor = QuizColors.backgroundColorFor(darkTheme, composer);
            // Color(0) is fully transparent; it is never drawn, because the border itself is null
            // while idle.
            long borderColor = !idle ? QuizColors.hintColor : ColorKt.Color(0);
            // Full width, height 80, then padding: the same chain showAnimatedLabel uses, so both
            // kinds of card have the same size.
            Modifier baseModifier = ComposeInterop.padding(ComposeInterop.height(SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), 80), 0.0F, 6);
            composer.startReplaceGroup(722662420);
            boolean layerInvalid = composer.changed(alpha) | composer.changedInstance(flash);
            Object rememberedLayer = composer.rememberedValue();
            if (layerInvalid || rememberedLayer == empty) {
                // The layer block captures both flash and the alpha State, and is rebuilt only
                // when either object changes, not on each new alpha value.
                rememberedLayer = new DispatchLambda(26, flash, alpha);
                composer.updateRememberedValue(rememberedLayer);
            }
            Function1 layerBlock = (Function1) rememberedLayer;
            composer.endReplaceGroup();
            Modifier layeredModifier = GraphicsLayerModifierKt.graphicsLayer(baseModifier, layerBlock);
            composer.startReplaceGroup(722666929);
            boolean stateChanged = composer.changedInstance(gameState);
            int indexMask = dirty & 0x70;
            // indexMask == 32 means the index slot says different; the BoundsRecorder is then
            // rebuilt so it records this card under the current index.
            boolean positionInvalid = stateChanged | indexMask == 32;
            Object rememberedPosition = composer.rememberedValue();
            if (positionInvalid || rememberedPosition == empty) {
                rememberedPosition = new BoundsRecorder(gameState, index, 0);
                composer.updateRememberedValue(rememberedPosition);
            }
            Function1 positionCallback = (Function1) rememberedPosition;
            composer.endReplaceGroup();
            Modifier positionedModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(layeredModifier, positionCallback);
            composer.startReplaceGroup(722673713);
            // The handler is rebuilt when enabled, gameState, index, context, onFinishGame or the
            // scope changes; (0x380000 & dirty) == 1048576 tests whether the onFinishGame slot
            // says different. enabled, the negation of hidden, is fixed into the handler when it
            // is built.
            boolean tapInvalid = composer.changed(enabled) | composer.changedInstance(gameState) | indexMask == 32
                    | composer.changedInstance(context) | (0x380000 & dirty) == 1048576 | composer.changedInstance(scope);
            Object rememberedTap = composer.rememberedValue();
            if (tapInvalid || rememberedTap == empty) {
                rememberedTap = new PointerGestureHandler(index, scope, gameState, context, onFinishGame, enabled);
                composer.updateRememberedValue(rememberedTap);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) rememberedTap;
            composer.endReplaceGroup();
            // pointerInput is keyed on text, so a text change restarts gesture handling on this
            // card.
            Modifier cardModifier = SuspendingPointerInputFilterKt.pointerInput(positionedModifier, text, handler);
            CardColors colors = ComposeInterop.cardColors(cardColor, composer, 0);
            CardElevation elevation = ComposeInterop.cardElevation(!idle ? 8 : 4, composer, 0);
            // The corner radius is 20, and the border exists only while flashing. The content
            // lambda is CardLabel, built from flashing, darkTheme and text.
            CardKt.Card(cardModifier, ComposeInterop.RoundedCornerShape(20), colors, elevation, !idle ? ComposeInterop.BorderStroke(2, borderColor) : null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-473692994, true, new CardLabel(flashing, darkTheme, text), composer, 54), composer, 196608, 0);
        }
        // endRestartGroup returns a scope only when the body read snapshot state. The lambda
        // stored there holds the same arguments and changed word, so the runtime can recompose
        // this card by itself.
        ScopeUpdateScope record = composer.endRestartGroup();
        if (record != null) {
            record.updateScope(new SlotContentLambda(text, index, hidden, flashKey, darkTheme, gameState, onFinishGame, changed));
        }
    }

    public static final void showConfirmDialog(String title, String message, Function0 onConfirm, Function0 onDismiss, boolean darkTheme,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        composer.startRestartGroup(-2072792403);
        int dirty;
        // Unlike showTimerBanner, a slot is compared only when the caller left it at 0. A caller
        // that already marked it same, different or static keeps its own answer; a 6 in bits 1–3,
        // for example, skips the title comparison.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(message) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onConfirm) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(darkTheme) ? 16384 : 8192;
        }
        // 0x2493 covers bit 0 and the low bit of each of the five slots; equality with 0x2492
        // means all five are same or static.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // titleColor and textColor come from the same lookup, so the title and the body text
            // always share one color.
            long containerColor = QuizColors.backgroundColorFor(darkTheme, composer);
            long titleColor = QuizColors.textColorFor(darkTheme, composer);
            long textColor = QuizColors.textColorFor(darkTheme, composer);
            RoundedCornerShape shape = ComposeInterop.RoundedCornerShape(16);
            // onDismiss is passed as AlertDialog's first argument, and the first composable slot
            // wraps onConfirm. dirty >> 9 & 0xe moves onDismiss's change bits from bits 10–12 down
            // to slot 0, matching that position. The other two slots wrap onDismiss with
            // darkTheme, and the title and message go through QuizTextLambda variants 1 and 2.
            ComposeInterop.AlertDialog(onDismiss, (Function2) ComposableLambdaKt.rememberComposableLambda(-1591774363, true, new IconButtonContent(onConfirm, 0), composer, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(302559523, true, new MultiContent(onDismiss, darkTheme), composer, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-2098073887, true, new QuizTextLambda(title, 1), composer, 54),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1150906944, true, new QuizTextLambda(message, 2), composer, 54), shape, containerColor, 0L,
                    textColor, titleColor, 0.0F, null, composer, dirty >> 9 & 0xe | 0x1b0c30, 0);
        }
        ScopeUpdateScope record = composer.endRestartGroup();
        if (record != null) {
            // The restart lambda holds the original changed word, not dirty, so a scoped
            // recomposition compares the parameters again.
            record.updateScope(new QuizLambda(title, message, onConfirm, onDismiss, darkTheme, changed, 0));
        }
    }

    /**
     * Returns a ScrollState that starts at offset 0. It is restored after recreation through
     * rememberSaveable and ScrollState's own Saver.
     */
    public static final ScrollState rememberScrollStateCompat(Composer composer) {
        Object[] inputs = new Object[0];
        Saver saver = ScrollState.Companion.getSaver();
        // changed(0) compares a constant, so once stored the factory lambda stays remembered;
        // rememberSaveable calls it only when there is no saved value.
        boolean changed = composer.changed(0);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> new ScrollState(0);
            composer.updateRememberedValue(remembered);
        }
        // Empty inputs mean input changes never reset the state. The null key with default flag 4
        // leaves the key unspecified, so rememberSaveable derives it from the position in the
        // composition.
        return RememberSaveableKt.<ScrollState>rememberSaveable(inputs, (Saver<ScrollState, ?>) saver, (String) null, (Function0<ScrollState>) remembered, composer, 0, 4);
    }

    public static final void showAnimatedLabel(boolean reducedMotion, String text, boolean hidden, boolean highlighted, boolean darkTheme,
            Function1 onGloballyPositioned, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onGloballyPositioned, "onGloballyPositioned");
        composer.startRestartGroup(453951352);
        // Slots: reducedMotion bits 1–3, text 4–6, hidden 7–9, highlighted 10–12, darkTheme 13–15,
        // onGloballyPositioned 16–18; 0x12493 below tests the low bit of all six plus the force
        // bit.
        int dirty = changed | (composer.changed(reducedMotion) ? 4 : 2) | (composer.changed(text) ? 32 : 16)
                | (composer.changed(hidden) ? 256 : 128) | (composer.changed(highlighted) ? 2048 : 1024)
                | (composer.changed(darkTheme) ? 16384 : 8192) | (composer.changedInstance(onGloballyPositioned) ? 131072 : 65536);
        if ((dirty & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Unlike showTimerBanner, the choice between snapping and a 300 ms eased fade comes
            // from the reducedMotion parameter, not from the view model.
            State alpha = AnimateAsStateKt.animateFloatAsState(hidden ? 0.0F : 1.0F,
                    reducedMotion ? new SnapSpec(0) : AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.0F, null, null, composer, 0, 28);
            long cardColor = QuizColors.backgroundColorFor(darkTheme, composer);
            // A separate fill for highlighted cards, one value per theme; it is used only while
            // highlighted and visible.
            long highlightBackground = ColorKt.Color(darkTheme ? 4281545523L : 4293128957L);
            composer.startReplaceGroup(247561591);
            // Highlight styling applies only while the label is visible: highlighted with hidden
            // true gets the plain card color and no border. The composable borderColorFor runs on
            // one branch only, and its own replace group keeps the slot layout stable when
            // highlighted flips.
            long borderColor = highlighted && !hidden ? QuizColors.borderColorFor(darkTheme, composer) : ColorKt.Color(0);
            composer.endReplaceGroup();
            Modifier baseModifier = ComposeInterop.padding(ComposeInterop.height(SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), 80), 0.0F, 6);
            composer.startReplaceGroup(247569833);
            boolean alphaChanged = composer.changed(alpha);
            Object rememberedLayer = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (alphaChanged || rememberedLayer == empty) {
                // Rebuilt only when the alpha State object changes; GraphicsAlphaBlock receives
                // that State.
                rememberedLayer = new GraphicsAlphaBlock(alpha, 0);
                composer.updateRememberedValue(rememberedLayer);
            }
            Function1 layerBlock = (Function1) rememberedLayer;
            composer.endReplaceGroup();
            Modifier layeredModifier = GraphicsLayerModifierKt.graphicsLayer(baseModifier, layerBlock);
            composer.startReplaceGroup(247571702);
            // True when the onGloballyPositioned slot (bits 16–18) says different, that is, when
            // 0x20000 is set there.
            boolean callbackChanged = (dirty & 0x70000) == 131072;
            Object rememberedPosition = composer.rememberedValue();
            if (callbackChanged || rememberedPosition == empty) {
                // Each layout pass's coordinates are turned into a Rect in root coordinates before
                // the caller gets them, so every card reports its position in one shared space.
                rememberedPosition = (Function1) coordinates -> onGloballyPositioned.invoke(LayoutCoordinatesKt.boundsInRoot((LayoutCoordinates) coordinates));
                composer.updateRememberedValue(rememberedPosition);
            }
            Function1 positionCallback = (Function1) rememberedPosition;
            composer.endReplaceGroup();
            Modifier cardModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(layeredModifier, positionCallback);
            CardColors colors = ComposeInterop.cardColors(highlighted && !hidden ? highlightBackground : cardColor, composer, 0);
            CardElevation elevation = ComposeInterop.cardElevation(4, composer, 0);
            CardKt.Card(cardModifier, ComposeInterop.RoundedCornerShape(20), colors, elevation, highlighted && !hidden ? ComposeInterop.BorderStroke(2, borderColor) : null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-405873814, true, new CardContentLambda(0, text, darkTheme), composer, 54), composer, 196608, 0);
        }
        ScopeUpdateScope record = composer.endRestartGroup();
        if (record != null) {
            record.updateScope(new QuizFlagLambda(reducedMotion, text, hidden, highlighted, darkTheme, onGloballyPositioned, changed));
        }
    }

    /**
     * Vertical scrolling, enabled, with the default fling behaviour (null) and no reversal; pair
     * it with rememberScrollStateCompat so the position survives recreation.
     */
    public static Modifier applyScrollModifier(Modifier modifier, ScrollState scrollState) {
        return ScrollKt.verticalScroll(modifier, scrollState, true, null, false);
    }

    public static final void showRestartButton(int foundCount, int totalCount, String timerText, boolean darkTheme, Function0 onRestartClick,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(timerText, "timerText");
        Intrinsics.checkNotNullParameter(onRestartClick, "onRestartClick");
        composer.startRestartGroup(791678737);
        int dirty;
        // Slots: foundCount bits 1–3, totalCount 4–6, timerText 7–9, darkTheme 10–12,
        // onRestartClick 13–15.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(foundCount) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(totalCount) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(timerText) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(darkTheme) ? 2048 : 1024;
        }
        // The onRestartClick slot is folded in only for this test. The rule is the same as
        // elsewhere: all five slots same or static and no force bit, or the body runs.
        if ((((changed & 0x6000) == 0 ? dirty | (composer.changedInstance(onRestartClick) ? 16384 : 8192) : dirty) & 0x2493) == 9362
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long containerColor = QuizColors.backgroundColorFor(darkTheme, composer);
            long textColor = QuizColors.textColorFor(darkTheme, composer);
            // Full width with padding 16. The shadow uses the same 24 corner shape as the Surface,
            // so its outline follows the surface edge.
            Modifier paddedModifier = ComposeInterop.padding(SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), 16);
            float cornerRadius = 24;
            // The surface content is StepProgressContent, which receives the theme, both counts,
            // the text color, onRestartClick and the timer text.
            ComposeInterop.Surface(ComposeInterop.shadow(paddedModifier, 8, ComposeInterop.RoundedCornerShape(cornerRadius), ColorKt.Color(0xFF000000L)), ComposeInterop.RoundedCornerShape(cornerRadius),
                    containerColor, 0L, 0.0F, 0.0F, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1580255508, true, new StepProgressContent(darkTheme, foundCount, totalCount, textColor, onRestartClick, timerText), composer, 54),
                    composer, 12582912, 120);
        }
        ScopeUpdateScope record = composer.endRestartGroup();
        if (record != null) {
            record.updateScope(new QuizItemLambda(foundCount, totalCount, timerText, darkTheme, onRestartClick, changed));
        }
    }

    public static final void gameScreen(MatchingQuizViewModel gameState, boolean darkTheme, Function0 onFinish, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onFinish, "onFinish");
        composer.startRestartGroup(-1119743636);
        // Slots: gameState bits 1–3, darkTheme 4–6, onFinish 7–9; 0x93 below tests the three low
        // bits plus the force bit.
        int dirty = changed | (composer.changedInstance(gameState) ? 4 : 2) | (composer.changed(darkTheme) ? 32 : 16)
                | (composer.changedInstance(onFinish) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Each flow is collected into a State that updates while gameScreen stays composed.
            // Code below reads found as a Set, flash as a nullable Pair of Offsets and burst as a
            // nullable Offset.
            State items = SnapshotStateKt.collectAsState(gameState.currentBatchFlow, null, composer, 0, 1);
            State selection = SnapshotStateKt.collectAsState(gameState.shuffledBatchFlow, null, composer, 0, 1);
            State found = SnapshotStateKt.collectAsState(gameState.phaseFlow, null, composer, 0, 1);
            State hints = SnapshotStateKt.collectAsState(gameState.progressFlow, null, composer, 0, 1);
            State flash = SnapshotStateKt.collectAsState(gameState.lastAnswerFlow, null, composer, 0, 1);
            State highlight = SnapshotStateKt.collectAsState(gameState.selectedLeftFlow, null, composer, 0, 1);
            State wrong = SnapshotStateKt.collectAsState(gameState.answeredFlow, null, composer, 0, 1);
            State burst = SnapshotStateKt.collectAsState(gameState.feedbackFlow, null, composer, 0, 1);
            State timerText = SnapshotStateKt.collectAsState(gameState.timeTextFlow, null, composer, 0, 1);
            State foundCount = SnapshotStateKt.collectAsState(gameState.pageNumberFlow, null, composer, 0, 1);
            State totalCount = SnapshotStateKt.collectAsState(gameState.correctCountFlow, null, composer, 0, 1);
            State finished = SnapshotStateKt.collectAsState(gameState.timerRunningFlow, null, composer, 0, 1);
            State title = SnapshotStateKt.collectAsState(gameState.inputTextFlow, null, composer, 0, 1);
            State soundEnabled = SnapshotStateKt.collectAsState(gameState.soundOnFlow, null, composer, 0, 1);
            // A plain field read, not a flow, so a change to typingMode does not by itself
            // recompose this screen.
            boolean reducedMotion = gameState.typingMode;
            composer.startReplaceGroup(-1314514084);
            Object rememberedExit = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedExit == empty) {
                // The dialog flags are remembered but not saved, so both are false again after the
                // activity is recreated.
                rememberedExit = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedExit);
            }
            MutableState showExitDialog = (MutableState) rememberedExit;
            // The first flag was remembered inside group -1314514084; nextGroupValue closes that
            // group and gives the restart flag a group of its own.
            Object rememberedRestart = nextGroupValue(-1314512036, composer);
            if (rememberedRestart == empty) {
                rememberedRestart = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedRestart);
            }
            MutableState showRestartDialog = (MutableState) rememberedRestart;
            composer.endReplaceGroup();
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Activity activity;
            // When the Context is not an Activity, activity stays null and that null is what
            // FinishActivityAction receives.
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = null;
            }
            Object rememberedScope = composer.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            composer.startReplaceGroup(-1314506541);
            Object rememberedBack = composer.rememberedValue();
            if (rememberedBack == empty) {
                rememberedBack = (Function0) () -> { showExitDialog.setValue(Boolean.TRUE); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedBack);
            }
            Function0 onBack = (Function0) rememberedBack;
            composer.endReplaceGroup();
            // A back press no longer leaves directly: the remembered onBack only sets
            // showExitDialog, which opens the exit dialog below.
            BackHandlerKt.BackHandler(false, onBack, composer, 48, 1);
            Boolean finishedValue = (Boolean) finished.getValue();
            composer.startReplaceGroup(-1314504746);
            boolean finishedChanged = composer.changed(finished);
            int onFinishMask = dirty & 0x380;
            // onFinishMask == 256 means the onFinish slot (bits 7–9) says different; both effects
            // below then capture the new onFinish.
            boolean finishInvalid = finishedChanged | onFinishMask == 256;
            Object rememberedFinish = composer.rememberedValue();
            if (finishInvalid || rememberedFinish == empty) {
                rememberedFinish = new AutoSubmitEffect(onFinish, finished, null);
                composer.updateRememberedValue(rememberedFinish);
            }
            Function2 finishEffect = (Function2) rememberedFinish;
            composer.endReplaceGroup();
            // Relaunched each time finished changes value, for example from false to true; while
            // the value stays the same, the running effect continues.
            EffectsKt.LaunchedEffect(finishedValue, finishEffect, composer, 0);
            // The effect below is keyed on the size of found, not its contents. Going from 2 to 3
            // entries restarts AutoAdvance; replacing one entry with another keeps the size and
            // does not.
            Integer foundSize = ((Set) found.getValue()).size();
            composer.startReplaceGroup(-1314502568);
            // AutoAdvance captures the State objects items, found, foundCount and totalCount, so
            // the lambda is rebuilt when any of those objects, gameState or onFinish changes.
            boolean progressInvalid = composer.changed(items) | composer.changed(found) | composer.changed(foundCount)
                    | composer.changed(totalCount) | composer.changedInstance(gameState) | onFinishMask == 256;
            Object rememberedProgress = composer.rememberedValue();
            if (progressInvalid || rememberedProgress == empty) {
                rememberedProgress = (Function2) (effectScope, continuation) -> AutoAdvanceKt.AutoAdvance(gameState, onFinish, items, found, foundCount, totalCount, (Continuation) continuation);
                composer.updateRememberedValue(rememberedProgress);
            }
            Function2 progressEffect = (Function2) rememberedProgress;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(foundSize, progressEffect, composer, 0);
            // Each dialog sits in its own replace group, so showing or hiding it inserts or
            // removes only that group's slots and leaves the remembered values of later calls in
            // place.
            composer.startReplaceGroup(-1314496313);
            if ((Boolean) showExitDialog.getValue()) {
                composer.startReplaceGroup(-1314493720);
                boolean activityChanged = composer.changedInstance(activity);
                Object rememberedConfirm = composer.rememberedValue();
                if (activityChanged || rememberedConfirm == empty) {
                    // Rebuilt only when the activity instance changes; it also receives
                    // showExitDialog.
                    rememberedConfirm = new FinishActivityAction(activity, showExitDialog, 0);
                    composer.updateRememberedValue(rememberedConfirm);
                }
                Function0 onConfirmExit = (Function0) rememberedConfirm;
                Object rememberedDismiss = nextGroupValue(-1314492204, composer);
                if (rememberedDismiss == empty) {
                    rememberedDismiss = (Function0) () -> { showExitDialog.setValue(Boolean.FALSE); return Unit.INSTANCE; };
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Function0 onDismissExit = (Function0) rememberedDismiss;
                composer.endReplaceGroup();
                // dirty << 9 & 0xe000 moves darkTheme's slot (bits 4–6) into slot 4, where
                // showConfirmDialog keeps darkTheme. 0xc36 fills the title, message and onDismiss
                // slots, so showConfirmDialog compares none of them itself and checks only onConfirm.
                showConfirmDialog("\u062e\u0631\u0648\u062c \u0627\u0632 \u0622\u0632\u0645\u0648\u0646",
                        "\u0622\u06cc\u0627 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f",
                        onConfirmExit, onDismissExit, darkTheme, composer, dirty << 9 & 0xe000 | 0xc36);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1314490591);
            if ((Boolean) showRestartDialog.getValue()) {
                composer.startReplaceGroup(-1314487536);
                boolean stateChanged = composer.changedInstance(gameState);
                Object rememberedConfirm = composer.rememberedValue();
                if (stateChanged || rememberedConfirm == empty) {
                    // Rebuilt only when gameState changes; it captures gameState and
                    // showRestartDialog.
                    rememberedConfirm = new ResumableTask(13, gameState, showRestartDialog);
                    composer.updateRememberedValue(rememberedConfirm);
                }
                Function0 onConfirmRestart = (Function0) rememberedConfirm;
                Object rememberedDismiss = nextGroupValue(-1314485769, composer);
                if (rememberedDismiss == empty) {
                    rememberedDismiss = (Function0) () -> { showRestartDialog.setValue(Boolean.FALSE); return Unit.INSTANCE; };
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Function0 onDismissRestart = (Function0) rememberedDismiss;
                composer.endReplaceGroup();
                // Passes the same change flags as the exit dialog, so only onConfirm and
                // darkTheme's bits vary between the two calls.
                showConfirmDialog("\u0634\u0631\u0648\u0639 \u0645\u062c\u062f\u062f",
                        "\u0622\u06cc\u0627 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0627\u0632 \u0627\u0648\u0644 \u0634\u0631\u0648\u0639 \u06a9\u0646\u06cc\u062f\u061f",
                        onConfirmRestart, onDismissRestart, darkTheme, composer, dirty << 9 & 0xe000 | 0xc36);
            }
            composer.endReplaceGroup();
            int themeIndex = QuizColors.$stable;
            composer.startReplaceGroup(-37581280);
            // The dark theme fills the root with QuizColors.borderColor and the light theme with
            // QuizColors.backgroundColor; the picture over it is drawn at alpha 0.05 or 0.1.
            long backgroundColor = darkTheme ? QuizColors.borderColor : QuizColors.backgroundColor;
            composer.endReplaceGroup();
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier rootModifier = ComposeInterop.background(SizeKt.fillMaxSize(baseModifier, 1.0F), backgroundColor,
                    RectangleShapeKt.getRectangleShape());
            Alignment center = Alignment.Companion.getCenter();
            // The root Box centres its children and stacks them in call order, so the flash line
            // and pulse, emitted after the Column, draw above it.
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            long rootKeyHash = composer.getCompositeKeyHashCode();
            // The 64-bit key hash is folded into an int by xoring its high and low halves:
            // 0x0000000100000002 gives 3.
            int rootHash = (int) (rootKeyHash ^ rootKeyHash >>> 32);
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposedModifierKt.materializeModifier(composer, rootModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // createNode runs only when the node is first inserted; on recomposition useNode
            // reuses the existing node. Every startReusableNode needs a matching endNode; the
            // root's is the last one in this branch.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer.apply(rootPolicy, setPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer.apply(rootLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is stored and applied only when the node is new or the slot holds a
            // different value, which spares the node an update on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rootHash)) {
                composer.updateRememberedValue(rootHash); composer.apply(rootHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            composer.apply(rootMaterialized, setModifier);
            Painter backgroundPainter = PainterResources_androidKt.painterResource(R.drawable.backgroundp1, composer, 0);
            ContentScale crop = ContentScale.Companion.getCrop();
            // A null content description leaves the image without an accessibility label; Crop
            // scales it to cover the whole screen.
            ImageKt.Image(backgroundPainter, null, SizeKt.fillMaxSize(baseModifier, 1.0F), null, crop,
                    darkTheme ? 0.05F : 0.1F, null, composer, 25008, 72);
            Modifier columnModifier = SizeKt.fillMaxSize(baseModifier, 1.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long columnKeyHash = composer.getCompositeKeyHashCode();
            int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.apply(columnPolicy, setPolicy);
            composer.apply(columnLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, setKeyHash);
            }
            composer.apply(columnMaterialized, setModifier);
            // Both values are read here, in gameScreen's own scope, so a new title or sound flag
            // recomposes the screen and passes the value to the header.
            String titleValue = (String) title.getValue();
            boolean soundValue = (Boolean) soundEnabled.getValue();
            composer.startReplaceGroup(1653944570);
            boolean soundInvalid = composer.changedInstance(gameState) | composer.changedInstance(context);
            Object rememberedToggle = composer.rememberedValue();
            if (soundInvalid || rememberedToggle == empty) {
                // Rebuilt when gameState or context changes; ResumableTask variant 12 captures
                // both.
                rememberedToggle = new ResumableTask(12, gameState, context);
                composer.updateRememberedValue(rememberedToggle);
            }
            Function0 onToggleSound = (Function0) rememberedToggle;
            composer.endReplaceGroup();
            // dirty & 0x70 passes darkTheme's slot straight through, because darkTheme is the
            // second parameter of showSoundToggle as well.
            showSoundToggle(titleValue, darkTheme, soundValue, onToggleSound, composer, dirty & 0x70);
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true gives the board all the height left between the header above
            // and showRestartButton below; it then fills the width and gets padding 16 and 8.
            Modifier boardModifier = ComposeInterop.padding(SizeKt.fillMaxWidth(new LayoutWeightElement(RangesKt.coerceAtMost(1.0F,
                    Float.MAX_VALUE), true), 1.0F), 16, 8);
            MeasurePolicy boardPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            long boardKeyHash = composer.getCompositeKeyHashCode();
            int boardHash = (int) (boardKeyHash ^ boardKeyHash >>> 32);
            CompositionLocalMap boardLocals = composer.getCurrentCompositionLocalMap();
            Modifier boardMaterialized = ComposedModifierKt.materializeModifier(composer, boardModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.apply(boardPolicy, setPolicy);
            composer.apply(boardLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boardHash)) {
                composer.updateRememberedValue(boardHash); composer.apply(boardHash, setKeyHash);
            }
            composer.apply(boardMaterialized, setModifier);
            // The board is forced right-to-left whatever the device locale. QuestionListScreen
            // receives the State objects rather than their values, so the reads happen in its own
            // scope and recompose only that content.
            CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(554863210, true, new QuestionListScreen(items, gameState, darkTheme, onFinish, found, wrong, selection,
                    reducedMotion, hints, highlight), composer, 54), composer, 56);
            // Closes the board Box; the footer that follows is the next child of the Column.
            composer.endNode();
            int foundValue = ((Number) foundCount.getValue()).intValue();
            int totalValue = ((Number) totalCount.getValue()).intValue();
            String timerValue = (String) timerText.getValue();
            composer.startReplaceGroup(1654086068);
            Object rememberedRestartClick = composer.rememberedValue();
            if (rememberedRestartClick == empty) {
                // Remembered once without keys, since it captures only showRestartDialog, which is
                // itself remembered once.
                rememberedRestartClick = (Function0) () -> { showRestartDialog.setValue(Boolean.TRUE); return Unit.INSTANCE; };
                composer.updateRememberedValue(rememberedRestartClick);
            }
            Function0 onRestartClick = (Function0) rememberedRestartClick;
            composer.endReplaceGroup();
            // dirty << 6 & 0x1c00 moves darkTheme into slot 3 of showRestartButton. 0x6000 fills the
            // onRestartClick slot, so showRestartButton skips comparing a lambda that is remembered only
            // once here.
            showRestartButton(foundValue, totalValue, timerValue, darkTheme, onRestartClick, composer, dirty << 6 & 0x1c00 | 0x6000);
            // Closes the Column; the overlays that follow are children of the root Box.
            composer.endNode();
            composer.startReplaceGroup(-622459957);
            // The line overlay exists only while flash holds a Pair and covers the whole screen,
            // so its offsets are drawn as they are.
            if ((Pair) flash.getValue() != null) {
                Modifier flashModifier = SizeKt.fillMaxSize(baseModifier, 1.0F);
                composer.startReplaceGroup(-622457549);
                boolean flashChanged = composer.changed(flash);
                Object rememberedDraw = composer.rememberedValue();
                if (flashChanged || rememberedDraw == empty) {
                    // The lambda holds the State object and reads it again at draw time through
                    // drawFlashLine, so it is rebuilt only when a different State object arrives.
                    rememberedDraw = (Function1) drawScope -> drawFlashLine((DrawScope) drawScope, flash);
                    composer.updateRememberedValue(rememberedDraw);
                }
                Function1 onDraw = (Function1) rememberedDraw;
                composer.endReplaceGroup();
                CanvasKt.Canvas(flashModifier, onDraw, composer, 6);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-622431326);
            if ((Offset) burst.getValue() != null) {
                Offset burstPosition = (Offset) burst.getValue();
                Intrinsics.checkNotNull(burstPosition);
                // The Offset's packed long carries both coordinates. Because the call is inside
                // its own group, burst turning null removes its slots, and the next burst starts
                // with a fresh Animatable and a new pulse.
                showProgressBar(burstPosition.getPackedValue(), reducedMotion, composer, 0);
            }
            composer.endReplaceGroup();
            // Closes the root Box; startReusableNode and endNode calls are balanced at three each.
            composer.endNode();
        }
        ScopeUpdateScope record = composer.endRestartGroup();
        if (record != null) {
            // ScreenLambda holds gameState, darkTheme, onFinish and the original changed word, for
            // scoped recomposition of the whole screen.
            record.updateScope(new ScreenLambda(gameState, darkTheme, onFinish, changed, 0));
        }
    }

    public static final void showSoundToggle(String title, boolean darkTheme, boolean soundEnabled, Function0 onToggleSound, Composer composer,
            int changed) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onToggleSound, "onToggleSound");
        composer.startRestartGroup(599476929);
        int dirty;
        // Slots: title bits 1–3, darkTheme 4–6, soundEnabled 7–9, onToggleSound 10–12. gameScreen
        // fills only darkTheme's slot, so title, soundEnabled and onToggleSound are compared here.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(darkTheme) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(soundEnabled) ? 256 : 128;
        }
        // 0x493 covers the force bit and the low bit of the four slots; 0x492 means all four are
        // same or static.
        if ((((changed & 0xc00) == 0 ? dirty | (composer.changedInstance(onToggleSound) ? 2048 : 1024) : dirty) & 0x493) == 1170
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long containerColor = QuizColors.backgroundColorFor(darkTheme, composer);
            long textColor = QuizColors.textColorFor(darkTheme, composer);
            Modifier paddedModifier = ComposeInterop.padding(SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), 16);
            float cornerRadius = 24;
            // Same surface style as showRestartButton. OptionRowContent receives the theme, the
            // sound flag, the toggle callback, the title and the text color.
            ComposeInterop.Surface(ComposeInterop.shadow(paddedModifier, 8, ComposeInterop.RoundedCornerShape(cornerRadius), ColorKt.Color(0xFF000000L)), ComposeInterop.RoundedCornerShape(cornerRadius),
                    containerColor, 0L, 0.0F, 0.0F, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1772457316, true, new OptionRowContent(darkTheme, soundEnabled, onToggleSound, title, textColor), composer, 54),
                    composer, 12582912, 120);
        }
        ScopeUpdateScope record = composer.endRestartGroup();
        if (record != null) {
            record.updateScope(new ComposableWrapper(title, darkTheme, soundEnabled, onToggleSound, changed));
        }
    }

    public static final void showProgressBar(long position, boolean reducedMotion, Composer composer, int changed) {
        composer.startRestartGroup(-1845517906);
        // Slots: position bits 1–3, reducedMotion 4–6; 0x13 below tests both low bits and the
        // force bit.
        int dirty = (composer.changed(position) ? 4 : 2) | changed | (composer.changed(reducedMotion) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1681336401);
            Object rememberedProgress = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedProgress == empty) {
                // progress starts at 0 and lives as long as this call stays in the composition.
                rememberedProgress = AnimatableKt.Animatable(0.0F, 0.0F);
                composer.updateRememberedValue(rememberedProgress);
            }
            Animatable progress = (Animatable) rememberedProgress;
            composer.endReplaceGroup();
            Unit unit = Unit.INSTANCE;
            composer.startReplaceGroup(1681338297);
            boolean progressChanged = composer.changedInstance(progress);
            // (dirty & 0x70) == 32 means the reducedMotion slot says different; the lambda is
            // rebuilt with the new flag.
            boolean effectInvalid = (dirty & 0x70) == 32 | progressChanged;
            Object rememberedEffect = composer.rememberedValue();
            if (effectInvalid || rememberedEffect == empty) {
                rememberedEffect = (Function2) (effectScope, continuation) -> ShakeAnimationKt.PulseAnimation(progress, reducedMotion, (Continuation) continuation);
                composer.updateRememberedValue(rememberedEffect);
            }
            Function2 effect = (Function2) rememberedEffect;
            composer.endReplaceGroup();
            // The Unit key never changes, so PulseAnimation starts once when this call enters
            // composition. A lambda rebuilt later for a new reducedMotion is stored but not
            // launched.
            EffectsKt.LaunchedEffect(unit, effect, composer, 0);
            Modifier fullModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            composer.startReplaceGroup(1681346568);
            // (dirty & 0xe) == 4 means position changed. A burst moving from one Offset to another
            // keeps the same progress Animatable and running pulse, but the drawer is rebuilt with
            // the new position.
            boolean drawInvalid = composer.changedInstance(progress) | (dirty & 0xe) == 4;
            Object rememberedDraw = composer.rememberedValue();
            if (drawInvalid || rememberedDraw == empty) {
                rememberedDraw = new RingPulseDrawer(progress, position);
                composer.updateRememberedValue(rememberedDraw);
            }
            Function1 onDraw = (Function1) rememberedDraw;
            composer.endReplaceGroup();
            CanvasKt.Canvas(fullModifier, onDraw, composer, 6);
        }
        ScopeUpdateScope record = composer.endRestartGroup();
        if (record != null) {
            // ColorContent holds changed, position and reducedMotion for scoped recomposition.
            record.updateScope(new ColorContent(changed, position, reducedMotion));
        }
    }

    // The end of one replace group and the start of the next, then the slot value there.
    private static Object nextGroupValue(int key, Composer composer) {
        // Must be called while a replace group is open. The value returned belongs to the new
        // group, so comparing it with Composer.Companion.getEmpty() tells whether this is the
        // group's first composition.
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    // The line being dragged from one card to the other (the start and end offsets of flash).
    private static Unit drawFlashLine(DrawScope drawScope, State flash) {
        // flash is read again at draw time rather than during composition, so the line follows the
        // latest Pair without a recomposition.
        Pair line = (Pair) flash.getValue();
        // Between composition and drawing, flash may have become null; the line is then skipped.
        if (line != null) {
            // The stroke is 4 dp turned into pixels with the draw scope's density: at density 2.5
            // it is 10 px wide.
            ComposeInterop.drawLine(drawScope, QuizColors.primaryColor, ((Offset) line.getFirst()).getPackedValue(),
                    ((Offset) line.getSecond()).getPackedValue(), 4 * drawScope.getDensity());
        }
        return Unit.INSTANCE;
    }
}
