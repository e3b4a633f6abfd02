/*
 * Builds the body of a modal bottom sheet where the user picks one sort option and confirms it.
 * The choice lives in a sheet-local state that is seeded once from SortViewModel.selectedOption.
 * Tapping a row only changes that local state. Nothing reaches the view model until the confirm
 * button runs QuizSubmitAction, which applies the choice and calls the three callbacks held here.
 * The layout is a single column node holding a title, a heading, one row per option, a divider and
 * the confirm button, all emitted directly through the composer's node and group calls.
 */
package app.quiz.joz;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontWeight;

import ui.theme.ListColorScheme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import app.util.ComposeInterop;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.shape.RoundedCornerShape;

public final class FilterBottomSheetContent implements Function3 {

    /**
     * Supplies the initial selection; the confirm action writes the final choice back to it and
     * re-sorts its list.
     */
    public final SortViewModel viewModel;
    public final ListColorScheme colors;

    /**
     * Strings shown as rows, in list order. Each string is also the value stored when its row is
     * tapped.
     */
    public final List options;

    /**
     * Run first when the user confirms, before the view model is touched.
     */
    public final Function0 beforeApply;

    /**
     * Receives the chosen string after the view model has been updated and re-sorted.
     */
    public final Function1 onOptionSelected;

    /**
     * Run last when the user confirms.
     */
    public final Function0 afterApply;

    public FilterBottomSheetContent(SortViewModel viewModel, ListColorScheme colors, List options, Function0 beforeApply, Function1 onOptionSelected, Function0 afterApply) {
        this.viewModel = viewModel;
        this.colors = colors;
        this.options = options;
        this.beforeApply = beforeApply;
        this.onOptionSelected = onOptionSelected;
        this.afterApply = afterApply;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
        // Skips the whole sheet when the arguments are reported unchanged and the composer allows
        // skipping.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The remembered slot in this group is filled only on first composition. The local
            // state therefore keeps the user's unconfirmed pick across recompositions instead of
            // being reset from the view model each time.
            composer.startReplaceGroup(-1037776320);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // With structural equality, writing the same string again triggers no
                // recomposition.
                remembered = SnapshotStateKt.mutableStateOf((String) this.viewModel.selectedOption.getValue(), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState selectedOption = (MutableState) remembered;
            composer.endReplaceGroup();
            Modifier.Companion modifier = Modifier.Companion;
            Modifier columnModifier = ComposeInterop.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 22, 12);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long keyHash = composer.getCompositeKeyHashCode();
            // Folds the composer's long key hash into an int by XOR-ing its upper and lower 32
            // bits; for example, 0x0000000100000002 becomes 3.
            int compoundKey = (int) (keyHash ^ (keyHash >>> 32));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Every child emitted between this call and the final endNode belongs to the column. A
            // new layout node is created only while inserting. Otherwise the existing node is
            // reused, and only the apply calls below update it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 compoundKeySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only when inserting, or when it differs from the
            // value remembered on the last pass.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compoundKey))) {
                composer.updateRememberedValue(compoundKey); composer.apply(compoundKey, compoundKeySetter);
            }
            composer.apply(materialized, ComposeUiNode.Companion.getSetModifier());
            TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge();
            long titleSize = TextUnitKt.getSp(30);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            ComposeInterop.Text("فیلتر ها", SizeKt.fillMaxWidth(modifier, 1.0f), this.colors.textBottomSheet, titleSize, null, fontWeight, null, 0L, null, ComposeInterop.textAlign(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 199734, 0, 64976);
            SpacerKt.Spacer(ComposeInterop.height(modifier, 16), composer, 0);
            ComposeInterop.Text("ترتیب بندی", ComposeInterop.padding(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0f, 0.0f, 4, 0.0f), this.colors.textBottomSheet, TextUnitKt.getSp(23), null, null, null, 0L, null, ComposeInterop.textAlign(6), 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 3126, 0, 65008);
            SpacerKt.Spacer(ComposeInterop.height(modifier, 15), composer, 0);
            // Every iteration takes the same sequence of slots inside this group, so slots match
            // rows by position. If options changes order, the changed(option) checks below rebuild
            // the click lambdas so they carry the new strings.
            composer.startReplaceGroup(1432399785);
            // One clickable row with a radio button per sort option
            for (String option : (List<String>) this.options) {
                Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
                // Each row fills the width with a height of 35. The row policy below packs its
                // children to the end edge and centres them vertically.
                Modifier rowModifier = ComposeInterop.height(SizeKt.fillMaxWidth(modifier, 1.0f), 35);
                composer.startReplaceGroup(-933305200);
                Object interactionObject = composer.rememberedValue();
                if (interactionObject == empty) {
                    interactionObject = InteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(interactionObject);
                }
                MutableInteractionSource interactionSource = (MutableInteractionSource) interactionObject;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-933301602);
                // The click lambda is rebuilt only when this row's string differs from the one
                // seen at this position last time; otherwise the remembered lambda is reused.
                boolean optionChanged = composer.changed(option);
                Object rowClick = composer.rememberedValue();
                if (optionChanged || rowClick == empty) {
                    rowClick = new SetStringStateAction(option, selectedOption, 0);
                    composer.updateRememberedValue(rowClick);
                }
                Function0 onRowClick = (Function0) rowClick;
                composer.endReplaceGroup();
                // Tapping anywhere on the row writes this row's string into the local state, not
                // into the view model.
                Modifier clickableModifier = ComposeInterop.clickable(rowModifier, true, onRowClick);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getEnd(), rowAlignment, composer, 54);
                long rowKeyHash = composer.getCompositeKeyHashCode();
                int rowCompoundKey = (int) (rowKeyHash ^ (rowKeyHash >>> 32));
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, clickableModifier);
                ComposeUiNode.Companion.getClass();
                Function0 rowNodeFactory = ComposeUiNode.Companion.getConstructor();
                // Opens a row node nested in the column; the endNode at the end of the iteration
                // closes it.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowNodeFactory);
                } else {
                    composer.useNode();
                }
                composer.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                composer.apply(rowLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 rowCompoundKeySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowCompoundKey))) {
                    composer.updateRememberedValue(rowCompoundKey); composer.apply(rowCompoundKey, rowCompoundKeySetter);
                }
                composer.apply(rowMaterialized, ComposeUiNode.Companion.getSetModifier());
                ComposeInterop.Text(option, null, this.colors.textBottomSheet, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 3072, 0, 65522);
                SpacerKt.Spacer(ComposeInterop.width(modifier, 6), composer, 0);
                // A row shows as selected when its string equals the local pick. If options holds
                // duplicate strings, every matching row shows as selected.
                boolean isSelected = Intrinsics.areEqual((String) selectedOption.getValue(), option);
                composer.startReplaceGroup(2035663645);
                boolean radioChanged = composer.changed(option);
                Object radioClick = composer.rememberedValue();
                if (radioChanged || radioClick == empty) {
                    radioClick = new SetStringStateAction(option, selectedOption, 1);
                    composer.updateRememberedValue(radioClick);
                }
                Function0 onRadioClick = (Function0) radioClick;
                composer.endReplaceGroup();
                ComposeInterop.RadioMark(isSelected, this.colors.selectedItemRadioButton, ComposeInterop.padding(ComposeInterop.size(modifier, 18), 0), composer, 0);
                // Closes this row's node before the next option begins.
                composer.endNode();
            }
            // With an empty options list the loop emits nothing, and the sheet shows only the two
            // headings, the divider and the button.
            composer.endReplaceGroup();
            ComposeInterop.HorizontalDivider(ComposeInterop.padding(modifier, 0.0f, 16, 0.0f, 23), 1, this.colors.dividerBottomSheet, composer, 48, 0);
            Modifier buttonModifier = ComposeInterop.wrapContentHeight(SizeKt.fillMaxWidth(modifier, 1.0f));
            PaddingValues buttonPadding = ButtonDefaults.INSTANCE.getContentPadding();
            ListColorScheme colors = this.colors;
            long buttonTextColor = colors.textConfirmBottomSheet;
            ButtonColors buttonColors = ComposeInterop.buttonColors(colors.backgroundConfirmBottomSheet, composer, 0);
            RoundedCornerShape shape = ComposeInterop.RoundedCornerShape(22);
            // The confirm action is rebuilt when any of the three callbacks or the view model
            // instance changes. The local state is not a key because it is the same remembered
            // object for the sheet's lifetime. The action reads its value only when clicked.
            composer.startReplaceGroup(1432449904);
            Function0 beforeApply = this.beforeApply;
            boolean beforeChanged = composer.changed(beforeApply);
            SortViewModel viewModel = this.viewModel;
            boolean viewModelChanged = beforeChanged | composer.changedInstance(viewModel);
            Function1 onOptionSelected = this.onOptionSelected;
            boolean selectionChanged = viewModelChanged | composer.changed(onOptionSelected);
            Function0 afterApply = this.afterApply;
            boolean anyChanged = selectionChanged | composer.changed(afterApply);
            Object submitClick = composer.rememberedValue();
            if (anyChanged || submitClick == empty) {
                submitClick = new QuizSubmitAction(beforeApply, viewModel, onOptionSelected, afterApply, selectedOption);
                composer.updateRememberedValue(submitClick);
            }
            Function0 onSubmit = (Function0) submitClick;
            composer.endReplaceGroup();
            // The button's content is the shared confirm label lambda from QuizComposables.
            ButtonKt.Button(onSubmit, buttonModifier, false, shape, buttonColors, null, null, null, null, (Function3) QuizComposables.confirmButtonText, composer, 805306416, 484);
            // Closes the column node opened near the top.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
