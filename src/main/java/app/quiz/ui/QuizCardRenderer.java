/*
 * Renders the body of one quiz card as a Compose content lambda, picking a layout from kind and
 * reading what it shows from quiz. Both layouts first paint a remembered radial-gradient
 * background, then emit layout nodes straight through the Composer. Each node is opened with
 * startReusableNode and set up with its measure policy, composition locals, key hash and modifier.
 * It then receives its children and is closed with endNode, so opens and closes must stay balanced
 * in nesting order. The open layout stacks a header, a status row and a progress row in a column;
 * the locked layout is one row with a lock icon, dots and the quiz number.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import ir.melsarex.noor.R;

import app.quiz.data.QuizState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import ui.listsection.ListSectionContent;
import ui.listsection.SectionColors;

import androidx.compose.foundation.layout.SizeKt;
import app.util.ComposeInterop;

// Card content for a quiz: kind 0 draws an open quiz, any other kind a locked one.
public final class QuizCardRenderer implements Function3 {

	/**
	 * Fixed for the life of the instance, so one renderer always draws the same layout; switching
	 * a card between open and locked needs a renderer built with another kind.
	 */
	public final int kind;
	/**
	 * Must be non-null whenever invoke is not skipped, since both branches dereference it; the
	 * locked layout reads only number from it, the open layout reads nearly every field.
	 */
	public final QuizState quiz;

	public QuizCardRenderer(QuizState quiz, int kind) {
		this.kind = kind;
		this.quiz = quiz;}

	/**
	 * Called by Compose with a receiver scope, the Composer and the changed-flags integer; the
	 * receiver scope is never read, and both branches return Unit whether the group is skipped or
	 * composed.
	 */
	@Override public Object invoke(Object receiverScope, Object composerObject, Object changedObject) {
		QuizState quiz = this.quiz;
		// Compose's sentinel for a slot that holds nothing yet; each branch compares its
		// remembered slot with it so the gradient brush is built only on first composition.
		Object empty = Composer.Companion.getEmpty();
		switch (this.kind) {
			case 0: {
				Composer composer = (Composer) composerObject;
				int changed = ((Number) changedObject).intValue();
				// Skip when the inputs are unchanged and the composer allows skipping
				if ((changed & 0x11) == 16 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Neutral colour for lamps above the reached level, and the lamp colour itself
					// when lampLevel is outside 1 to 4.
					long mutedColor = ListSectionContent.current(composer).muted;
					Modifier.Companion modifier = Modifier.Companion;
					// Two nested replace groups give the remembered brush a stable slot position;
					// they are closed in reverse order right after the brush is read.
					composer.startReplaceGroup(-1707142943);
					SectionColors colors = ListSectionContent.current(composer);
					composer.startReplaceGroup(1550584614);
					// On first composition this returns the empty sentinel and the brush is built
					// and stored; later compositions reuse the stored brush as is, so it keeps the
					// gradient colours read at first composition.
					Object remembered = composer.rememberedValue();
					if (remembered == empty) {
						// Radial gradient centred at the packed offset (542.6, 50.62)
						remembered = ComposeInterop.radialGradient(colors.openCardGradient,
								(long) Float.floatToRawIntBits(542.6F) << 32
								| Float.floatToRawIntBits(50.62F) & 0xffffffffL, 600.0F);
						composer.updateRememberedValue(remembered);
					}
					Brush cardBrush = (Brush) remembered;
					composer.endReplaceGroup();
					composer.endReplaceGroup();
					Modifier backgroundModifier = BackgroundKt.background(modifier, cardBrush, RectangleShapeKt.getRectangleShape(), 1.0F);
					float horizontalPadding = 25;
					// The background comes before the padding in the chain, so the gradient also
					// covers the 25 and 13 margins, and the width fill is applied last to the
					// whole chain.
					Modifier cardModifier = SizeKt.fillMaxWidth(ComposeInterop.padding(backgroundModifier,
							horizontalPadding, 13), 1.0F);
					float spacing = 5;
					// Column children are spaced 5 apart and aligned to the start edge.
					MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeInterop.spacedBy(spacing), Alignment.Companion.getStart(), composer, 6);
					long columnHash = composer.getCompositeKeyHashCode();
					// Fold the 64-bit key hash into an int
					int columnKey = (int) (columnHash ^ columnHash >>> 32);
					CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
					Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, cardModifier);
					Function0 constructor = ComposeUiNode.Companion.getConstructor();
					// Opens the column node, which the last of the three endNode calls at the end
					// of this branch closes; on first composition a node is created from the
					// constructor, otherwise the existing node is reused and only updated by the
					// apply calls that follow.
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
					composer.apply(columnPolicy, setMeasurePolicy);
					Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
					composer.apply(columnLocals, setLocals);
					Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
					// The key hash is pushed to the node only when inserting or when it differs
					// from the value last remembered in this slot, which avoids a redundant update
					// on an unchanged recomposition; every node below repeats this step.
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
						composer.updateRememberedValue(columnKey); composer.apply(columnKey, setCompositeKeyHash);
					}
					Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
					composer.apply(columnModifier, setModifier);
					Modifier headerModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
					// Full-width box with top-start placement by default; the optional hourglass
					// and the title row are both its children, so they overlap, with the hourglass
					// pinned to the top end.
					MeasurePolicy headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
					long headerHash = composer.getCompositeKeyHashCode();
					int headerKey = (int) (headerHash ^ headerHash >>> 32);
					CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
					Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
					// Opens the header box; the three endNode calls after the quiz number text
					// close, in order, the count box, the title row and this box.
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					composer.apply(headerPolicy, setMeasurePolicy);
					composer.apply(headerLocals, setLocals);
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKey)) {
						composer.updateRememberedValue(headerKey); composer.apply(headerKey, setCompositeKeyHash);
					}
					composer.apply(headerMaterialized, setModifier);
					BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
					// The hourglass appears only for an active quiz, and the replace group keeps
					// the slots after it aligned whether the icon is present or not.
					composer.startReplaceGroup(314048771);
					if (quiz.isActive) {
						ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_hourglass, composer, 0), "is active quiz",
								boxScope.align(ComposeInterop.size(modifier, 27), Alignment.Companion.getTopEnd()), 0L, composer, 48, 8);
					}
					composer.endReplaceGroup();
					Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
					Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
					float titleEndPadding;
					// Lamp width and the title row's end padding share the value 30; that padding
					// is wider than the 27-size hourglass at the top end, so the row's content
					// stops short of the icon.
					float lampWidth = titleEndPadding = 30;
					Modifier titleRowModifier = ComposeInterop.padding(fullWidth, 0.0F, 0.0F, titleEndPadding, 0.0F);
					// Title row places its children from the start and centres them vertically.
					MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 54);
					long titleRowHash = composer.getCompositeKeyHashCode();
					int titleRowKey = (int) (titleRowHash ^ titleRowHash >>> 32);
					CompositionLocalMap titleRowLocals = composer.getCurrentCompositionLocalMap();
					Modifier titleRowMaterialized = ComposedModifierKt.materializeModifier(composer, titleRowModifier);
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					composer.apply(titleRowPolicy, setMeasurePolicy);
					composer.apply(titleRowLocals, setLocals);
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titleRowKey)) {
						composer.updateRememberedValue(titleRowKey); composer.apply(titleRowKey, setCompositeKeyHash);
					}
					composer.apply(titleRowMaterialized, setModifier);
					// A 25-wide spacer leads the title, the same value as the card's horizontal
					// padding.
					SpacerKt.Spacer(ComposeInterop.width(modifier, horizontalPadding), composer, 0);
					// The title is localized and drawn at 15 sp, using titleMedium from the local
					// typography as its style.
					ComposeInterop.Text(TextLocalizer.localize(quiz.title), null, 0L, TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
							((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 3072, 0, 65526);
					SpacerKt.Spacer(ComposeInterop.width(modifier, 3), composer, 0);
					// Centre-aligned box stacking the count icon and the quiz number on one spot,
					// so the number is drawn over the icon.
					MeasurePolicy countBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
					long countBoxHash = composer.getCompositeKeyHashCode();
					int countBoxKey = (int) (countBoxHash ^ countBoxHash >>> 32);
					CompositionLocalMap countBoxLocals = composer.getCurrentCompositionLocalMap();
					Modifier countBoxModifier = ComposedModifierKt.materializeModifier(composer, modifier);
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					composer.apply(countBoxPolicy, setMeasurePolicy);
					composer.apply(countBoxLocals, setLocals);
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), countBoxKey)) {
						composer.updateRememberedValue(countBoxKey); composer.apply(countBoxKey, setCompositeKeyHash);
					}
					composer.apply(countBoxModifier, setModifier);
					Modifier countIconModifier = ComposeInterop.size(modifier, 43);
					ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.quiz_count, composer, 0), null, countIconModifier, 0L, composer, 432, 8);
					Modifier countTextModifier = ComposeInterop.padding(modifier, 0.0F, spacing, 0.0F, 0.0F);
					// The quiz number is localized and drawn at 17 sp in the b_traffic font, with
					// a 5 padding that shifts it off the exact centre of the 43-size icon.
					ComposeInterop.Text(TextLocalizer.localize(String.valueOf(quiz.number)), countTextModifier, 0L, TextUnitKt.getSp(17), null, null,
							FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.b_traffic, FontWeight.Companion.getNormal())), 0L, null, null, 0L, 0, false, 0, 0, null,
							null, composer, 3120, 0, 130996);
					composer.endNode();
					composer.endNode();
					composer.endNode();
					// Text size shared by the time, progress and question-count texts.
					long smallTextSize = TextUnitKt.getSp(12);
					Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
					Modifier statusRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
					// Status row pushes the lamps group and the time group to opposite ends
					// through spaceBetween.
					MeasurePolicy statusRowPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
					long statusRowHash = composer.getCompositeKeyHashCode();
					int statusRowKey = (int) (statusRowHash ^ statusRowHash >>> 32);
					CompositionLocalMap statusRowLocals = composer.getCurrentCompositionLocalMap();
					Modifier statusRowMaterialized = ComposedModifierKt.materializeModifier(composer, statusRowModifier);
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					composer.apply(statusRowPolicy, setMeasurePolicy);
					composer.apply(statusRowLocals, setLocals);
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), statusRowKey)) {
						composer.updateRememberedValue(statusRowKey); composer.apply(statusRowKey, setCompositeKeyHash);
					}
					composer.apply(statusRowMaterialized, setModifier);
					MeasurePolicy lampsRowPolicy = RowKt.rowMeasurePolicy(ComposeInterop.spacedBy(spacing), Alignment.Companion.getCenterVertically(), composer, 6);
					long lampsRowHash = composer.getCompositeKeyHashCode();
					int lampsRowKey = (int) (lampsRowHash ^ lampsRowHash >>> 32);
					CompositionLocalMap lampsRowLocals = composer.getCurrentCompositionLocalMap();
					Modifier lampsRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					composer.apply(lampsRowPolicy, setMeasurePolicy);
					composer.apply(lampsRowLocals, setLocals);
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), lampsRowKey)) {
						composer.updateRememberedValue(lampsRowKey); composer.apply(lampsRowKey, setCompositeKeyHash);
					}
					composer.apply(lampsRowModifier, setModifier);
					SectionColors lampColors = ListSectionContent.current(composer);
					int lampLevel = quiz.lampLevel;
					// Maps lampLevel 1, 2, 3, 4 to lampOneColor to lampFourColor; any other value,
					// such as 0 or 5, falls through to mutedColor.
					long lampColor = lampLevel != 1 ? lampLevel != 2 ? lampLevel != 3 ? lampLevel != 4 ? mutedColor : lampColors.lampFourColor : lampColors.lampThreeColor : lampColors.lampTwoColor : lampColors.lampOneColor;
					composer.startReplaceGroup(754820662);
					// Three lamps; the ones up to the reached level take the level's colour
					for (int lamp = 1; lamp < 4; lamp++) {
						// Each lamp is a rounded box (corner 5) sized 30 by 15. With lampLevel 2,
						// lamps 1 and 2 take lampTwoColor and lamp 3 is muted; with 4, all three
						// take lampFourColor; with 0, all three are muted.
						BoxKt.Box(ComposeInterop.background(ComposeInterop.height(ComposeInterop.width(modifier,
								lampWidth), 15), lampLevel >= lamp ? lampColor : mutedColor, ComposeInterop.RoundedCornerShape(spacing)), composer, 0);
					}
					composer.endReplaceGroup();
					// Closes the lamps row; the time row opened next is its sibling inside the
					// status row.
					composer.endNode();
					MeasurePolicy timeRowPolicy = RowKt.rowMeasurePolicy(ComposeInterop.spacedBy(spacing), centerVertically, composer, 54);
					long timeRowHash = composer.getCompositeKeyHashCode();
					int timeRowKey = (int) (timeRowHash ^ timeRowHash >>> 32);
					CompositionLocalMap timeRowLocals = composer.getCurrentCompositionLocalMap();
					Modifier timeRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
					Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor2);
					} else {
						composer.useNode();
					}
					Function2 setMeasurePolicy2 = ComposeUiNode.Companion.getSetMeasurePolicy();
					composer.apply(timeRowPolicy, setMeasurePolicy2);
					Function2 setLocals2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
					composer.apply(timeRowLocals, setLocals2);
					Function2 setCompositeKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), timeRowKey)) {
						composer.updateRememberedValue(timeRowKey); composer.apply(timeRowKey, setCompositeKeyHash2);
					}
					Function2 setModifier2 = ComposeUiNode.Companion.getSetModifier();
					composer.apply(timeRowModifier, setModifier2);
					String duration = quiz.duration;
					boolean started = quiz.started;
					// Before the quiz is started only duration is shown; once started, elapsed and
					// duration are joined around a fixed literal, with spaces padding both ends,
					// and the whole string is localized.
					String timeText = started ? TextLocalizer.localize(" " + quiz.elapsed + "  \u0627\u0632  " + duration + " ") : TextLocalizer.localize(duration);
					ProvidableCompositionLocal localTextStyle = TextKt.getLocalTextStyle();
					// Style comes from LocalTextStyle, copied with fixed overrides; the progress
					// and question-count texts repeat the same copy.
					TextStyle timeStyle = ComposeInterop.copyStyle((TextStyle) composer.consume(localTextStyle), null, 0L, 4, 0L, 16711679);
					ComposeInterop.Text(timeText, null, 0L, smallTextSize, null, null, null, 0L, null, ComposeInterop.textAlign(6), 0L, 0, false, 0, 0, null, timeStyle, composer, 3072,
							0, 65014);
					Painter clockPainter = PainterResources_androidKt.painterResource(R.drawable.ic_clock, composer, 0);
					float iconSize = 20;
					// The clock icon follows the time text in the row, 5 apart and sized 20 like
					// the answer icons.
					ComposeInterop.Icon(clockPainter, "clock icon", ComposeInterop.size(modifier, iconSize), 0L, composer, 432, 8);
					// Closes the time row, then the status row.
					composer.endNode();
					composer.endNode();
					Arrangement.HorizontalOrVertical progressArrangement = Arrangement.INSTANCE.getSpaceBetween();
					Modifier progressRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
					// Progress row pushes the progress text and the answers row to opposite ends.
					MeasurePolicy progressRowPolicy = RowKt.rowMeasurePolicy(progressArrangement, centerVertically, composer, 54);
					long progressRowHash = composer.getCompositeKeyHashCode();
					int progressRowKey = (int) (progressRowHash ^ progressRowHash >>> 32);
					CompositionLocalMap progressRowLocals = composer.getCurrentCompositionLocalMap();
					Modifier progressRowMaterialized = ComposedModifierKt.materializeModifier(composer, progressRowModifier);
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor2);
					} else {
						composer.useNode();
					}
					composer.apply(progressRowPolicy, setMeasurePolicy2);
					composer.apply(progressRowLocals, setLocals2);
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), progressRowKey)) {
						composer.updateRememberedValue(progressRowKey); composer.apply(progressRowKey, setCompositeKeyHash2);
					}
					composer.apply(progressRowMaterialized, setModifier2);
					String nextLampName;
					// Levels 1 and 2 each pick their own literal, and every other level the empty
					// string; the name is only read in the level 1 and 2 branches below.
					if (lampLevel != 1) {
						if (lampLevel != 2) {
							nextLampName = "";
						} else {
							nextLampName = "\u0633\u0648\u0645\u06cc\u0646";
						}
					} else {
						nextLampName = "\u062f\u0648\u0645\u06cc\u0646";
					}
					int toNextLamp = quiz.remainingToNextLamp;
					// Levels 1 and 2 share one template, remainingToNextLamp, fixed text and then
					// nextLampName, so they differ only in that name; level 3 puts the count after
					// other fixed text, level 4 shows fixed text with no count, and any other
					// level gives the empty string.
					String lampProgressText = TextLocalizer.localize(lampLevel != 1
							? lampLevel != 2
							? lampLevel != 3
							? lampLevel != 4 ? "" : "\u0627\u062a\u0645\u0627\u0645 \u0645\u0631\u062d\u0644\u0647"
							: ("  \u062a\u0627 \u0633\u0648\u0627\u0644 \u0686\u0631\u0627\u063a \u0637\u0644\u0627\u06cc\u06cc  " +
							toNextLamp) : toNextLamp + "   \u0633\u0648\u0627\u0644 \u062a\u0627 " + nextLampName + " \u0686\u0631\u0627\u063a "
							: toNextLamp + "   \u0633\u0648\u0627\u0644 \u062a\u0627 " + nextLampName + " \u0686\u0631\u0627\u063a ");
					// Not started shows remainingInStage followed by its own fixed suffix; started
					// shows the lamp progress text. Neither carries span or paragraph styles.
					AnnotatedString progressText = new AnnotatedString(!started
							? TextLocalizer.localize(quiz.remainingInStage
							+ "   \u0633\u0648\u0627\u0644 \u062a\u0627 \u067e\u0627\u06cc\u0627\u0646 \u0627\u06cc\u0646 \u0645\u0631\u062d\u0644\u0647")
							: lampProgressText, CollectionsKt.emptyList(), CollectionsKt.emptyList());
					TextStyle progressStyle = ComposeInterop.copyStyle((TextStyle) composer.consume(localTextStyle), null, 0L, 4, 0L, 16711679);
					ComposeInterop.Text(progressText, null, 0L, smallTextSize, null, null, null, 0L, null, ComposeInterop.textAlign(6), 0L, 0, false, 0, 0, null, null, progressStyle, composer, 3072, 0,
							130550);
					// When started the answers row spans 70 percent of the width, so its children
					// spread out; otherwise it wraps its content.
					Modifier answersModifier = started ? SizeKt.fillMaxWidth(modifier, 0.7F) : modifier;
					MeasurePolicy answersRowPolicy = RowKt.rowMeasurePolicy(progressArrangement, centerVertically, composer, 54);
					long answersRowHash = composer.getCompositeKeyHashCode();
					int answersRowKey = (int) (answersRowHash ^ answersRowHash >>> 32);
					CompositionLocalMap answersRowLocals = composer.getCurrentCompositionLocalMap();
					Modifier answersRowMaterialized = ComposedModifierKt.materializeModifier(composer, answersModifier);
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor2);
					} else {
						composer.useNode();
					}
					composer.apply(answersRowPolicy, setMeasurePolicy2);
					composer.apply(answersRowLocals, setLocals2);
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), answersRowKey)) {
						composer.updateRememberedValue(answersRowKey); composer.apply(answersRowKey, setCompositeKeyHash2);
					}
					composer.apply(answersRowMaterialized, setModifier2);
					// The replace group keeps slot positions stable as started flips between
					// compositions, which adds or removes the two answer rows.
					composer.startReplaceGroup(754928079);
					if (started) {
						// Incorrect-answer group: a 20-size icon followed by incorrectCount, 5
						// apart.
						MeasurePolicy incorrectRowPolicy = RowKt.rowMeasurePolicy(ComposeInterop.spacedBy(spacing), centerVertically, composer, 54);
						long incorrectRowHash = composer.getCompositeKeyHashCode();
						int incorrectRowKey = (int) (incorrectRowHash ^ incorrectRowHash >>> 32);
						CompositionLocalMap incorrectRowLocals = composer.getCurrentCompositionLocalMap();
						Modifier incorrectRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
						composer.startReusableNode();
						if (composer.getInserting()) {
							composer.createNode(constructor2);
						} else {
							composer.useNode();
						}
						composer.apply(incorrectRowPolicy, setMeasurePolicy2);
						composer.apply(incorrectRowLocals, setLocals2);
						if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), incorrectRowKey)) {
							composer.updateRememberedValue(incorrectRowKey); composer.apply(incorrectRowKey, setCompositeKeyHash2);
						}
						composer.apply(incorrectRowModifier, setModifier2);
						ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_incorrect, composer, 0), "incorrect answer",
								ComposeInterop.size(modifier, iconSize), 0L, composer, 432, 8);
						ComposeInterop.Text(TextLocalizer.localize(String.valueOf(quiz.incorrectCount)), null, 0L, smallTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
								null, null, composer, 3072, 0, 131062);
						// Closes the incorrect row; the correct row opened next sits beside it in
						// the answers row.
						composer.endNode();
						MeasurePolicy correctRowPolicy = RowKt.rowMeasurePolicy(ComposeInterop.spacedBy(spacing), centerVertically, composer, 54);
						long correctRowHash = composer.getCompositeKeyHashCode();
						int correctRowKey = (int) (correctRowHash ^ correctRowHash >>> 32);
						CompositionLocalMap correctRowLocals = composer.getCurrentCompositionLocalMap();
						Modifier correctRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
						composer.startReusableNode();
						if (composer.getInserting()) {
							composer.createNode(constructor2);
						} else {
							composer.useNode();
						}
						composer.apply(correctRowPolicy, setMeasurePolicy2);
						composer.apply(correctRowLocals, setLocals2);
						if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), correctRowKey)) {
							composer.updateRememberedValue(correctRowKey); composer.apply(correctRowKey, setCompositeKeyHash2);
						}
						composer.apply(correctRowModifier, setModifier2);
						ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_correct, composer, 0), "correct answer",
								ComposeInterop.size(modifier, iconSize), 0L, composer, 432, 8);
						ComposeInterop.Text(TextLocalizer.localize(String.valueOf(quiz.correctCount)), null, 0L, smallTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
								null, null, composer, 3072, 0, 131062);
						// Closes the correct row; the question count still goes into the answers
						// row.
						composer.endNode();
					}
					composer.endReplaceGroup();
					// Only the count passes through localize; the fixed suffix is appended
					// afterwards, unlike the other texts, where the whole string is localized.
					AnnotatedString questionCountText = new AnnotatedString(TextLocalizer.localize(String.valueOf(quiz.questionCount)) + "  \u0633\u0648\u0627\u0644", CollectionsKt.emptyList(), CollectionsKt.emptyList());
					TextStyle questionCountStyle = ComposeInterop.copyStyle((TextStyle) composer.consume(localTextStyle), null, 0L, 4, 0L, 16711679);
					// The question count is the last child of the answers row, so spaceBetween
					// pushes it to the far end.
					ComposeInterop.Text(questionCountText, null, 0L, smallTextSize, null, null, null, 0L, null, ComposeInterop.textAlign(6), 0L, 0, false, 0, 0, null, null, questionCountStyle, composer, 3072, 0,
							130550);
					// Closes the answers row, the progress row and the column.
					composer.endNode();
					composer.endNode();
					composer.endNode();
				}
				return Unit.INSTANCE;}
			default: {
				Composer composer = (Composer) composerObject;
				int changed = ((Number) changedObject).intValue();
				// Skip when the inputs are unchanged and the composer allows skipping
				if ((changed & 0x11) == 16 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					// Tints the lock icon, the dots, the count icon and the number alike.
					long mutedColor = ListSectionContent.current(composer).muted;
					Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
					Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
					Modifier.Companion modifier = Modifier.Companion;
					// Here the width fill comes first and the background and padding follow, the
					// reverse of the open layout's chain.
					Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
					// Same remember pattern as the open layout, but with lockedCardGradient and
					// its own group keys.
					composer.startReplaceGroup(-1946880548);
					SectionColors colors = ListSectionContent.current(composer);
					composer.startReplaceGroup(2040377411);
					Object remembered = composer.rememberedValue();
					if (remembered == empty) {
						// Radial gradient centred at the packed offset (542.6, 50.62)
						remembered = ComposeInterop.radialGradient(colors.lockedCardGradient,
								(long) Float.floatToRawIntBits(542.6F) << 32
								| Float.floatToRawIntBits(50.62F) & 0xffffffffL, 600.0F);
						composer.updateRememberedValue(remembered);
					}
					Brush cardBrush = (Brush) remembered;
					composer.endReplaceGroup();
					composer.endReplaceGroup();
					Modifier backgroundModifier = BackgroundKt.background(fullWidth, cardBrush, RectangleShapeKt.getRectangleShape(), 1.0F);
					float spacing = 5;
					// Pads by 25 and 5 on the background, then adds 20 more on one side.
					Modifier rowModifier = ComposeInterop.padding(ComposeInterop.padding(backgroundModifier,
							25, spacing), 0.0F, 0.0F, 20, 0.0F);
					MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 54);
					long rowHash = composer.getCompositeKeyHashCode();
					// Fold the 64-bit key hash into an int
					int rowKey = (int) (rowHash ^ rowHash >>> 32);
					CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
					Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
					Function0 constructor = ComposeUiNode.Companion.getConstructor();
					// Opens the row node, which the final endNode of this branch closes.
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
					composer.apply(rowPolicy, setMeasurePolicy);
					Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
					composer.apply(rowLocals, setLocals);
					Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
						composer.updateRememberedValue(rowKey); composer.apply(rowKey, setCompositeKeyHash);
					}
					Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
					composer.apply(rowMaterialized, setModifier);
					// A 55-size lock icon tinted muted, at full opacity.
					ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_lock, composer, 0), "lock icon",
							AlphaKt.alpha(ComposeInterop.size(modifier, 55), 1.0F), mutedColor, composer, 432, 0);
					if (!(1.0F > 0.0)) {
						throw new IllegalArgumentException("invalid weight; must be greater than zero");
					}
					// A weight-1 spacer with fill set takes all width left in the row, pushing the
					// dots and the count box toward the far end.
					SpacerKt.Spacer(new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), composer, 0);
					// Muted dots at 40 sp with titleMedium as the base style.
					ComposeInterop.Text("...", null, mutedColor, TextUnitKt.getSp(40), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
							((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 3078, 0, 65522);
					SpacerKt.Spacer(ComposeInterop.width(modifier, 3), composer, 0);
					// Count box as in the open layout but larger: a 50-size icon and a 23 sp
					// number, both muted.
					MeasurePolicy countBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
					long countBoxHash = composer.getCompositeKeyHashCode();
					int countBoxKey = (int) (countBoxHash ^ countBoxHash >>> 32);
					CompositionLocalMap countBoxLocals = composer.getCurrentCompositionLocalMap();
					Modifier countBoxModifier = ComposedModifierKt.materializeModifier(composer, modifier);
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					composer.apply(countBoxPolicy, setMeasurePolicy);
					composer.apply(countBoxLocals, setLocals);
					if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), countBoxKey)) {
						composer.updateRememberedValue(countBoxKey); composer.apply(countBoxKey, setCompositeKeyHash);
					}
					composer.apply(countBoxModifier, setModifier);
					Modifier countIconModifier = ComposeInterop.size(modifier, 50);
					ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.quiz_count, composer, 0), null, countIconModifier, mutedColor, composer, 432, 0);
					Modifier countTextModifier = ComposeInterop.padding(modifier, 0.0F, spacing, 0.0F, 0.0F);
					ComposeInterop.Text(TextLocalizer.localize(String.valueOf(quiz.number)), countTextModifier, mutedColor, TextUnitKt.getSp(23), null, null,
							FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.b_traffic, FontWeight.Companion.getNormal())), 0L, null, null, 0L, 0, false, 0, 0, null,
							null, composer, 3120, 0, 130992);
					// Closes the count box, then the row.
					composer.endNode();
					composer.endNode();
				}
				return Unit.INSTANCE;}
		}
	}
}
