/*
 * Lays out four quiz answer buttons as a two-by-two grid inside an animated-visibility block,
 * driving the Compose Composer by hand. invoke builds one full-width column that holds two
 * full-width rows with a spacer between them. Each row holds two equally weighted, centered boxes,
 * and each box holds one OptionGridButton. Every node goes through the same steps: compute its
 * measure policy, key hash, locals and materialized modifier, start a reusable node, apply those
 * values, then emit children and end it. Per-option flags come from the shared QuizQuestionState,
 * and click callbacks are remembered per slot so they survive recomposition.
 */
package app.quiz.ui;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.RowScopeInstance;
import app.util.ComposeInterop;

import java.util.List;
import java.util.Set;

/**
 * Used as the content lambda of AnimatedVisibility. The three arguments are the visibility scope,
 * the Composer and a change mask, while the captured fields stay fixed for the life of one
 * instance.
 */
public final class AnimatedOptionsContent implements Function3 {
   /**
    * When true, no option is dimmed, whatever the hint settings or removals are.
    */
   public final boolean dismissed;
   /**
    * Also stops all dimming, and is forwarded to every button.
    */
   public final boolean locked;
   /**
    * showIcons and showHints must both be true before unselected wrong options are dimmed; both
    * are also forwarded to every button.
    */
   public final boolean showHints;
   public final boolean showIcons;
   public final boolean showNumbers;
   public final boolean showTranslation;
   /**
    * Read on every invoke for the selected, correct and eliminated indices and for the option
    * texts. options must hold at least four entries, because List.get is called with indices 0 to
    * 3.
    */
   public final QuizQuestionState state;
   /**
    * Receives the zero-based index of the tapped option, delivered through an OptionClickHandler
    * remembered for each slot.
    */
   public final Function1 onSelect;

   /**
    * Only stores the captured values; no layout work happens until invoke runs inside a
    * composition.
    */
   public AnimatedOptionsContent(QuizQuestionState state, boolean locked, boolean dismissed,
                                 boolean showIcons, boolean showHints, boolean showTranslation,
                                 boolean showNumbers, Function1 onSelect) {
      this.state = state;
      this.locked = locked;
      this.dismissed = dismissed;
      this.showIcons = showIcons;
      this.showHints = showHints;
      this.showTranslation = showTranslation;
      this.showNumbers = showNumbers;
      this.onSelect = onSelect;
   }

   /**
    * Nothing is skipped based on the change mask: every call derives the flags for all four
    * buttons again and emits them again.
    */
   @Override
   public final Object invoke(Object scope, Object composerObject, Object changed) {
      AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) scope;
      Composer composer = (Composer) composerObject;
      ((Number) changed).intValue();
      // Throws NullPointerException if the scope is null, before any node is emitted.
      Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
      Modifier.Companion modifierCompanion = Modifier.Companion;

      // Outer column holding two rows of two option boxes each.
      Modifier columnModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
      // Children of the column stack from the top and align to the start edge.
      MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
      long columnKey = composer.getCompositeKeyHashCode();
      // Folds the 64-bit composite key into an int by xoring its high half onto its low half. For
      // example, a key of 0x0000000100000002 gives 1 xor 2 = 3.
      int columnHash = (int) (columnKey ^ columnKey >>> 32);
      CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
      Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
      Function0 constructor = ComposeUiNode.Companion.getConstructor();
      // Each startReusableNode in this method is paired with a later endNode. Seven are started
      // and seven are ended, so the counts must stay equal when nodes are added or removed.
      composer.startReusableNode();
      // On first composition a new layout node is created from the shared constructor; on
      // recomposition the node already at this position is reused.
      if (composer.getInserting()) {
         composer.createNode(constructor);
      } else {
         composer.useNode();
      }

      // The setter functions fetched here are reused for every later node in this method.
      Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
      composer.apply(columnPolicy, setMeasurePolicy);
      Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
      composer.apply(columnLocals, setLocals);
      Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
      // The key hash is pushed to the node only when inserting or when it differs from the value
      // remembered in this slot, which avoids a repeated apply when nothing changed.
      if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
         composer.updateRememberedValue(columnHash); composer.apply(columnHash, setKeyHash);
      }

      // The modifier is applied last, after policy, locals and key hash, in the same order used
      // for every node below.
      Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
      composer.apply(columnMaterialized, setModifier);

      // First row: options 0 and 1.
      Modifier firstRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
      // One gap value serves as the horizontal spacing inside both rows and as the spacer height
      // between them.
      float spacing = 8;
      Arrangement.HorizontalOrVertical firstRowArrangement = ComposeInterop.spacedBy(spacing);
      Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
      // Row children are separated by the gap and centered vertically.
      MeasurePolicy firstRowPolicy = RowKt.rowMeasurePolicy(firstRowArrangement, centerVertically, composer, 6);
      long firstRowKey = composer.getCompositeKeyHashCode();
      int firstRowHash = (int) (firstRowKey ^ firstRowKey >>> 32);
      CompositionLocalMap firstRowLocals = composer.getCurrentCompositionLocalMap();
      Modifier firstRowMaterialized = ComposedModifierKt.materializeModifier(composer, firstRowModifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
         composer.createNode(constructor);
      } else {
         composer.useNode();
      }

      composer.apply(firstRowPolicy, setMeasurePolicy);
      composer.apply(firstRowLocals, setLocals);
      if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), firstRowHash)) {
         composer.updateRememberedValue(firstRowHash); composer.apply(firstRowHash, setKeyHash);
      }

      composer.apply(firstRowMaterialized, setModifier);

      // Weight 1 with fill true gives each of the two boxes half of the row width that remains
      // after the gap.
      Modifier box0Modifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
      Alignment center = Alignment.Companion.getCenter();
      // Box content is centered; false means the box does not pass its minimum constraints down to
      // its children.
      MeasurePolicy box0Policy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
      long box0Key = composer.getCompositeKeyHashCode();
      int box0Hash = (int) (box0Key ^ box0Key >>> 32);
      CompositionLocalMap box0Locals = composer.getCurrentCompositionLocalMap();
      Modifier box0Materialized = ComposedModifierKt.materializeModifier(composer, box0Modifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
         composer.createNode(constructor);
      } else {
         composer.useNode();
      }

      composer.apply(box0Policy, setMeasurePolicy);
      composer.apply(box0Locals, setLocals);
      if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), box0Hash)) {
         composer.updateRememberedValue(box0Hash); composer.apply(box0Hash, setKeyHash);
      }

      composer.apply(box0Materialized, setModifier);
      QuizQuestionState state = this.state;
      // An option is selected when the user's answer index equals its slot, correct when the slot
      // matches correctAnswerIndex, and removed when its index is in eliminatedIndices.
      boolean isSelected0 = state.userAnswerIndex == 0;
      int correctIndex = state.correctAnswerIndex;
      boolean isCorrect0 = correctIndex == 0;
      Set removed = state.eliminatedIndices;
      boolean isRemoved0 = removed.contains(0);
      boolean locked = this.locked;
      boolean dismissed = this.dismissed;
      boolean showIcons = this.showIcons;
      boolean showHints = this.showHints;
      // Dimming never happens while locked or dismissed. Otherwise an option is dimmed if it was
      // removed, or if icons and hints are both on and it is neither the selected nor the correct
      // answer. Example: with selected 2, correct 1, icons and hints on and nothing removed, only
      // slots 0 and 3 are dimmed.
      boolean dimmed0 = !locked && !dismissed && (showIcons && showHints && !isSelected0 && !isCorrect0 || isRemoved0);
      List options = state.options;
      String text0 = (String) options.get(0);
      // The constant group key gives this slot's remembered click handler a stable position,
      // separate from the other three slots.
      composer.startReplaceGroup(1300596040);
      Function1 onSelect = this.onSelect;
      // The handler is rebuilt only when onSelect differs from the last composition or nothing is
      // remembered yet; otherwise the same handler instance is kept.
      boolean onSelectChanged0 = composer.changed(onSelect);
      Object remembered0 = composer.rememberedValue();
      Object empty = Composer.Companion.getEmpty();
      if (onSelectChanged0 || remembered0 == empty) {
         // caseIndex 1 makes the handler report index 0 to onSelect.
         remembered0 = new OptionClickHandler(onSelect, 1);
         composer.updateRememberedValue(remembered0);
      }

      Function0 onClick0 = (Function0) remembered0;
      composer.endReplaceGroup();
      boolean showTranslation = this.showTranslation;
      boolean showNumbers = this.showNumbers;
      // The button receives the remembered handler, not onSelect directly.
      QuizComposablesKt.OptionGridButton(text0, isCorrect0, isSelected0, showTranslation, showIcons, showHints,
            dimmed0, isRemoved0, showNumbers, locked, onClick0, composer, 0, 0);
      // Closes box 0; the first row stays open for box 1.
      composer.endNode();

      Modifier box1Modifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
      MeasurePolicy box1Policy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
      long box1Key = composer.getCompositeKeyHashCode();
      int box1Hash = (int) (box1Key ^ box1Key >>> 32);
      CompositionLocalMap box1Locals = composer.getCurrentCompositionLocalMap();
      Modifier box1Materialized = ComposedModifierKt.materializeModifier(composer, box1Modifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
         composer.createNode(constructor);
      } else {
         composer.useNode();
      }

      composer.apply(box1Policy, setMeasurePolicy);
      composer.apply(box1Locals, setLocals);
      if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), box1Hash)) {
         composer.updateRememberedValue(box1Hash); composer.apply(box1Hash, setKeyHash);
      }

      composer.apply(box1Materialized, setModifier);
      // Later slots reuse correctIndex, the removed set and the flag copies read for slot 0. Only
      // the selected index is read again here, from the same state object.
      int selectedIndex = state.userAnswerIndex;
      boolean isSelected1 = 1 == selectedIndex;
      boolean isCorrect1 = 1 == correctIndex;
      boolean isRemoved1 = removed.contains(1);
      boolean dimmed1 = !locked && !dismissed && (showIcons && showHints && !isSelected1 && !isCorrect1 || isRemoved1);
      String text1 = (String) options.get(1);
      composer.startReplaceGroup(1300636200);
      boolean onSelectChanged1 = composer.changed(onSelect);
      Object remembered1 = composer.rememberedValue();
      if (onSelectChanged1 || remembered1 == empty) {
         // caseIndex 2 reports index 1.
         remembered1 = new OptionClickHandler(onSelect, 2);
         composer.updateRememberedValue(remembered1);
      }

      Function0 onClick1 = (Function0) remembered1;
      composer.endReplaceGroup();
      QuizComposablesKt.OptionGridButton(text1, isCorrect1, isSelected1, showTranslation, showIcons, showHints,
            dimmed1, isRemoved1, showNumbers, locked, onClick1, composer, 0, 0);
      composer.endNode();
      // Closes the first row after its two boxes.
      composer.endNode();

      // Vertical gap between the two rows, sized by the same spacing value and placed as a sibling
      // of the rows inside the column.
      SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, spacing), composer, 0);

      // Second row: options 2 and 3.
      Modifier secondRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
      // Same arrangement as the first row, built again for this node.
      MeasurePolicy secondRowPolicy = RowKt.rowMeasurePolicy(ComposeInterop.spacedBy(spacing), centerVertically, composer, 6);
      long secondRowKey = composer.getCompositeKeyHashCode();
      int secondRowHash = (int) (secondRowKey ^ secondRowKey >>> 32);
      CompositionLocalMap secondRowLocals = composer.getCurrentCompositionLocalMap();
      Modifier secondRowMaterialized = ComposedModifierKt.materializeModifier(composer, secondRowModifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
         composer.createNode(constructor);
      } else {
         composer.useNode();
      }

      composer.apply(secondRowPolicy, setMeasurePolicy);
      composer.apply(secondRowLocals, setLocals);
      if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), secondRowHash)) {
         composer.updateRememberedValue(secondRowHash); composer.apply(secondRowHash, setKeyHash);
      }

      composer.apply(secondRowMaterialized, setModifier);

      Modifier box2Modifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
      MeasurePolicy box2Policy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
      long box2Key = composer.getCompositeKeyHashCode();
      int box2Hash = (int) (box2Key ^ box2Key >>> 32);
      CompositionLocalMap box2Locals = composer.getCurrentCompositionLocalMap();
      Modifier box2Materialized = ComposedModifierKt.materializeModifier(composer, box2Modifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
         composer.createNode(constructor);
      } else {
         composer.useNode();
      }

      composer.apply(box2Policy, setMeasurePolicy);
      composer.apply(box2Locals, setLocals);
      if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), box2Hash)) {
         composer.updateRememberedValue(box2Hash); composer.apply(box2Hash, setKeyHash);
      }

      composer.apply(box2Materialized, setModifier);
      boolean isSelected2 = 2 == selectedIndex;
      boolean isCorrect2 = 2 == correctIndex;
      boolean isRemoved2 = removed.contains(2);
      // Slot 2 uses the same dimming rule as slot 0.
      boolean dimmed2 = !locked && !dismissed && (showIcons && showHints && !isSelected2 && !isCorrect2 || isRemoved2);
      String text2 = (String) options.get(2);
      composer.startReplaceGroup(1300682664);
      boolean onSelectChanged2 = composer.changed(onSelect);
      Object remembered2 = composer.rememberedValue();
      if (onSelectChanged2 || remembered2 == empty) {
         // caseIndex 3 reports index 2.
         remembered2 = new OptionClickHandler(onSelect, 3);
         composer.updateRememberedValue(remembered2);
      }

      Function0 onClick2 = (Function0) remembered2;
      composer.endReplaceGroup();
      QuizComposablesKt.OptionGridButton(text2, isCorrect2, isSelected2, showTranslation, showIcons, showHints,
            dimmed2, isRemoved2, showNumbers, locked, onClick2, composer, 0, 0);
      composer.endNode();

      Modifier box3Modifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
      MeasurePolicy box3Policy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
      long box3Key = composer.getCompositeKeyHashCode();
      int box3Hash = (int) (box3Key ^ box3Key >>> 32);
      CompositionLocalMap box3Locals = composer.getCurrentCompositionLocalMap();
      Modifier box3Materialized = ComposedModifierKt.materializeModifier(composer, box3Modifier);
      composer.startReusableNode();
      if (composer.getInserting()) {
         composer.createNode(constructor);
      } else {
         composer.useNode();
      }

      composer.apply(box3Policy, setMeasurePolicy);
      composer.apply(box3Locals, setLocals);
      if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), box3Hash)) {
         composer.updateRememberedValue(box3Hash); composer.apply(box3Hash, setKeyHash);
      }

      composer.apply(box3Materialized, setModifier);
      boolean isSelected3 = 3 == selectedIndex;
      boolean isCorrect3 = 3 == correctIndex;
      boolean isRemoved3 = removed.contains(3);
      boolean dimmed3 = !locked && !dismissed && (showIcons && showHints && !isSelected3 && !isCorrect3 || isRemoved3);
      String text3 = (String) options.get(3);
      composer.startReplaceGroup(1300722824);
      boolean onSelectChanged3 = composer.changed(onSelect);
      Object remembered3 = composer.rememberedValue();
      if (onSelectChanged3 || remembered3 == empty) {
         // caseIndex 0 reports index 3, so the four slots use caseIndex 1, 2, 3 and 0 in order.
         remembered3 = new OptionClickHandler(onSelect, 0);
         composer.updateRememberedValue(remembered3);
      }

      Function0 onClick3 = (Function0) remembered3;
      composer.endReplaceGroup();
      QuizComposablesKt.OptionGridButton(text3, isCorrect3, isSelected3, showTranslation, showIcons, showHints,
            dimmed3, isRemoved3, showNumbers, locked, onClick3, composer, 0, 0);
      composer.endNode();
      // Closes the second row.
      composer.endNode();
      // Closes the outer column, balancing the first startReusableNode.
      composer.endNode();
      // The body produces no value of its own; Unit satisfies the Function3 contract.
      return Unit.INSTANCE;
   }
}
