/*
 * Builds the inner content of a Card as a Compose lambda that takes a ColumnScope receiver, a
 * Composer and a changed mask, and picks one of three layouts by variant. Variant 0 shows an
 * option's text whose weight and corner badges depend on an OptionState, variant 1 shows a
 * scrollable column with a small prompt above a large styled answer, and any other variant shows a
 * clickable icon above a bold caption. The three Object fields mean different things in each
 * variant, and invoke casts them to match. Each branch emits its layout nodes by hand with the
 * same create-or-reuse sequence on the Composer.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material3.ColorScheme;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.material3.ColorSchemeKt;

/**
 * Implements Function3 so an instance can be passed wherever card content taking a ColumnScope
 * receiver, a Composer and a changed mask is expected; every branch of invoke returns
 * Unit.INSTANCE.
 */
public final class AnswerCardContent implements Function3 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and every other value, including
     * the 2 set by the three-argument constructor, runs the default branch.
     */
    public final int variant;
    /**
     * Variant 0 casts this to an OptionState, variant 1 to a State that keys the remembered
     * graphics layer block, and the default branch to a Function0 click handler.
     */
    public final Object state;
    /**
     * Variant 0 reads this as a plain String label, variant 1 as a MutableState holding a String,
     * and the default branch as a String used both as the icon's content description and as the
     * caption.
     */
    public final Object text;
    /**
     * Variant 0 reads a State whose value is a Number unboxed to a long color, variant 1 a
     * MutableState holding an AnnotatedString, and the default branch an ImageVector.
     */
    public final Object holder;

    /**
     * Used for variants 0 and 1; the holder is taken as a State, so it fits the color source of
     * variant 0 and the AnnotatedString holder of variant 1.
     */
    public AnswerCardContent(Object state, Object text, State holder, int variant) {
        this.variant = variant;
        this.state = state;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        OptionState answerState;
        switch (this.variant) {
            case 0:
                ColumnScope cardScope = (ColumnScope) scope;
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // Fails fast with an exception naming the Card receiver if the scope argument is
                // null.
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                // When the masked changed bits equal 16, meaning nothing this lambda reads has
                // changed, and the composer allows skipping, the whole group is skipped and the UI
                // from the previous composition stays as it is.
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier = Modifier.Companion;
                    // The outer box fills the card (fraction 1.0) and is inset by 8 on every side
                    // before its children are placed.
                    Modifier paddedModifier = ComposeInterop.padding(SizeKt.fillMaxSize(modifier, 1.0F), 8);
                    // A non-propagating box policy that centers its children, so the option text
                    // sits in the middle of the padded area.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    long keyHash = composer.getCompositeKeyHashCode();
                    // Folds the 64-bit composite key into an int by XOR-ing its high and low
                    // halves; for example 0x0000000100000002 becomes 1 ^ 2 = 3.
                    int keyInt = (int) (keyHash ^ (keyHash >>> 32));
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Opens a reusable node: a new layout node is built from the constructor only
                    // while inserting for the first time, and otherwise the existing node is
                    // reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    // Properties are applied in a set order: measure policy, resolved composition
                    // locals, key hash, then modifier; children must only be emitted after these,
                    // before the matching endNode.
                    composer.apply(boxPolicy, setPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    composer.apply(localMap, setLocals);
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written to the node only on first insertion or when it
                    // differs from the remembered one, so unchanged recompositions skip that
                    // update.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyInt)) {
                        composer.updateRememberedValue(keyInt); composer.apply(keyInt, setHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    composer.apply(materialized, setModifier);
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    OptionState selectedState = OptionState.Selected;
                    answerState = (OptionState) this.state;
                    // Only the Selected state gets bold text; Correct, Missed, Wrong and any other
                    // state use medium weight.
                    FontWeight weight = answerState == selectedState ? FontWeight.Companion.getBold() : FontWeight.Companion.getMedium();
                    // The color comes from the holder State at composition time, so a change in
                    // that state recomposes this text with the new color.
                    long textColor = ((Number) ((State) this.holder).getValue()).longValue();
                    FontFamily fontFamily = QuizComposablesKt.vazirRegularFamily;
                    long fontSize = TextUnitKt.getSp(17);
                    TextAlign options = ComposeInterop.textAlign(3);
                    ComposeInterop.Text((String) this.text, null, textColor, fontSize, null, weight, fontFamily, 0L, null, options, 0L, 2, false, 1, 0, null, null, composer, 1575936, 3120, 120210);
                    // The badge box is aligned to the top-end corner of the outer box, while its
                    // own policy stacks the badges from the top-start of that small area.
                    Modifier alignedEnd = boxScope.align(modifier, Alignment.Companion.getTopEnd());
                    MeasurePolicy boxPolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    long keyHash2 = composer.getCompositeKeyHashCode();
                    int keyInt2 = (int) (keyHash2 ^ (keyHash2 >>> 32));
                    CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, alignedEnd);
                    // The nested node reuses the constructor and property setters fetched for the
                    // outer box; only its policy, locals, key and modifier differ.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    composer.apply(boxPolicy2, setPolicy);
                    composer.apply(localMap2, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyInt2)) {
                        composer.updateRememberedValue(keyInt2); composer.apply(keyInt2, setHash);
                    }
                    composer.apply(materialized2, setModifier);
                    // The first badge animates in when the option is Correct or Missed; its
                    // content lambda is remembered under a fixed key and built from the same
                    // OptionState.
                    AnimatedVisibilityKt.AnimatedVisibility(answerState == OptionState.Correct || answerState == OptionState.Missed, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(597886786, true, new IconVisibilityContent(answerState, 1), composer, 54), composer, 196608, 30);
                    // A second badge with a shared cached lambda animates in only for Wrong, so at
                    // most one of the two badges is visible at a time.
                    AnimatedVisibilityKt.AnimatedVisibility(answerState == OptionState.Wrong, null, null, null, null, (Function3) ExamMixedCache.textButtonAltLambda, composer, 196608, 30);
                    // Closes the badge box first and then the outer box; the order must mirror the
                    // two startReusableNode calls or the node tree would nest wrongly.
                    composer.endNode();
                    composer.endNode();
                }
                return Unit.INSTANCE;
            case 1:
                ColumnScope cardScope2 = (ColumnScope) scope;
                Composer composer2 = (Composer) composerObj;
                int changed2 = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(cardScope2, "$this$Card");
                if ((changed2 & 0x11) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier2 = Modifier.Companion;
                    // Padding by 16 is applied before verticalScroll, and the scroll state is
                    // remembered in the composition so the scroll position survives recomposition.
                    Modifier scrollModifier = ComposeInterop.verticalScroll(ComposeInterop.padding(SizeKt.fillMaxSize(modifier2, 1.0F), 16), ScrollKt.rememberScrollState(0, composer2, 0, 1));
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                    // Children are packed toward the bottom and centered horizontally; when the
                    // content is taller than the card, the vertical scroll lets the user reach the
                    // rest.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getBottom(), horizontalAlignment, composer2, 54);
                    long keyHash3 = composer2.getCompositeKeyHashCode();
                    int keyInt3 = (int) (keyHash3 ^ (keyHash3 >>> 32));
                    CompositionLocalMap localMap3 = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized3 = ComposedModifierKt.materializeModifier(composer2, scrollModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor2);
                    } else {
                        composer2.useNode();
                    }
                    Function2 setPolicy2 = ComposeUiNode.Companion.getSetMeasurePolicy();
                    composer2.apply(columnPolicy, setPolicy2);
                    Function2 setLocals2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    composer2.apply(localMap3, setLocals2);
                    Function2 setHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyInt3)) {
                        composer2.updateRememberedValue(keyInt3); composer2.apply(keyInt3, setHash2);
                    }
                    Function2 setModifier2 = ComposeUiNode.Companion.getSetModifier();
                    composer2.apply(materialized3, setModifier2);
                    // Reading the MutableState here subscribes this scope, so updating the prompt
                    // string recomposes the column.
                    String value = (String) ((MutableState) this.text).getValue();
                    ProvidableCompositionLocal typographyKey = TypographyKt.getLocalTypography();
                    // Typography is read from the LocalTypography composition local, and the same
                    // key is reused below for the larger answer style.
                    TextStyle titleStyle = ((Typography) composer2.consume(typographyKey)).getTitleMedium();
                    long onSurfaceColor = ColorKt.Color(0xFF888888L);
                    ComposeInterop.Text(value, SizeKt.fillMaxWidth(modifier2, 1.0F), onSurfaceColor, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(3), 0L, 0, false, 0, 0, null, titleStyle, composer2, 432, 0, 65016);
                    float spacing = 24;
                    SpacerKt.Spacer(ComposeInterop.height(modifier2, spacing), composer2, 0);
                    AnnotatedString value2 = (AnnotatedString) ((MutableState) this.holder).getValue();
                    TextStyle bodyStyle = ((Typography) composer2.consume(typographyKey)).getHeadlineSmall();
                    long textSize = TextUnitKt.getSp(44);
                    // The answer style is derived from headlineSmall with bold weight and a size
                    // of 44 sp.
                    TextStyle styled = ComposeInterop.copyStyle(bodyStyle, FontWeight.Companion.getBold(), 0L, 2, textSize, 16580603);
                    Modifier fillModifier = SizeKt.fillMaxWidth(modifier2, 1.0F);
                    // The replace group isolates the remembered layer block so its slot stays
                    // stable between recompositions.
                    composer2.startReplaceGroup(-460751195);
                    State state = (State) this.state;
                    boolean changedState = composer2.changed(state);
                    Object rememberedValue = composer2.rememberedValue();
                    Object emptyMarker = Composer.Companion.getEmpty();
                    // The layer block is rebuilt only when a different State object is passed in
                    // or nothing has been remembered yet; otherwise the same Function1 instance is
                    // reused across recompositions.
                    if (changedState || rememberedValue == emptyMarker) {
                        rememberedValue = new GraphicsAlphaBlock(state, 3);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function1 colorSink = (Function1) rememberedValue;
                    composer2.endReplaceGroup();
                    // The answer text gets the remembered graphics layer block and
                    // animateContentSize, so changes in its measured size animate instead of
                    // jumping.
                    ComposeInterop.Text(value2, ComposeInterop.animateContentSize(GraphicsLayerModifierKt.graphicsLayer(fillModifier, colorSink)), 0L, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(3), 0L, 0, false, 0, 0, null, null, styled, composer2, 0, 0, 130556);
                    SpacerKt.Spacer(ComposeInterop.height(modifier2, spacing), composer2, 0);
                    // Only one node was started in this branch, so a single endNode closes the
                    // column.
                    composer2.endNode();
                }
                return Unit.INSTANCE;
            default:
                ColumnScope cardScope3 = (ColumnScope) scope;
                Composer composer3 = (Composer) composerObj;
                int changed3 = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(cardScope3, "$this$Card");
                if ((changed3 & 0x11) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Modifier.Companion modifier4 = Modifier.Companion;
                    // Because selected is fixed at false, the clickable modifier is always
                    // enabled.
                    boolean selected = false;
                    // Clickable is applied before padding, so the whole full-size area, including
                    // the 12 inset, responds to taps with the stored Function0.
                    Modifier clickableModifier = ComposeInterop.clickable(SizeKt.fillMaxSize(modifier4, 1.0F), !selected, (Function0) this.state);
                    Modifier paddedModifier2 = ComposeInterop.padding(clickableModifier, 12);
                    Alignment.Horizontal alignment = Alignment.Companion.getStart();
                    // SpaceEvenly spreads the icon and caption vertically with equal gaps, aligned
                    // to the start edge.
                    MeasurePolicy columnPolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), alignment, composer3, 54);
                    long keyHash4 = composer3.getCompositeKeyHashCode();
                    int keyInt4 = (int) (keyHash4 ^ (keyHash4 >>> 32));
                    CompositionLocalMap localMap4 = composer3.getCurrentCompositionLocalMap();
                    Modifier materialized4 = ComposedModifierKt.materializeModifier(composer3, paddedModifier2);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor3 = ComposeUiNode.Companion.getConstructor();
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(constructor3);
                    } else {
                        composer3.useNode();
                    }
                    Function2 setPolicy3 = ComposeUiNode.Companion.getSetMeasurePolicy();
                    composer3.apply(columnPolicy2, setPolicy3);
                    Function2 setLocals3 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    composer3.apply(localMap4, setLocals3);
                    Function2 setHash3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), keyInt4)) {
                        composer3.updateRememberedValue(keyInt4); composer3.apply(keyInt4, setHash3);
                    }
                    Function2 setModifier3 = ComposeUiNode.Companion.getSetModifier();
                    composer3.apply(materialized4, setModifier3);
                    ProvidableCompositionLocal colorSchemeKey = ColorSchemeKt.getLocalColorScheme();
                    // The icon is tinted with the primary color of the current color scheme, read
                    // from its composition local.
                    long textColor4 = ComposeInterop.primary((ColorScheme) composer3.consume(colorSchemeKey));
                    Modifier iconSized = ComposeInterop.size(modifier4, 32);
                    // The label doubles as the icon's content description, and the icon is sized
                    // to 32.
                    ComposeInterop.Icon((ImageVector) this.holder, (String) this.text, iconSized, textColor4, composer3, 384, 0);
                    String text = (String) this.text;
                    TextStyle labelStyle = ((Typography) composer3.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    // The caption uses a bold copy of bodyMedium and the scheme's onSurface color.
                    TextStyle captionStyle = ComposeInterop.copyStyle(labelStyle, FontWeight.Companion.getBold(), 0L, 0, 0L, 16777211);
                    long textColor5 = ComposeInterop.onSurface((ColorScheme) composer3.consume(colorSchemeKey));
                    ComposeInterop.Text(text, null, textColor5, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, captionStyle, composer3, 0, 3072, 57338);
                    composer3.endNode();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 2 so invoke takes the default branch, storing the click handler, icon and
     * label in the fields that branch casts them from.
     */
    public AnswerCardContent(Function0 onClick, ImageVector icon, String label) {
        this.variant = 2;
        this.state = onClick;
        this.holder = icon;
        this.text = label;
    }
}
