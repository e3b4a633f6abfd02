package app.quiz.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;

import checks.ComposeChecks;

import concat.StringJoins;

import core.Unit;

import errors.Preconditions;

import fonts.FontFamilies;

import fontweight.Weights;

import functions.Lambda3;

import graphics.Brushes;

import ir.melsarex.noor.R;

import app.quran.ui.ArrangementSpec;
import app.quran.ui.BoxMeasure;
import app.quran.ui.ColumnMeasure;
import app.quran.ui.ColumnMeasurePolicy;
import layout.ColumnMeasures;
import layout.HorizontalArrangement;
import layout.HorizontalOrVerticalArrangement;
import layout.RowMeasurePolicy;
import app.quran.ui.SpacerLayout;

import material.IconView;
import material.TextView;
import material.ThemeTypography;

import app.quran.ui.MeasurePolicy;

import modifier.ModifierHelper;

import node.ComposeNodeFactories;
import node.NodeConstructor;
import node.NodeSetter;

import paint.NodeKeys;
import paint.PaintBrush;

import painter.ImagePainter;

import quizstate.QuizState;

import runtime.Composer;
import runtime.ComposerEmpties;
import runtime.ComposerEmptyMarker;
import runtime.ComposerHelper;
import runtime.CompositionLocalKey;
import runtime.CompositionLocals;

import shapes.RoundedShapes;

import strings.TextLocalizer;

import support.ApiUrls;
import support.ValueUtils;

import text.AnnotatedString;
import text.TextStyling;

import textalign.TextAlignment;

import theme.ListSectionContent;
import theme.SectionColors;

import ui.Alignments;
import ui.LayoutParams;
import ui.ModifierCompanion;
import ui.ModifierExtensions;
import ui.VerticalAlignment;
import androidx.compose.foundation.layout.SizeKt;
import app.util2.ComposeInterop;

// Card content for a quiz: kind 0 draws an open quiz, any other kind a locked one.
public final class QuizCardRenderer implements Lambda3 {

	/**
	 * Selects the branch in render: 0 draws the open card, and every other value, negative ones
	 * included, draws the locked card.
	 */
	public final int kind;
	public final QuizState quiz;

	public QuizCardRenderer(QuizState quiz, int kind) {
		this.kind = kind;
		this.quiz = quiz;}

	/**
	 * Composable body with receiver, composer and change flags. Every branch must close exactly
	 * the groups and nodes it opens, or the composer's slot table goes out of step; it always
	 * returns Unit.INSTANCE.
	 */
	@Override public Object render(Object receiverScope, Object composerObject, Object changedObject) {
		QuizState quiz = this.quiz;
		// The composer hands back this marker when no value has been remembered yet, so remembered
		// values are compared to it by identity.
		ComposerEmptyMarker empty = ComposerEmpties.empty;
		switch (this.kind) {
			case 0: {
				Composer composer = (Composer) composerObject;
				int changed = ((Number) changedObject).intValue();
				// Skip when the inputs are unchanged and the composer allows skipping
				if ((changed & 0x11) == 16 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					long mutedColor = ListSectionContent.current(composer).muted;
					ModifierCompanion modifier = ModifierCompanion.INSTANCE;
					// Two nested replace groups wrap the remembered brush; both are closed by the
					// paired endGroup(false) calls that follow it.
					composer.startReplaceGroup(-1707142943);
					SectionColors colors = ListSectionContent.current(composer);
					composer.startReplaceGroup(1550584614);
					// The brush is built only on the first composition of this group. Later
					// recompositions reuse it, so a changed openCardGradient does not show until
					// the group is recreated.
					Object remembered = composer.rememberedValue();
					if (remembered == empty) {
						// Radial gradient centred at the packed offset (542.6, 50.62)
						remembered = Brushes.radialGradient(colors.openCardGradient,
								(long) Float.floatToRawIntBits(542.6F) << 32
								| Float.floatToRawIntBits(50.62F) & 0xffffffffL, 600.0F, 8);
						composer.updateRememberedValue(remembered);
					}
					PaintBrush cardBrush = (PaintBrush) remembered;
					composer.endGroup(false);
					composer.endGroup(false);
					LayoutParams backgroundModifier = androidx.compose.foundation.a_2.a(modifier, cardBrush, null, 6);
					// 25 is also the width of the leading spacer in the title row, so the title
					// lines up with the card's side padding.
					float horizontalPadding = 25;
					LayoutParams cardModifier = SizeKt.fillMaxWidth(ComposeInterop.padding(backgroundModifier,
							horizontalPadding, 13), 1.0F);
					// One gap of 5 is shared by the column spacing, the count text's top padding,
					// the lamp corner rounding and the spacing in the lamp, time and answer rows.
					float spacing = 5;
					ColumnMeasurePolicy columnPolicy = ColumnMeasures.columnMeasurePolicy(ArrangementSpec.spacedBy(spacing), Alignments.columnHorizontalAlignment, composer, 6);
					long columnHash = composer.compositeKeyHash;
					// Fold the 64-bit key hash into an int
					int columnKey = (int) (columnHash ^ columnHash >>> 32);
					CompositionLocals columnLocals = composer.locals();
					LayoutParams columnModifier = ModifierHelper.materialize(composer, cardModifier);
					NodeConstructor constructor = ComposeNodeFactories.constructor;
					// On the first composition a new layout node is created; on recomposition the
					// existing node is reused and only its changed properties are set.
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					NodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
					ComposerHelper.set(composer, columnPolicy, setMeasurePolicy);
					NodeSetter setLocals = ComposeNodeFactories.setLocals;
					ComposerHelper.set(composer, columnLocals, setLocals);
					NodeSetter setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
					// The key hash is written only to a new node, or when the stored value differs
					// from the current key, which avoids a redundant write on each recomposition.
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), columnKey)) {
						NodeKeys.applyCompositeKeyHash(columnKey, composer, columnKey, setCompositeKeyHash);
					}
					NodeSetter setModifier = ComposeNodeFactories.setModifier;
					ComposerHelper.set(composer, columnModifier, setModifier);
					LayoutParams headerModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
					MeasurePolicy headerPolicy = BoxMeasure.boxMeasurePolicy(Alignments.contentBoxAlignment, false);
					long headerHash = composer.compositeKeyHash;
					int headerKey = (int) (headerHash ^ headerHash >>> 32);
					CompositionLocals headerLocals = composer.locals();
					LayoutParams headerMaterialized = ModifierHelper.materialize(composer, headerModifier);
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					ComposerHelper.set(composer, headerPolicy, setMeasurePolicy);
					ComposerHelper.set(composer, headerLocals, setLocals);
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), headerKey)) {
						NodeKeys.applyCompositeKeyHash(headerKey, composer, headerKey, setCompositeKeyHash);
					}
					ComposerHelper.set(composer, headerMaterialized, setModifier);
					androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
					// The replace group keeps the optional hourglass in its own slot, so toggling
					// isActive does not shift the slots of the nodes after it.
					composer.startReplaceGroup(314048771);
					if (quiz.isActive) {
						IconView.icon(ApiUrls.painterResource(R.drawable.ic_hourglass, composer), "is active quiz",
								boxScope.a(ComposeInterop.size(modifier, 27), Alignments.iconCornerAlignment), 0L, composer, 48, 8);
					}
					composer.endGroup(false);
					VerticalAlignment centerVertically = Alignments.centerVertically;
					LayoutParams fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
					float titleEndPadding;
					// The same 30 serves as the width of each lamp and as the title row's end
					// padding.
					float lampWidth = titleEndPadding = 30;
					LayoutParams titleRowModifier = ComposeInterop.padding(fullWidth, 0.0F, 0.0F, titleEndPadding, 0.0F);
					RowMeasurePolicy titleRowPolicy = ColumnMeasure.rememberColumn(ArrangementSpec.start, centerVertically, composer, 54);
					long titleRowHash = composer.compositeKeyHash;
					int titleRowKey = (int) (titleRowHash ^ titleRowHash >>> 32);
					CompositionLocals titleRowLocals = composer.locals();
					LayoutParams titleRowMaterialized = ModifierHelper.materialize(composer, titleRowModifier);
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					ComposerHelper.set(composer, titleRowPolicy, setMeasurePolicy);
					ComposerHelper.set(composer, titleRowLocals, setLocals);
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), titleRowKey)) {
						NodeKeys.applyCompositeKeyHash(titleRowKey, composer, titleRowKey, setCompositeKeyHash);
					}
					ComposerHelper.set(composer, titleRowMaterialized, setModifier);
					SpacerLayout.spacer(composer, ComposeInterop.width(modifier, horizontalPadding));
					TextView.text(TextLocalizer.localize(quiz.title), null, 0L, ApiUrls.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0, null,
							ThemeTypography.current(composer).titleStyle, composer, 3072, 0, 65526);
					SpacerLayout.spacer(composer, ComposeInterop.width(modifier, 3));
					MeasurePolicy countBoxPolicy = BoxMeasure.boxMeasurePolicy(Alignments.center, false);
					long countBoxHash = composer.compositeKeyHash;
					int countBoxKey = (int) (countBoxHash ^ countBoxHash >>> 32);
					CompositionLocals countBoxLocals = composer.locals();
					LayoutParams countBoxModifier = ModifierHelper.materialize(composer, modifier);
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					ComposerHelper.set(composer, countBoxPolicy, setMeasurePolicy);
					ComposerHelper.set(composer, countBoxLocals, setLocals);
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), countBoxKey)) {
						NodeKeys.applyCompositeKeyHash(countBoxKey, composer, countBoxKey, setCompositeKeyHash);
					}
					ComposerHelper.set(composer, countBoxModifier, setModifier);
					LayoutParams countIconModifier = ComposeInterop.size(modifier, 43);
					IconView.icon(ApiUrls.painterResource(R.drawable.quiz_count, composer), null, countIconModifier, 0L, composer, 432, 8);
					LayoutParams countTextModifier = ComposeInterop.padding(modifier, 0.0F, spacing, 0.0F, 0.0F);
					TextView.text(TextLocalizer.localize(String.valueOf(quiz.number)), countTextModifier, 0L, ApiUrls.sp(17), null,
							FontFamilies.of(ValueUtils.font(R.font.b_traffic, Weights.normal, 12)), 0L, null, 0L, 0, false, 0, 0, null,
							null, composer, 3120, 0, 130996);
					// Closes the count box, then the title row, then the header box, in reverse
					// order of opening.
					composer.endGroup(true);
					composer.endGroup(true);
					composer.endGroup(true);
					long smallTextSize = ApiUrls.sp(12);
					HorizontalOrVerticalArrangement spaceBetween = ArrangementSpec.spaceBetween;
					LayoutParams statusRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
					RowMeasurePolicy statusRowPolicy = ColumnMeasure.rememberColumn(spaceBetween, centerVertically, composer, 54);
					long statusRowHash = composer.compositeKeyHash;
					int statusRowKey = (int) (statusRowHash ^ statusRowHash >>> 32);
					CompositionLocals statusRowLocals = composer.locals();
					LayoutParams statusRowMaterialized = ModifierHelper.materialize(composer, statusRowModifier);
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					ComposerHelper.set(composer, statusRowPolicy, setMeasurePolicy);
					ComposerHelper.set(composer, statusRowLocals, setLocals);
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), statusRowKey)) {
						NodeKeys.applyCompositeKeyHash(statusRowKey, composer, statusRowKey, setCompositeKeyHash);
					}
					ComposerHelper.set(composer, statusRowMaterialized, setModifier);
					RowMeasurePolicy lampsRowPolicy = ColumnMeasure.rememberColumn(ArrangementSpec.spacedBy(spacing), Alignments.lampsVerticalAlignment, composer, 6);
					long lampsRowHash = composer.compositeKeyHash;
					int lampsRowKey = (int) (lampsRowHash ^ lampsRowHash >>> 32);
					CompositionLocals lampsRowLocals = composer.locals();
					LayoutParams lampsRowModifier = ModifierHelper.materialize(composer, modifier);
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					ComposerHelper.set(composer, lampsRowPolicy, setMeasurePolicy);
					ComposerHelper.set(composer, lampsRowLocals, setLocals);
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), lampsRowKey)) {
						NodeKeys.applyCompositeKeyHash(lampsRowKey, composer, lampsRowKey, setCompositeKeyHash);
					}
					ComposerHelper.set(composer, lampsRowModifier, setModifier);
					SectionColors lampColors = ListSectionContent.current(composer);
					int lampLevel = quiz.lampLevel;
					// Levels 1 to 4 each have their own colour. Any other level, such as 0,
					// negative or above 4, falls back to the muted colour.
					long lampColor = lampLevel != 1 ? lampLevel != 2 ? lampLevel != 3 ? lampLevel != 4 ? mutedColor : lampColors.lampFourColor : lampColors.lampThreeColor : lampColors.lampTwoColor : lampColors.lampOneColor;
					composer.startReplaceGroup(754820662);
					// Three lamps; the ones up to the reached level take the level's colour
					for (int lamp = 1; lamp < 4; lamp++) {
						BoxMeasure.emptyBox(androidx.compose.foundation.a_2.b(ComposeInterop.height(ComposeInterop.width(modifier,
								lampWidth), 15), lampLevel >= lamp ? lampColor : mutedColor, RoundedShapes.rounded(spacing)), composer, 0);
					}
					// Closes the loop's replace group and then the lamps row.
					composer.endGroup(false);
					composer.endGroup(true);
					RowMeasurePolicy timeRowPolicy = ColumnMeasure.rememberColumn(ArrangementSpec.spacedBy(spacing), centerVertically, composer, 54);
					long timeRowHash = composer.compositeKeyHash;
					int timeRowKey = (int) (timeRowHash ^ timeRowHash >>> 32);
					CompositionLocals timeRowLocals = composer.locals();
					LayoutParams timeRowModifier = ModifierHelper.materialize(composer, modifier);
					NodeConstructor constructor2 = ComposeNodeFactories.constructor;
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor2);
					} else {
						composer.useNode();
					}
					NodeSetter setMeasurePolicy2 = ComposeNodeFactories.setMeasurePolicy;
					ComposerHelper.set(composer, timeRowPolicy, setMeasurePolicy2);
					NodeSetter setLocals2 = ComposeNodeFactories.setLocals;
					ComposerHelper.set(composer, timeRowLocals, setLocals2);
					NodeSetter setCompositeKeyHash2 = ComposeNodeFactories.setCompositeKeyHash;
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), timeRowKey)) {
						NodeKeys.applyCompositeKeyHash(timeRowKey, composer, timeRowKey, setCompositeKeyHash2);
					}
					NodeSetter setModifier2 = ComposeNodeFactories.setModifier;
					ComposerHelper.set(composer, timeRowModifier, setModifier2);
					String duration = quiz.duration;
					boolean started = quiz.started;
					// A started quiz shows elapsed time and duration joined by a fixed separator.
					// Otherwise only the duration is shown.
					String timeText = started ? TextLocalizer.localize(" " + quiz.elapsed + "  \u0627\u0632  " + duration + " ") : TextLocalizer.localize(duration);
					CompositionLocalKey localTextStyle = TextView.localTextStyle;
					// Copies the current local text style with a single field overridden. The
					// progress and question-count texts use the same copy.
					TextStyling timeStyle = TextStyling.copy((TextStyling) composer.consume(localTextStyle), 0L, null, null, 0L, 4, 0L, null, 16711679);
					TextView.text(timeText, null, 0L, smallTextSize, null, null, 0L, new TextAlignment(6), 0L, 0, false, 0, 0, null, timeStyle, composer, 3072,
							0, 65014);
					ImagePainter clockPainter = ApiUrls.painterResource(R.drawable.ic_clock, composer);
					float iconSize = 20;
					IconView.icon(clockPainter, "clock icon", ComposeInterop.size(modifier, iconSize), 0L, composer, 432, 8);
					// Closes the time row and then the status row that holds both the lamps and
					// the time.
					composer.endGroup(true);
					composer.endGroup(true);
					HorizontalOrVerticalArrangement progressArrangement = ArrangementSpec.spaceBetween;
					LayoutParams progressRowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
					RowMeasurePolicy progressRowPolicy = ColumnMeasure.rememberColumn(progressArrangement, centerVertically, composer, 54);
					long progressRowHash = composer.compositeKeyHash;
					int progressRowKey = (int) (progressRowHash ^ progressRowHash >>> 32);
					CompositionLocals progressRowLocals = composer.locals();
					LayoutParams progressRowMaterialized = ModifierHelper.materialize(composer, progressRowModifier);
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor2);
					} else {
						composer.useNode();
					}
					ComposerHelper.set(composer, progressRowPolicy, setMeasurePolicy2);
					ComposerHelper.set(composer, progressRowLocals, setLocals2);
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), progressRowKey)) {
						NodeKeys.applyCompositeKeyHash(progressRowKey, composer, progressRowKey, setCompositeKeyHash2);
					}
					ComposerHelper.set(composer, progressRowMaterialized, setModifier2);
					String nextLampName;
					// A next-lamp name exists only for levels 1 and 2, and only those two levels
					// use it in the progress text below.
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
					// Levels 1 and 2 share one template with toNextLamp and the next-lamp name,
					// level 3 uses a join with toNextLamp, level 4 is fixed text, and any other
					// level gives an empty string.
					String lampProgressText = TextLocalizer.localize(lampLevel != 1
							? lampLevel != 2
							? lampLevel != 3
							? lampLevel != 4 ? "" : "\u0627\u062a\u0645\u0627\u0645 \u0645\u0631\u062d\u0644\u0647"
							: StringJoins.join("  \u062a\u0627 \u0633\u0648\u0627\u0644 \u0686\u0631\u0627\u063a \u0637\u0644\u0627\u06cc\u06cc  ",
							toNextLamp) : toNextLamp + "   \u0633\u0648\u0627\u0644 \u062a\u0627 " + nextLampName + " \u0686\u0631\u0627\u063a "
							: toNextLamp + "   \u0633\u0648\u0627\u0644 \u062a\u0627 " + nextLampName + " \u0686\u0631\u0627\u063a ");
					// Before the quiz starts, the line counts questions left in the stage
					// (remainingInStage). Once it starts, it shows the lamp progress built above.
					AnnotatedString progressText = new AnnotatedString(!started
							? TextLocalizer.localize(quiz.remainingInStage
							+ "   \u0633\u0648\u0627\u0644 \u062a\u0627 \u067e\u0627\u06cc\u0627\u0646 \u0627\u06cc\u0646 \u0645\u0631\u062d\u0644\u0647")
							: lampProgressText);
					TextStyling progressStyle = TextStyling.copy((TextStyling) composer.consume(localTextStyle), 0L, null, null, 0L, 4, 0L, null, 16711679);
					TextView.annotatedText(progressText, null, 0L, smallTextSize, 0L, new TextAlignment(6), 0L, 0, false, 0, 0, null, null, progressStyle, composer, 3072,
							130550);
					// Only started quizzes pass 0.7 to the answers row modifier; otherwise the
					// bare modifier is used.
					LayoutParams answersModifier = started ? SizeKt.fillMaxWidth(modifier, 0.7F) : modifier;
					RowMeasurePolicy answersRowPolicy = ColumnMeasure.rememberColumn(progressArrangement, centerVertically, composer, 54);
					long answersRowHash = composer.compositeKeyHash;
					int answersRowKey = (int) (answersRowHash ^ answersRowHash >>> 32);
					CompositionLocals answersRowLocals = composer.locals();
					LayoutParams answersRowMaterialized = ModifierHelper.materialize(composer, answersModifier);
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor2);
					} else {
						composer.useNode();
					}
					ComposerHelper.set(composer, answersRowPolicy, setMeasurePolicy2);
					ComposerHelper.set(composer, answersRowLocals, setLocals2);
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), answersRowKey)) {
						NodeKeys.applyCompositeKeyHash(answersRowKey, composer, answersRowKey, setCompositeKeyHash2);
					}
					ComposerHelper.set(composer, answersRowMaterialized, setModifier2);
					// This replace group holds the incorrect and correct counts, which exist only
					// for started quizzes, so their slots come and go without disturbing the
					// question count after them.
					composer.startReplaceGroup(754928079);
					if (started) {
						RowMeasurePolicy incorrectRowPolicy = ColumnMeasure.rememberColumn(ArrangementSpec.spacedBy(spacing), centerVertically, composer, 54);
						long incorrectRowHash = composer.compositeKeyHash;
						int incorrectRowKey = (int) (incorrectRowHash ^ incorrectRowHash >>> 32);
						CompositionLocals incorrectRowLocals = composer.locals();
						LayoutParams incorrectRowModifier = ModifierHelper.materialize(composer, modifier);
						composer.startReusableNode();
						if (composer.inserting) {
							composer.createNode(constructor2);
						} else {
							composer.useNode();
						}
						ComposerHelper.set(composer, incorrectRowPolicy, setMeasurePolicy2);
						ComposerHelper.set(composer, incorrectRowLocals, setLocals2);
						if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), incorrectRowKey)) {
							NodeKeys.applyCompositeKeyHash(incorrectRowKey, composer, incorrectRowKey, setCompositeKeyHash2);
						}
						ComposerHelper.set(composer, incorrectRowModifier, setModifier2);
						IconView.icon(ApiUrls.painterResource(R.drawable.ic_incorrect, composer), "incorrect answer",
								ComposeInterop.size(modifier, iconSize), 0L, composer, 432, 8);
						TextView.text(TextLocalizer.localize(String.valueOf(quiz.incorrectCount)), null, 0L, smallTextSize, null, null, 0L, null, 0L, 0, false, 0, 0,
								null, null, composer, 3072, 0, 131062);
						composer.endGroup(true);
						RowMeasurePolicy correctRowPolicy = ColumnMeasure.rememberColumn(ArrangementSpec.spacedBy(spacing), centerVertically, composer, 54);
						long correctRowHash = composer.compositeKeyHash;
						int correctRowKey = (int) (correctRowHash ^ correctRowHash >>> 32);
						CompositionLocals correctRowLocals = composer.locals();
						LayoutParams correctRowModifier = ModifierHelper.materialize(composer, modifier);
						composer.startReusableNode();
						if (composer.inserting) {
							composer.createNode(constructor2);
						} else {
							composer.useNode();
						}
						ComposerHelper.set(composer, correctRowPolicy, setMeasurePolicy2);
						ComposerHelper.set(composer, correctRowLocals, setLocals2);
						if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), correctRowKey)) {
							NodeKeys.applyCompositeKeyHash(correctRowKey, composer, correctRowKey, setCompositeKeyHash2);
						}
						ComposerHelper.set(composer, correctRowModifier, setModifier2);
						IconView.icon(ApiUrls.painterResource(R.drawable.ic_correct, composer), "correct answer",
								ComposeInterop.size(modifier, iconSize), 0L, composer, 432, 8);
						TextView.text(TextLocalizer.localize(String.valueOf(quiz.correctCount)), null, 0L, smallTextSize, null, null, 0L, null, 0L, 0, false, 0, 0,
								null, null, composer, 3072, 0, 131062);
						composer.endGroup(true);
					}
					composer.endGroup(false);
					AnnotatedString questionCountText = new AnnotatedString(TextLocalizer.localize(String.valueOf(quiz.questionCount)) + "  \u0633\u0648\u0627\u0644");
					TextStyling questionCountStyle = TextStyling.copy((TextStyling) composer.consume(localTextStyle), 0L, null, null, 0L, 4, 0L, null, 16711679);
					TextView.annotatedText(questionCountText, null, 0L, smallTextSize, 0L, new TextAlignment(6), 0L, 0, false, 0, 0, null, null, questionCountStyle, composer, 3072,
							130550);
					// Closes the answers row, then the progress row, then the outer column opened
					// at the top of this branch.
					composer.endGroup(true);
					composer.endGroup(true);
					composer.endGroup(true);
				}
				return Unit.INSTANCE;}
			default: {
				Composer composer = (Composer) composerObject;
				int changed = ((Number) changedObject).intValue();
				// Skip when the inputs are unchanged and the composer allows skipping
				if ((changed & 0x11) == 16 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					long mutedColor = ListSectionContent.current(composer).muted;
					HorizontalArrangement start = ArrangementSpec.start;
					VerticalAlignment centerVertically = Alignments.centerVertically;
					ModifierCompanion modifier = ModifierCompanion.INSTANCE;
					LayoutParams fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
					// Same remembered-brush pattern as the open card, but with group keys of its
					// own and the locked gradient. It too is built once and then reused.
					composer.startReplaceGroup(-1946880548);
					SectionColors colors = ListSectionContent.current(composer);
					composer.startReplaceGroup(2040377411);
					Object remembered = composer.rememberedValue();
					if (remembered == empty) {
						// Radial gradient centred at the packed offset (542.6, 50.62)
						remembered = Brushes.radialGradient(colors.lockedCardGradient,
								(long) Float.floatToRawIntBits(542.6F) << 32
								| Float.floatToRawIntBits(50.62F) & 0xffffffffL, 600.0F, 8);
						composer.updateRememberedValue(remembered);
					}
					PaintBrush cardBrush = (PaintBrush) remembered;
					composer.endGroup(false);
					composer.endGroup(false);
					LayoutParams backgroundModifier = androidx.compose.foundation.a_2.a(fullWidth, cardBrush, null, 6);
					float spacing = 5;
					// Padding of 25 and 5 around the background, then an end padding of 20.
					LayoutParams rowModifier = ComposeInterop.padding(ComposeInterop.padding(backgroundModifier,
							25, spacing), 0.0F, 0.0F, 20, 0.0F);
					RowMeasurePolicy rowPolicy = ColumnMeasure.rememberColumn(start, centerVertically, composer, 54);
					long rowHash = composer.compositeKeyHash;
					// Fold the 64-bit key hash into an int
					int rowKey = (int) (rowHash ^ rowHash >>> 32);
					CompositionLocals rowLocals = composer.locals();
					LayoutParams rowMaterialized = ModifierHelper.materialize(composer, rowModifier);
					NodeConstructor constructor = ComposeNodeFactories.constructor;
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					NodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
					ComposerHelper.set(composer, rowPolicy, setMeasurePolicy);
					NodeSetter setLocals = ComposeNodeFactories.setLocals;
					ComposerHelper.set(composer, rowLocals, setLocals);
					NodeSetter setCompositeKeyHash = ComposeNodeFactories.setCompositeKeyHash;
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), rowKey)) {
						NodeKeys.applyCompositeKeyHash(rowKey, composer, rowKey, setCompositeKeyHash);
					}
					NodeSetter setModifier = ComposeNodeFactories.setModifier;
					ComposerHelper.set(composer, rowMaterialized, setModifier);
					IconView.icon(ApiUrls.painterResource(R.drawable.ic_lock, composer), "lock icon",
							ModifierExtensions.alpha(ComposeInterop.size(modifier, 55), 1.0F), mutedColor, composer, 432, 0);
					// A layout weight must be greater than zero, and it is capped at
					// Float.MAX_VALUE before use.
					if (!(1.0F > 0.0)) {
						Preconditions.fail("invalid weight; must be greater than zero");
					}
					// The weighted spacer takes the row's leftover width, so the placeholder and
					// count box that follow sit at the far end from the lock icon.
					SpacerLayout.spacer(composer, new LayoutWeightElement(ValueUtils.coerceAtMost(1.0F, Float.MAX_VALUE), true));
					// A locked card shows a muted placeholder in place of the quiz title.
					TextView.text("...", null, mutedColor, ApiUrls.sp(40), null, null, 0L, null, 0L, 0, false, 0, 0, null,
							ThemeTypography.current(composer).titleStyle, composer, 3078, 0, 65522);
					SpacerLayout.spacer(composer, ComposeInterop.width(modifier, 3));
					MeasurePolicy countBoxPolicy = BoxMeasure.boxMeasurePolicy(Alignments.center, false);
					long countBoxHash = composer.compositeKeyHash;
					int countBoxKey = (int) (countBoxHash ^ countBoxHash >>> 32);
					CompositionLocals countBoxLocals = composer.locals();
					LayoutParams countBoxModifier = ModifierHelper.materialize(composer, modifier);
					composer.startReusableNode();
					if (composer.inserting) {
						composer.createNode(constructor);
					} else {
						composer.useNode();
					}
					ComposerHelper.set(composer, countBoxPolicy, setMeasurePolicy);
					ComposerHelper.set(composer, countBoxLocals, setLocals);
					if (composer.inserting || !ComposeChecks.areEqual(composer.rememberedValue(), countBoxKey)) {
						NodeKeys.applyCompositeKeyHash(countBoxKey, composer, countBoxKey, setCompositeKeyHash);
					}
					ComposerHelper.set(composer, countBoxModifier, setModifier);
					LayoutParams countIconModifier = ComposeInterop.size(modifier, 50);
					IconView.icon(ApiUrls.painterResource(R.drawable.quiz_count, composer), null, countIconModifier, mutedColor, composer, 432, 0);
					LayoutParams countTextModifier = ComposeInterop.padding(modifier, 0.0F, spacing, 0.0F, 0.0F);
					TextView.text(TextLocalizer.localize(String.valueOf(quiz.number)), countTextModifier, mutedColor, ApiUrls.sp(23), null,
							FontFamilies.of(ValueUtils.font(R.font.b_traffic, Weights.normal, 12)), 0L, null, 0L, 0, false, 0, 0, null,
							null, composer, 3120, 0, 130992);
					// Closes the count box and then the card row.
					composer.endGroup(true);
					composer.endGroup(true);
				}
				return Unit.INSTANCE;}
		}
	}
}
