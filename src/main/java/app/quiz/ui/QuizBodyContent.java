/*
 * Builds the bottom control row of a quiz: a next button followed either by a countdown timer and
 * a sound toggle or spacer, or by one fixed-width spacer. It emits the row's layout node by hand
 * through the composer, setting the measure policy, composition locals, key hash and modifier in
 * turn, and then composes the children inside that node before closing it. The colors and the
 * children that appear depend on the enabled, finished, timer and sound fields captured at
 * construction.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material3.IconButtonKt;

public final class QuizBodyContent implements Function2 {
    public final boolean isEnabled;
    public final boolean isFinished;
    /**
     * Passed to the button whatever the enabled or finished state; those flags change only its
     * colors and icon.
     */
    public final Function0 onNextClick;
    /**
     * Compared with "00:00" to decide whether the timer is still shown.
     */
    public final String timerText;
    public final boolean timerAlert;
    public final boolean showSoundButton;
    public final Function0 onSoundClick;
    public final boolean soundEnabled;

    public QuizBodyContent(boolean isEnabled, boolean isFinished, Function0 onNextClick, String timerText, boolean timerAlert, boolean showSoundButton, Function0 onSoundClick, boolean soundEnabled) {
        this.isEnabled = isEnabled;
        this.isFinished = isFinished;
        this.onNextClick = onNextClick;
        this.timerText = timerText;
        this.timerAlert = timerAlert;
        this.showSoundButton = showSoundButton;
        this.onSoundClick = onSoundClick;
        this.soundEnabled = soundEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier paddedModifier = ComposeInterop.padding(modifierCompanion, 16);
            // Children are spread evenly along the row and centered vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), Alignment.Companion.getCenterVertically(), composer, 54);
            long keyHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit composite key hash into an int by XORing its high and low halves;
            // for example 0x0000000100000002 gives 1 ^ 2 = 3.
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // Node emission must follow this order: start the node, create it on first insertion
            // or reuse the existing one, apply its properties, compose the children, then call
            // endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 hashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value, which avoids a redundant node update on recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                composer.updateRememberedValue(hash); composer.apply(hash, hashSetter);
            }
            composer.apply(materializedModifier, ComposeUiNode.Companion.getSetModifier());
            boolean enabled = this.isEnabled;
            boolean finished = this.isFinished;
            // The on-surface color is used only while the quiz is enabled and not finished; in
            // every other case the button uses the secondary color.
            long containerColor = (enabled && !finished) ? NoorColors.colorOnSurface : NoorColors.colorSecondary;
            long contentColor = ColorKt.Color(0xFFFFFFFFL);
            Modifier buttonModifier = ComposeInterop.size(modifierCompanion, 55);
            // The icon lambda is remembered under a fixed key, and NextButtonContent picks its
            // drawable from the same two flags used for the color here.
            ComposableLambda nextContent = ComposableLambdaKt.rememberComposableLambda(1207894836, true, new NextButtonContent(enabled, finished), composer, 54);
            ComposeInterop.FloatingActionButton(this.onNextClick, buttonModifier, null, containerColor, contentColor, null, null, (Function2) nextContent, composer, 12607536, 100);
            // A finished quiz or an expired timer drops both the timer and the sound button and
            // puts a single 48-wide spacer in their place.
            if (finished || Intrinsics.areEqual(this.timerText, "00:00")) {
                // Each branch opens a replace group with its own key, so switching branches
                // replaces that subtree instead of reusing slots from the other branch.
                composer.startReplaceGroup(865413000);
                SpacerKt.Spacer(ComposeInterop.width(Modifier.Companion, 48), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(864474568);
                TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleLarge();
                // The alert flag changes only the timer's color, which selectColor chooses.
                long timerColor = NoorColors.selectColor(this.timerAlert);
                FontWeight fontWeight = FontWeight.Companion.getBold();
                FontFamily fontFamily = QuizComposablesKt.vazirRegularFamily;
                ComposeInterop.Text(this.timerText, null, timerColor, TextUnitKt.getSp(24), null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 199680, 0, 65426);
                // Without a sound button, a 32-wide spacer takes its place, so this branch always
                // gives the row three children to spread.
                if (this.showSoundButton) {
                    composer.startReplaceGroup(864863556);
                    ComposableLambda soundContent = ComposableLambdaKt.rememberComposableLambda(1283552709, true, new SoundToggleLambda(2, this.soundEnabled), composer, 54);
                    IconButtonKt.IconButton(this.onSoundClick, null, false, null, null, null, (Function2) soundContent, composer, 1572864, 62);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(865314048);
                    SpacerKt.Spacer(ComposeInterop.width(Modifier.Companion, 32), composer, 0);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            // Closes the row node started above, and every path through the non-skipping branch
            // reaches it.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
