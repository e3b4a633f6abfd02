/*
 * Lays out a full-width answer-input panel as a Compose lambda over a Composer and a changed mask.
 * An outer column holds a colored header row and a padded content column: title and subtitle from
 * MutableStates, a fixed-height card showing the label, a hint box only when the hint is
 * non-empty, an action row whose call gets a score-based flag, and a keyboard at the bottom.
 * Callbacks built from the viewModel and context are remembered in their own replace groups and
 * rebuilt only when those instances change. Nodes are opened and closed in strict nested order
 * with the same create-or-reuse sequence each time.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import V.r2_2;
import androidx.compose.foundation.layout.ColumnKt;
import android.content.Context;
import androidx.compose.foundation.layout.LayoutWeightElement;
import app.dispatch.AppUtils;
import app.util.ActionLambda;
import app.util.DispatchLambda;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.shape.RoundedCornerShape;

/**
 * Implements Function2 so it can be passed as composable content that receives a Composer and a
 * changed mask; all of its state comes from the constructor fields.
 */
public final class AnswerInputContent implements Function2 {
    /**
     * Passed straight to the first header-row call together with PlaybackSource.playLambda as its
     * content.
     */
    public final Function0 onClick;
    public final QuizState viewModel;
    public final Context context;
    /**
     * A packed color value used for the title and passed into the hint box and action row content
     * lambdas.
     */
    public final long textColor;
    /**
     * Sets the label card's height, 100 when true and 120 otherwise, and is also passed to the
     * card's content lambda.
     */
    public final boolean compact;
    /**
     * Chooses the darker of each color pair for the card, hint box and action button, and is
     * forwarded to the keyboard.
     */
    public final boolean highlighted;
    public final MutableState title;
    public final MutableState subtitle;
    public final MutableState label;
    /**
     * When its string value is empty the hint box and the spacer above it are not emitted at all.
     */
    public final MutableState hint;
    /**
     * Its value is read as a Number; only values above zero make hasScore true.
     */
    public final MutableState score;

    public AnswerInputContent(Function0 onClick,
                              QuizState viewModel,
                              Context context,
                              long textColor,
                              boolean compact,
                              boolean highlighted,
                              MutableState title,
                              MutableState subtitle,
                              MutableState label,
                              MutableState hint,
                              MutableState score) {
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
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer compose = (Composer) composerObj;
        int mask = ((Number) changedObj).intValue();
        // When the masked bits equal 2 (no relevant change) and skipping is allowed, the panel
        // keeps its previous UI and returns immediately.
        if ((mask & 3) == 2 && compose.getSkipping()) {
            compose.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier.Companion fillSize = Modifier.Companion;
        // Column for the entire input area
        Modifier fillMod = SizeKt.fillMaxWidth(fillSize, 1.0f);
        // The same top arrangement and start alignment are reused for the inner content column.
        G.L_2 arrangement = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal alignment = Alignment.Companion.getStart();
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, compose, 0);

        long anchorKey = compose.getCompositeKeyHashCode();
        // Folds the 64-bit composite key into an int by XOR-ing its two halves; for example
        // 0x0000000500000003 gives 5 ^ 3 = 6.
        int key = (int) (anchorKey >>> 32 ^ anchorKey);
        CompositionLocalMap ctx = compose.getCurrentCompositionLocalMap();
        Modifier measured = ComposedModifierKt.materializeModifier(compose, fillMod);
        ComposeUiNode.Companion.getClass();
        Function0 ctor = ComposeUiNode.Companion.getConstructor();
        Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        Function2 setCtx = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // Builds a new node only on first insertion and otherwise reuses the existing one; the
        // constructor and setters fetched above serve every node in this method.
        compose.startReusableNode();
        if (!compose.getInserting()) {
            compose.useNode();
        } else {
            compose.createNode(ctor);
        }
        compose.apply(columnPolicy, setPolicy);
        compose.apply(ctx, setCtx);
        // The key hash is written only on insertion or when it differs from the remembered value,
        // avoiding a redundant node update.
        if (compose.getInserting() || !Intrinsics.areEqual(compose.rememberedValue(), key)) {
            compose.updateRememberedValue(key); compose.apply(key, setKey);
        }
        Function2 setMod = ComposeUiNode.Companion.getSetModifier();
        compose.apply(measured, setMod);

        // Header row
        Modifier headerMod = androidx.compose.foundation.a_2.b(
                SizeKt.fillMaxWidth(fillSize, 1.0f),
                ColorKt.Color(0xFF2196F3L), s0.G_2.a
        );
        headerMod = ComposeInterop.padding(headerMod, 4.0f, 4.0f);

        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        // The header row spreads its three children evenly and centers them vertically.
        MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), centerVertically, compose, 54);
        long headerRowAnchor = compose.getCompositeKeyHashCode();
        int headerRowKey = (int) (headerRowAnchor >>> 32 ^ headerRowAnchor);
        CompositionLocalMap headerRowCtx = compose.getCurrentCompositionLocalMap();
        Modifier headerRowMod = ComposedModifierKt.materializeModifier(compose, headerMod);
        compose.startReusableNode();
        if (!compose.getInserting()) {
            compose.useNode();
        } else {
            compose.createNode(ctor);
        }
        compose.apply(headerRowPolicy, setPolicy);
        compose.apply(headerRowCtx, setCtx);
        if (compose.getInserting() || !Intrinsics.areEqual(compose.rememberedValue(), headerRowKey)) {
            compose.updateRememberedValue(headerRowKey); compose.apply(headerRowKey, setKey);
        }
        compose.apply(headerRowMod, setMod);

        V.w1_2.h(
                this.onClick,
                null, false, null, PlaybackSource.playLambda, compose, 196608, 30
        );

        long secondaryColor = ColorKt.Color(0xFFFFFFFFL);
        ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
        TextStyle searchStyle = ((Typography) compose.consume(typographyLocal)).h;
        // The weight must be positive; the literal 1.0 used for the text below meets this.
        if (!(1.0f > 0.0)) {
            H.a_2.a("invalid weight; must be greater than zero");
        }
        String searchHint = "تایپ پاسخ";
        // The fixed hint text takes a weight of 1.0 with fill enabled, so it takes up the row
        // width left by the two header calls.
        ComposeInterop.Text(searchHint,
                new LayoutWeightElement(a7.m_2.t(1.0f, Float.MAX_VALUE), true),
                secondaryColor, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(3), 0L, 0, false, 0, 0, null, searchStyle, compose, 390, 0, 65016);

        compose.startReplaceGroup(-714039322);
        QuizState vmLocal = this.viewModel;
        boolean vmChanged = compose.changedInstance(vmLocal);
        Context ctxLocal = this.context;
        // The two changedInstance calls are joined with a non-short-circuit OR so both are always
        // evaluated and each keeps its remembered comparison slot up to date.
        boolean settingsChanged = vmChanged | compose.changedInstance(ctxLocal);
        Object rememberedSettings = compose.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (settingsChanged || rememberedSettings == empty) {
            // Variant 0 of AyahListAdapterState2 over the viewModel and context is reused as the
            // second header callback until either instance changes.
            rememberedSettings = new AyahListAdapterState2(vmLocal, ctxLocal, 0);
            compose.updateRememberedValue(rememberedSettings);
        }
        Function0 onSettingsClick = (Function0) rememberedSettings;
        compose.endReplaceGroup();
        // The second header call receives the remembered callback with PlaybackSource.stopLambda
        // as its content.
        V.w1_2.h(
                onSettingsClick,
                null, false, null, PlaybackSource.stopLambda, compose, 196608, 30
        );

        compose.endNode(); // End header row

        // Content column
        Modifier contentMod = SizeKt.fillMaxWidth(fillSize, 1.0f);
        // The content column fills the width and is inset by 14 before its children are laid out.
        contentMod = ComposeInterop.padding(contentMod, 14.0f);
        MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, compose, 0);
        long contentAnchor = compose.getCompositeKeyHashCode();
        int contentKey = (int) (contentAnchor >>> 32 ^ contentAnchor);
        CompositionLocalMap contentCtx = compose.getCurrentCompositionLocalMap();
        Modifier contentNodeMod = ComposedModifierKt.materializeModifier(compose, contentMod);
        compose.startReusableNode();
        if (!compose.getInserting()) {
            compose.useNode();
        } else {
            compose.createNode(ctor);
        }
        compose.apply(contentPolicy, setPolicy);
        compose.apply(contentCtx, setCtx);
        if (compose.getInserting() || !Intrinsics.areEqual(compose.rememberedValue(), contentKey)) {
            compose.updateRememberedValue(contentKey); compose.apply(contentKey, setKey);
        }
        compose.apply(contentNodeMod, setMod);

        // Reading the MutableState during composition makes any later change to the title
        // recompose this panel.
        String quizTitle = (String) this.title.getValue();
        TextStyle titleStyle = ((Typography) compose.consume(typographyLocal)).i;

        Modifier quizTitleMod = SizeKt.fillMaxWidth(fillSize, 1.0f);
        e1.k_2 quizTitleOpt = ComposeInterop.textAlign(3);
        ComposeInterop.Text(quizTitle, quizTitleMod, this.textColor, 0L, null, null, null, 0L, null, quizTitleOpt, 0L, 0, false, 0, 0, null, titleStyle, compose, 48, 0, 65016);

        float gap = 6;
        SpacerKt.Spacer(ComposeInterop.height(fillSize, gap), compose, 0);
        String translationInfo = (String) this.subtitle.getValue();
        TextStyle subtitleStyle = ((Typography) compose.consume(typographyLocal)).k;
        long subtitleColor = ColorKt.Color(0xFF888888L);
        Modifier translationInfoMod = SizeKt.fillMaxWidth(fillSize, 1.0f);
        e1.k_2 translationInfoOpt = ComposeInterop.textAlign(3);
        int transMask = 432;
        ComposeInterop.Text(translationInfo, translationInfoMod, subtitleColor, 0L, null, null, null, 0L, null, translationInfoOpt, 0L, 0, false, 0, 0, null, subtitleStyle, compose, transMask, 0, 65016);

        SpacerKt.Spacer(ComposeInterop.height(fillSize, 12), compose, 0);

        Modifier resultMod = SizeKt.fillMaxWidth(fillSize, 1.0f);
        // The label card is 100 tall in compact mode and 120 otherwise.
        int buttonHeight = this.compact ? 100 : 120;
        resultMod = ComposeInterop.height(resultMod, buttonHeight);

        // The card background switches on highlighted; its colors are passed to the card call
        // together with a 14 rounded shape.
        long resultBg = this.highlighted ? ColorKt.Color(0xFF1E1E1EL) : ColorKt.Color(0xFFF9F9F9L);
        V.y_2 resultColors = V.w1_2.l(resultBg, 0L, compose, 0, 14);

        RoundedCornerShape resultShape = ComposeInterop.RoundedCornerShape(14.0f);
        // The card's content lambda is remembered under a fixed key and built as CardContentLambda
        // variant 2 from the label state and the compact flag.
        V.w1_2.c(resultMod, resultShape, resultColors, null, null, ComposableLambdaKt.rememberComposableLambda(-562944873, true, new CardContentLambda(2, this.label, this.compact), compose, 54), compose, 196608, 24);

        // The replace group wraps the conditional hint box so that adding or removing it does not
        // shift the slots of the nodes that follow.
        compose.startReplaceGroup(-713936352);
        String inputPlaceholder = (String) this.hint.getValue();

        // The hint box is only shown when there is hint text
        if (inputPlaceholder.length() > 0) {
            // The 8-unit spacer sits inside the condition, so no gap is left when the hint is
            // empty.
            SpacerKt.Spacer(ComposeInterop.height(fillSize, 8), compose, 0);
            Modifier hintBoxMod = SizeKt.fillMaxWidth(fillSize, 1.0f);
            MeasurePolicy hintPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            long hintAnchor = compose.getCompositeKeyHashCode();
            int hintKey = (int) (hintAnchor >>> 32 ^ hintAnchor);
            CompositionLocalMap hintCtx = compose.getCurrentCompositionLocalMap();
            Modifier hintMod = ComposedModifierKt.materializeModifier(compose, hintBoxMod);
            compose.startReusableNode();
            if (!compose.getInserting()) {
                compose.useNode();
            } else {
                compose.createNode(ctor);
            }
            compose.apply(hintPolicy, setPolicy);
            compose.apply(hintCtx, setCtx);
            if (compose.getInserting() || !Intrinsics.areEqual(compose.rememberedValue(), hintKey)) {
                compose.updateRememberedValue(hintKey); compose.apply(hintKey, setKey);
            }
            compose.apply(hintMod, setMod);

            // The hint box background follows highlighted, and the box content is a
            // SearchTextWatcher variant 2 built from textColor and the hint state.
            long hintBg = this.highlighted ? ColorKt.Color(0xFF333333L) : ColorKt.Color(0xFFE0E0E0L);
            r2_2.a(
                    null,
                    ComposeInterop.RoundedCornerShape(8.0f),
                    hintBg,
                    0L, 0.0f, 0.0f, null,
                    ComposableLambdaKt.rememberComposableLambda(-784556339, true, new SearchTextWatcher(this.textColor, this.hint, 2), compose, 54),
                    compose, 12582912, 121
            );

            // Closes the hint box node; it must stay inside the condition so the count of starts
            // and ends matches on both paths.
            compose.endNode();
        }
        compose.endReplaceGroup();

        SpacerKt.Spacer(ComposeInterop.height(fillSize, 8), compose, 0);

        Modifier buttonRowMod = SizeKt.fillMaxWidth(fillSize, 1.0f);

        // The action row packs its content toward the end edge and centers it vertically.
        MeasurePolicy doRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), centerVertically, compose, 54);

        long doRowAnchor = compose.getCompositeKeyHashCode();
        int doRowKey = (int) (doRowAnchor >>> 32 ^ doRowAnchor);
        CompositionLocalMap doRowCtx = compose.getCurrentCompositionLocalMap();
        Modifier doRowMod = ComposedModifierKt.materializeModifier(compose, buttonRowMod);
        compose.startReusableNode();
        if (!compose.getInserting()) {
            compose.useNode();
        } else {
            compose.createNode(ctor);
        }
        compose.apply(doRowPolicy, setPolicy);
        compose.apply(doRowCtx, setCtx);
        if (compose.getInserting() || !Intrinsics.areEqual(compose.rememberedValue(), doRowKey)) {
            compose.updateRememberedValue(doRowKey); compose.apply(doRowKey, setKey);
        }
        compose.apply(doRowMod, setMod);

        MutableState scoreState = this.score;
        // For example a score of 0 gives false and 3 gives true; the flag goes to r2_2.b as its
        // third argument.
        boolean hasScore = ((Number) scoreState.getValue()).intValue() > 0;
        RoundedCornerShape buttonShape = N.e_2.a;
        long buttonColor = ColorKt.Color(this.highlighted ? 0xFF3E2723L : 0xFFFFF8E1L);
        Modifier buttonSize = ComposeInterop.height(fillSize, 36);

        compose.startReplaceGroup(1070933183);
        // Like the settings callback, this one is keyed on both the viewModel and the context, but
        // it is built as variant 1 of AyahListAdapterState2.
        boolean actionChanged = compose.changedInstance(vmLocal) | compose.changedInstance(ctxLocal);
        Object rememberedAction = compose.rememberedValue();
        if (actionChanged || rememberedAction == empty) {
            rememberedAction = new AyahListAdapterState2(vmLocal, ctxLocal, 1);
            compose.updateRememberedValue(rememberedAction);
        }
        Function0 action = (Function0) rememberedAction;
        compose.endReplaceGroup();
        // The action row's content comes from SearchTextWatcher variant 3, so it is driven by the
        // score state and textColor.
        SearchTextWatcher doRow = new SearchTextWatcher(this.textColor, scoreState, 3);
        r2_2.b(action, buttonSize, hasScore, buttonShape, buttonColor, 0L, 0.0f, 0.0f, null, null, ComposableLambdaKt.rememberComposableLambda(-2103734598, true, doRow, compose, 54), compose, 48, 992);

        compose.endNode(); // End button row

        // Keyboard
        SpacerKt.Spacer(ComposeInterop.height(fillSize, gap), compose, 0);

        compose.startReplaceGroup(-713848949);
        boolean keyChanged = compose.changedInstance(vmLocal) | compose.changedInstance(ctxLocal);
        Object rememberedKey = compose.rememberedValue();
        if (keyChanged || rememberedKey == empty) {
            // A DispatchLambda variant 28 over the viewModel and context is remembered as the
            // keyboard's Function1 callback.
            rememberedKey = new DispatchLambda(28, vmLocal, ctxLocal);
            compose.updateRememberedValue(rememberedKey);
        }
        Function1 resultColor2 = (Function1) rememberedKey;
        compose.endReplaceGroup();

        compose.startReplaceGroup(-713846339);
        // This callback captures only the viewModel, so only a change of viewModel instance
        // rebuilds it.
        boolean vmChanged2 = compose.changedInstance(vmLocal);
        Object rememberedErr = compose.rememberedValue();
        if (vmChanged2 || rememberedErr == empty) {
            rememberedErr = new ActionLambda(14, vmLocal);
            compose.updateRememberedValue(rememberedErr);
        }
        Function0 errAction = (Function0) rememberedErr;
        compose.endReplaceGroup();

        // The keyboard gets false as its first flag, the highlighted flag and both remembered
        // callbacks, and is emitted inside the content column before it closes.
        AppUtils.renderKeyboard(false, this.highlighted, resultColor2, errAction, compose, 6);

        compose.endNode(); // End content column
        compose.endNode(); // End outer column

        return Unit.INSTANCE;
    }
}
