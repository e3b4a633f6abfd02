package app.quiz.joz;

import G.d0_2;
import G.h0;
import G.j0_2;
import G.v0_2;

import U0.K_2;

import V.C2_2;
import V.D2_2;
import V.u1_2;
import V.w1_2;
import V.w2_2;

import Y.V_2;
import Y.m0_2;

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

/**
 * Content of the filter bottom sheet: a title, one radio row per sort option, and a confirm
 * button. The choice stays local until the button is pressed.
 */
public final class FilterBottomSheetContent implements Function3 {

    public final SortViewModel viewModel;
    public final ListColorScheme colors;

    public final List options;

    public final Function0 beforeApply;

    public final Function1 onOptionSelected;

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
        G.u_2 columnScope = (G.u_2) scopeArg;
        Y.s_2 composer = (Y.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
        if ((changed & 17) == 16 && composer.E()) {
            composer.V();
        } else {
            // Each b0 call in this method is closed by a q(false) in the same branch; keep them
            // paired when changing steps.
            composer.b0(-1037776320);
            Object remembered = composer.P();
            V_2 empty = Y.n_2.a;
            if (remembered == empty) {
                // Seeded from the view model only on first composition. Later changes to the view
                // model's selection do not reset this state while the sheet stays composed.
                remembered = Y.b_2.t((String) this.viewModel.selectedOption.getValue());
                composer.m0(remembered);
            }
            MutableState selectedOption = (MutableState) remembered;
            composer.q(false);
            l0.k_2 modifier = l0.k_2.a;
            l0.n_2 columnModifier = PaddingKt.k(SizeKt.e(modifier, 1.0f), 22, 12);
            G.t_2 columnPolicy = G.r_2.a(G.f_2.c, l0.c_2.w, composer, 0);
            long keyHash = composer.T;
            // Folds the 64-bit key into an int by XOR of its high and low halves. For example,
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int compoundKey = (int) (keyHash ^ (keyHash >>> 32));
            m0_2 localMap = composer.m();
            l0.n_2 materialized = l6.x_2.m(composer, columnModifier);
            K0.k_2.c.getClass();
            K0.i_2 nodeFactory = K0.j_2.b;
            composer.f0();
            // Creates a node when composer.S is true and reuses the existing one otherwise. The x
            // calls below then set policy, locals and modifier on it.
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, columnPolicy, K0.j_2.f);
            Y.b_2.x(composer, localMap, K0.j_2.e);
            K0.h compoundKeySetter = K0.j_2.g;
            // The key is written only when the node is new or the stored key differs.
            if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(compoundKey))) {
                s0.o_2.t(compoundKey, composer, compoundKey, compoundKeySetter);
            }
            Y.b_2.x(composer, materialized, K0.j_2.d);
            K_2 titleStyle = ((C2_2) composer.k(D2_2.a)).j;
            long titleSize = a7.e_2.C(30);
            FontWeight fontWeight = FontWeight.q;
            w2_2.b("فیلتر ها", SizeKt.e(modifier, 1.0f), this.colors.textColor, titleSize, fontWeight, null, 0L, new e1.k_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 199734, 0, 64976);
            v0_2.d(composer, SizeKt.g(modifier, 16));
            w2_2.b("ترتیب بندی", PaddingKt.m(SizeKt.e(modifier, 1.0f), 0.0f, 0.0f, 4, 0.0f, 11), this.colors.textColor, a7.e_2.C(23), null, null, 0L, new e1.k_2(6), 0L, 0, false, 0, 0, null, ((C2_2) composer.k(D2_2.a)).j, composer, 3126, 0, 65008);
            v0_2.d(composer, SizeKt.g(modifier, 15));
            composer.b0(1432399785);
            // One clickable row with a radio button per sort option
            for (String option : (List<String>) this.options) {
                l0.e_2 rowAlignment = l0.c_2.u;
                l0.n_2 rowModifier = SizeKt.g(SizeKt.e(modifier, 1.0f), 35);
                composer.b0(-933305200);
                Object interactionObject = composer.P();
                if (interactionObject == empty) {
                    interactionObject = new E.i_2();
                    composer.m0(interactionObject);
                }
                E.i_2 interactionSource = (E.i_2) interactionObject;
                composer.q(false);
                composer.b0(-933301602);
                // Row and radio clicks are cached per option and rebuilt only when the option
                // string changes, so each row keeps its own action.
                boolean optionChanged = composer.g(option);
                Object rowClick = composer.P();
                if (optionChanged || rowClick == empty) {
                    rowClick = new SetStringStateAction(option, selectedOption, 0);
                    composer.m0(rowClick);
                }
                Function0 onRowClick = (Function0) rowClick;
                composer.q(false);
                l0.n_2 clickableModifier = ClickableKt.c(rowModifier, interactionSource, null, false, null, onRowClick, 28);
                j0_2 rowPolicy = h0.a(G.f_2.b, rowAlignment, composer, 54);
                long rowKeyHash = composer.T;
                int rowCompoundKey = (int) (rowKeyHash ^ (rowKeyHash >>> 32));
                m0_2 rowLocalMap = composer.m();
                l0.n_2 rowMaterialized = l6.x_2.m(composer, clickableModifier);
                K0.k_2.c.getClass();
                K0.i_2 rowNodeFactory = K0.j_2.b;
                composer.f0();
                if (composer.S) {
                    composer.l(rowNodeFactory);
                } else {
                    composer.p0();
                }
                Y.b_2.x(composer, rowPolicy, K0.j_2.f);
                Y.b_2.x(composer, rowLocalMap, K0.j_2.e);
                K0.h rowCompoundKeySetter = K0.j_2.g;
                if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(rowCompoundKey))) {
                    s0.o_2.t(rowCompoundKey, composer, rowCompoundKey, rowCompoundKeySetter);
                }
                Y.b_2.x(composer, rowMaterialized, K0.j_2.d);
                w2_2.b(option, null, this.colors.textColor, a7.e_2.C(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, ((C2_2) composer.k(D2_2.a)).j, composer, 3072, 0, 65522);
                v0_2.d(composer, SizeKt.o(modifier, 6));
                // Compares by string equality against the local state, not the view model.
                boolean isSelected = Intrinsics.areEqual((String) selectedOption.getValue(), option);
                composer.b0(2035663645);
                boolean radioChanged = composer.g(option);
                Object radioClick = composer.P();
                if (radioChanged || radioClick == empty) {
                    radioClick = new SetStringStateAction(option, selectedOption, 1);
                    composer.m0(radioClick);
                }
                Function0 onRadioClick = (Function0) radioClick;
                composer.q(false);
                u1_2.a(isSelected, onRadioClick, PaddingKt.j(SizeKt.l(modifier, 18), 0), false, w1_2.o(this.colors.accentColor, 0L, composer, 14), composer, 384, 40);
                composer.q(true);
            }
            composer.q(false);
            w1_2.g(PaddingKt.m(modifier, 0.0f, 16, 0.0f, 23, 5), 1, this.colors.dividerColor, composer, 48, 0);
            l0.n_2 buttonModifier = SizeKt.q(SizeKt.e(modifier, 1.0f));
            d0_2 buttonPadding = V.o_2.a;
            ListColorScheme colors = this.colors;
            long buttonTextColor = colors.buttonTextColor;
            V.n_2 buttonColors = V.o_2.a(colors.buttonColor, buttonTextColor, composer, 12);
            N.d_2 shape = N.e_2.b(22);
            composer.b0(1432449904);
            Function0 beforeApply = this.beforeApply;
            boolean beforeChanged = composer.g(beforeApply);
            SortViewModel viewModel = this.viewModel;
            // The submit action is rebuilt if any of the four captured objects changed.
            // selectedOption is not checked because it is the same remembered state on every pass.
            boolean viewModelChanged = beforeChanged | composer.i(viewModel);
            Function1 onOptionSelected = this.onOptionSelected;
            boolean selectionChanged = viewModelChanged | composer.g(onOptionSelected);
            Function0 afterApply = this.afterApply;
            boolean anyChanged = selectionChanged | composer.g(afterApply);
            Object submitClick = composer.P();
            if (anyChanged || submitClick == empty) {
                submitClick = new QuizSubmitAction(beforeApply, viewModel, onOptionSelected, afterApply, selectedOption);
                composer.m0(submitClick);
            }
            Function0 onSubmit = (Function0) submitClick;
            composer.q(false);
            // The label is the shared QuizComposables.confirmButtonText, so it is not rebuilt on
            // each composition.
            w1_2.b(onSubmit, buttonModifier, false, shape, buttonColors, null, null, null, QuizComposables.confirmButtonText, composer, 805306416, 484);
            composer.q(true);
        }
        return Unit.INSTANCE;
    }
}
