/*
 * Renders one of three card bodies, chosen by `kind`. Kind 0 shows `payload` as a String in a
 * full-size centered box, and the text color depends on `highlighted`. Kind 1 passes a
 * QuizQuestionState's fields to InfoCard. Any other kind shows an AnnotatedString, read from a
 * MutableState `payload`, inside a padded box that scrolls vertically and uses larger text when
 * highlighted. Each case casts `payload` to the type it expects, so building this with the wrong
 * kind and payload pairing fails with a ClassCastException when it is invoked.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.ui.text.style.TextAlign;

/**
 * A Compose content lambda with three arguments; only the second (the Composer) and the third (the
 * changed-flags int) are read.
 */
public final class CardContentLambda implements Function3 {
    /**
     * Any value other than 0 or 1 falls through to the scrolling AnnotatedString branch.
     */
    public final int kind;
    public final boolean highlighted;
    /**
     * Holds a String for kind 0, a QuizQuestionState for kind 1, and a MutableState holding an
     * AnnotatedString for any other kind.
     */
    public final Object payload;

    public CardContentLambda(int kind, Object payload, boolean highlighted) {
        this.kind = kind;
        this.highlighted = highlighted;
        this.payload = payload;
    }

    /**
     * Fixes kind to 1, so the payload is always passed to InfoCard.
     */
    public CardContentLambda(QuizQuestionState questionState, boolean highlighted) {
        this.kind = 1;
        this.payload = questionState;
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        final boolean highlighted = this.highlighted;
        final Modifier.Companion modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;

        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();

                // The mask 17 keeps bits 0 and 4 of the flags. Only when the result is exactly 16
                // and the composer allows skipping is the group skipped. For example, changed=16
                // may skip, but changed=17 gives 17 and recomposes.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier fillModifier = SizeKt.fillMaxSize(modifierCompanion, 1.0F);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    long keyHash = composer.getCompositeKeyHashCode();
                    // Folds the 64-bit key hash into an int by XOR-ing its high and low halves.
                    // For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
                    int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();

                    // emit the box node
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    composer.apply(boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The hash is pushed to the node only on insertion or when it differs from the
                    // remembered copy, which avoids a redundant node update on every
                    // recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash);
                    }
                    composer.apply(materializedModifier, ComposeUiNode.Companion.getSetModifier());

                    // Takes the theme's bodyLarge style and makes it semibold; the remaining
                    // arguments go straight through to ComposeInterop.copyStyle.
                    TextStyle titleStyle = ComposeInterop.copyStyle(((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), FontWeight.Companion.getSemiBold(), 0L, 2, 0L,
                            16711675);
                    // border color depends on the highlight state
                    long color = QuizColors.borderColorFor(highlighted, composer);
                    TextAlign textAlign = ComposeInterop.textAlign(3);
                    // The payload is the plain String to show, centered inside the box and colored
                    // by highlight state.
                    ComposeInterop.Text((String) payload, null, color, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 0, 0, 65018);
                    composer.endNode();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj2;

                // This branch has no skip check and ignores the flags, so it calls InfoCard on
                // every invocation.
                QuizQuestionState questionState = (QuizQuestionState) payload;
                String title = questionState.title;
                String questionText = questionState.questionText;
                boolean isArabic = questionState.isArabicQuestion;

                // The card gets the title, address, question text, highlight state and the Arabic
                // flag, all taken from the question state.
                QuizComposablesKt.InfoCard(title, questionState.address, questionText, this.highlighted, isArabic,
                        composer, 0);
                return unit;
            }
            default: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();

                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The modifier order matters. Full width is applied first, then vertical
                    // scrolling with a remembered ScrollState, then 12 of padding, so the padding
                    // lies inside the scrolled content and the scroll position survives
                    // recomposition.
                    Modifier scrollModifier = ComposeInterop.padding(ComposeInterop.verticalScroll(SizeKt.fillMaxWidth(modifierCompanion, 1.0F),
                                    ScrollKt.rememberScrollState(0, composer, 0, 1)), 12);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    long keyHash = composer.getCompositeKeyHashCode();
                    int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();

                    // emit the box node
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    composer.apply(boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash);
                    }
                    composer.apply(materializedModifier, ComposeUiNode.Companion.getSetModifier());

                    // Reading the state's value during composition subscribes this lambda to it,
                    // so a new AnnotatedString triggers recomposition.
                    AnnotatedString value = (AnnotatedString) ((MutableState) payload).getValue();
                    TextStyle textStyle;
                    // The two style branches sit in separate replace groups with different keys,
                    // so toggling `highlighted` swaps whole groups instead of mismatching slots.
                    if (highlighted) {
                        composer.startReplaceGroup(759700005);
                        TextStyle highlightStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineSmall();
                        // When highlighted, headlineSmall is copied with 2.sp and 40.sp; otherwise
                        // titleMedium is copied with 32.sp.
                        long size = TextUnitKt.getSp(40);
                        textStyle = ComposeInterop.copyStyle(highlightStyle, null, TextUnitKt.getSp(2), 2, size, 16580479);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(760051173);
                        textStyle = ComposeInterop.copyStyle(((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), null, 0L, 2, TextUnitKt.getSp(32),
                                16580607);
                        composer.endReplaceGroup();
                    }

                    // This overload takes the AnnotatedString and passes no explicit color, so the
                    // color comes from the text style.
                    ComposeInterop.Text(value, null, 0L, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(3), 0L, 0, false, 0, 0, null, null, textStyle, composer,
                            0, 0, 130558);
                    composer.endNode();
                }
                return unit;
            }
        }
    }
}
