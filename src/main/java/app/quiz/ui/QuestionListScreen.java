/*
 * Lays out two columns of exam items side by side inside one full-size node, and hands each item
 * to AppUtils for drawing. The outer node is measured as a row with space-evenly arrangement; its
 * left column is filled from the topItems state and its right column from itemRows, with a 32-unit
 * spacer between them. Each left item goes to showTimerBanner with its marked flag and elapsed
 * time, both looked up by position. Each right item goes to showAnimatedLabel with a click handler
 * that is remembered per view model and index. Every State is read during composition, so a change
 * to any of them recomposes this body.
 */
package app.quiz.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.model.Options;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class QuestionListScreen implements Function2 {
    /**
     * Nullable Integer; the right-column item at this position is flagged as current, and null
     * flags none.
     */
    public final State $currentIndex;
    /**
     * Map from left-column position to a Long time; a position with no entry is shown as 0.
     */
    public final State $elapsedTimes;
    public final MatchingQuizViewModel $examViewModel;
    /**
     * List of Options that fills the right column, one showAnimatedLabel call per element in list
     * order.
     */
    public final State $itemRows;
    public final Function0 $onSelect;
    /**
     * Passed unchanged as the first argument of every showAnimatedLabel call.
     */
    public final boolean $revealState;
    /**
     * Passed to every item in both columns.
     */
    public final boolean $showAnswers;
    /**
     * Set of right-column positions; membership becomes the marked flag passed to
     * showAnimatedLabel.
     */
    public final State $wordModes;
    /**
     * Set of left-column positions; membership becomes the marked flag passed to showTimerBanner.
     */
    public final State $topMarked;
    /**
     * List of Options that fills the left column in list order.
     */
    public final State $topItems;

    public QuestionListScreen(State topItems, MatchingQuizViewModel examViewModel, boolean showAnswers, Function0 onSelect, State topMarked, State elapsedTimes, State itemRows, boolean revealState, State wordModes, State currentIndex) {
        this.$topItems = topItems;
        this.$examViewModel = examViewModel;
        this.$showAnswers = showAnswers;
        this.$onSelect = onSelect;
        this.$topMarked = topMarked;
        this.$elapsedTimes = elapsedTimes;
        this.$itemRows = itemRows;
        this.$revealState = revealState;
        this.$wordModes = wordModes;
        this.$currentIndex = currentIndex;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Same skip test as the other two-argument bodies: the whole layout is skipped only when
        // (flag & 3) == 2 and the composer can skip.
        if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier columnModifier = SizeKt.fillMaxSize(modifierCompanion, 1.0f);
            // The outer node uses a row policy, spreading its children with space-evenly
            // arrangement and top alignment, which places the two columns next to each other.
            MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), Alignment.Companion.getTop(), composer, 6);
            long columnKey = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key into an int by XOR of its high and low halves; for example, key
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int columnHash = (int) (columnKey ^ (columnKey >>> 32));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // Creates a layout node only while inserting and reuses the existing one on
            // recomposition, so the node persists across updates.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer.apply(columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer.apply(columnLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // Pushes the key hash to the node only when inserting or when it differs from the
            // remembered value, so an unchanged hash causes no write.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            composer.apply(columnMaterialized, setModifier);
            // Each column gets weight 1 with fill true plus full height, so the two columns share
            // the width left after the spacer equally.
            Modifier topRowModifier = SizeKt.fillMaxHeight(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 1.0f);
            Arrangement.HorizontalOrVertical rowArrangement = Arrangement.INSTANCE.getCenter();
            Alignment.Horizontal rowAlignment = Alignment.Companion.getCenterHorizontally();
            // Both columns centre their items vertically and horizontally; the bottom column
            // reuses this arrangement and alignment.
            MeasurePolicy topRowPolicy = ColumnKt.columnMeasurePolicy(rowArrangement, rowAlignment, composer, 54);
            long topRowKey = composer.getCompositeKeyHashCode();
            int topRowHash = (int) (topRowKey ^ (topRowKey >>> 32));
            CompositionLocalMap topRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier topRowMaterialized = ComposedModifierKt.materializeModifier(composer, topRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(topRowPolicy, setMeasurePolicy);
            composer.apply(topRowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), topRowHash)) {
                composer.updateRememberedValue(topRowHash); composer.apply(topRowHash, setKeyHash);
            }
            composer.apply(topRowMaterialized, setModifier);
            composer.startReplaceGroup(-1170525505);
            Iterator it = ((List) this.$topItems.getValue()).iterator();
            int index = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;
                // The index starts at 0 and only increases, so this check fails only if the int
                // counter wraps past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Options options = (Options) next;
                // The view model's word mode decides how the item text is shown
                int mode = this.$examViewModel.answerMode;
                // Modes 70 and 72 append " ..." after the label and mode 71 puts "... " before it;
                // any other mode shows the label alone. For example, label x in mode 71 becomes
                // "... x".
                String text = mode == 70 ? new StringBuilder().append(options.label).append(" ...").toString() : mode == 71 ? "... " + options.label : mode == 72 ? new StringBuilder().append(options.label).append(" ...").toString() : String.valueOf(options.label);
                // Keyed by options.from, so each item's composed state follows that key rather
                // than its position in the list.
                composer.startMovableGroup(762932696, options.from);
                boolean marked = ((Set) this.$topMarked.getValue()).contains(index);
                // A position missing from the map yields null, which the next line turns into 0.
                Long elapsed = (Long) ((Map) this.$elapsedTimes.getValue()).get(index);
                long elapsedValue = elapsed != null ? elapsed.longValue() : 0L;
                boolean showAnswers = this.$showAnswers;
                app.util.AppUtils.showTimerBanner(text, index, marked, elapsedValue, showAnswers, this.$examViewModel, this.$onSelect, composer, 0);
                composer.endReplaceGroup();
                index = nextIndex;
            }
            composer.endReplaceGroup();
            // Closes the left column node before the spacer, so the spacer becomes the outer row's
            // second child.
            composer.endNode();
            SpacerKt.Spacer(ComposeInterop.width(modifierCompanion, 32), composer, 0);
            Modifier bottomRowModifier = SizeKt.fillMaxHeight(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 1.0f);
            MeasurePolicy bottomRowPolicy = ColumnKt.columnMeasurePolicy(rowArrangement, rowAlignment, composer, 54);
            long bottomRowKey = composer.getCompositeKeyHashCode();
            int bottomRowHash = (int) (bottomRowKey ^ (bottomRowKey >>> 32));
            CompositionLocalMap bottomRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier bottomRowMaterialized = ComposedModifierKt.materializeModifier(composer, bottomRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(bottomRowPolicy, setMeasurePolicy);
            composer.apply(bottomRowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), bottomRowHash)) {
                composer.updateRememberedValue(bottomRowHash); composer.apply(bottomRowHash, setKeyHash);
            }
            composer.apply(bottomRowMaterialized, setModifier);
            composer.startReplaceGroup(-1170472070);
            Iterator it2 = ((List) this.$itemRows.getValue()).iterator();
            int index2 = 0;
            while (it2.hasNext()) {
                Object next2 = it2.next();
                int nextIndex2 = index2 + 1;
                if (index2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Options options2 = (Options) next2;
                int mode2 = this.$examViewModel.answerMode;
                // Mode 72 shows "... " followed by finish; modes 70, 71 and any other value show
                // name, a space and size, so name a with size 3 gives "a 3".
                String text2 = mode2 == 70 ? options2.name + " " + options2.size : mode2 == 71 ? options2.name + " " + options2.size : mode2 == 72 ? "... " + options2.finish : options2.name + " " + options2.size;
                composer.startMovableGroup(762985604, options2.from);
                boolean marked2 = ((Set) this.$wordModes.getValue()).contains(index2);
                Integer current = (Integer) this.$currentIndex.getValue();
                // A null current index matches no row, so isCurrent is false for every item.
                boolean isCurrent = current != null && current.intValue() == index2;
                composer.startReplaceGroup(763000040);
                // The handler is rebuilt only when the view model instance or the index changes,
                // or on first composition when the slot still holds the empty marker.
                boolean changed = composer.changedInstance(this.$examViewModel) | composer.changed(index2);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    // BoundsRecorder receives the view model, this row's index and 1; it is stored
                    // as the row's click handler.
                    remembered = new BoundsRecorder(this.$examViewModel, index2, 1);
                    composer.updateRememberedValue(remembered);
                }
                Function1 onClick = (Function1) remembered;
                composer.endReplaceGroup();
                // The remembered handler is passed as the click callback together with the reveal,
                // marked, current and show-answers flags.
                app.util.AppUtils.showAnimatedLabel(this.$revealState, text2, marked2, isCurrent, this.$showAnswers, onClick, composer, 0);
                composer.endReplaceGroup();
                index2 = nextIndex2;
            }
            composer.endReplaceGroup();
            // The last two endNode calls close the right column and then the outer row, matching
            // the three startReusableNode calls above.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
