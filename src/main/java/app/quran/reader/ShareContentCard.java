/*
 * Builds the share card's content according to kind. NONE lays out a padded, full-width column
 * with two outlined buttons wired to onTopClick and onBottomClick, plus a third button driven by a
 * StateSetter over audioState when showAudio is set. ARABIC and TRANSLATION show
 * ApiUrls.textStylePanel with the matching style and items. EQUALIZER shows ApiUrls.equalizerPanel
 * over itemState, and any other kind emits nothing. Each wrapper callback is rebuilt only when
 * composer.g flags one of its inputs or composer.P() returns emptyMarker; otherwise the object
 * returned by P() is reused.
 */
package app.quran.reader;

import app.quran.common.ApiUrls;
import app.quiz.ui.OptionClickHandler;
import app.quiz.ui.UriResultMapper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ShareContentCard implements Function3 {
    /**
     * kind selects which branch invoke composes, and it also feeds the style callback.
     */
    public final SelectionState kind;
    public final TextConfig arabicStyle;
    public final TextConfig translationStyle;
    public final List arabicItems;
    public final List translationItems;
    /**
     * backgroundColor is passed to the button labels and to both panels, while textColor is used
     * for the button borders and the text style panel.
     */
    public final long backgroundColor;
    public final long textColor;
    public final Function1 onArabicSelected;
    public final Function1 onTranslationSelected;
    public final Function1 onItemSelected;
    public final ExportState itemState;
    public final Function1 onEqualizerChange;
    public final Function0 onTopClick;
    public final Function0 onBottomClick;
    public final boolean showAudio;
    public final Y.Z_2 audioState;
    public final long audioColor;

    public ShareContentCard(SelectionState selectionState, TextConfig textConfig, TextConfig textConfig2, List list, List list2, long j, long j2, Function1 colorSink, Function1 colorSink2, Function1 colorSink3, ExportState exportState, Function1 colorSink4, Function0 actionCallback, Function0 actionCallback2, boolean z, Y.Z_2 mutableState, long j3) {
        this.kind = selectionState;
        this.arabicStyle = textConfig;
        this.translationStyle = textConfig2;
        this.arabicItems = list;
        this.translationItems = list2;
        this.backgroundColor = j;
        this.textColor = j2;
        this.onArabicSelected = colorSink;
        this.onTranslationSelected = colorSink2;
        this.onItemSelected = colorSink3;
        this.itemState = exportState;
        this.onEqualizerChange = colorSink4;
        this.onTopClick = actionCallback;
        this.onBottomClick = actionCallback2;
        this.showAudio = z;
        this.audioState = mutableState;
        this.audioColor = j3;
    }
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // i and i2 are the RowScopeHelper1 kinds for the top and bottom labels; the audio label
        // uses kind 3.
        int i = 1;
        Y.s_2 composer = (Y.s_2) p1;
        int intValue = ((Number) p2).intValue();
        // When bit 4 of p2 is set, bit 0 is clear and composer.E() is true, only composer.V()
        // runs. For example, a p2 of 16 gives 16 & 17 = 16 and can skip, while 17 gives 17 and
        // always composes.
        if ((intValue & 17) == 16 && composer.E()) {
            composer.V();
        } else {
            SelectionState selectionState = SelectionState.NONE;
            Y.V_2 emptyMarker = Y.n_2.a;
            long j = this.textColor;
            long j2 = this.backgroundColor;
            Function1 itemCallback = this.onItemSelected;
            int i2 = 2;
            if (this.kind == selectionState) {
                // Column with the two style buttons and, optionally, the audio button
                composer.b0(331809028);

                l0.n_2 fullWidth = androidx.compose.foundation.layout.c_2.e(l0.k_2.a, 1.0f);
                // The same value 12 goes to both the padding call and each button's shape call
                // N.e_2.b.
                float f = 12;
                l0.n_2 padded = androidx.compose.foundation.layout.a_2.k(fullWidth, 16, f);

                G.j0_2 columnMeasurePolicy = G.h0.a(G.f_2.e, l0.c_2.u, composer, 54);
                long keyHash = composer.T;
                // Folds the 64-bit composer.T into an int by xoring its high and low halves.
                int packed = (int) (keyHash ^ keyHash >>> 32);
                Y.m0_2 currentCompositionLocals = composer.m();
                l0.n_2 materialized = l6.x_2.m(composer, padded);
                K0.i_2 factory = K0.j_2.b;
                composer.f0();
                if (composer.S) {
                    composer.l(factory);
                } else {
                    composer.p0();
                }

                Y.b_2.x(composer, columnMeasurePolicy, K0.j_2.f);

                Y.b_2.x(composer, currentCompositionLocals, K0.j_2.e);
                K0.h setter4 = K0.j_2.g;
                // setter4 is applied only when composer.S is set or the value from composer.P()
                // differs from packed.
                if (composer.S || !Intrinsics.areEqual(composer.P(), packed)) {
                    s0.o_2.t(packed, composer, packed, setter4);
                }
                Y.b_2.x(composer, materialized, K0.j_2.d);

                // Each button gets its own border of width 1 in textColor and its own shape.
                B.J_2 border = O2.f_2.e(1, j);

                N.d_2 shapes = N.e_2.b(f);

                g0.c_2 topLabel = g0.h.e(-870518463, new RowScopeHelper1(j2, i), composer);

                // The top and bottom buttons are called with the same flags, 805306368 and 438,
                // and differ only in their click callback and label.
                V.w1_2.j(onTopClick, null, false, shapes, null, border, null, topLabel, composer, 805306368, 438);

                B.J_2 border2 = O2.f_2.e(1, j);

                N.d_2 shapes2 = N.e_2.b(f);

                g0.c_2 bottomLabel = g0.h.e(-924719368, new RowScopeHelper1(j2, i2), composer);

                V.w1_2.j(onBottomClick, null, false, shapes2, null, border2, null, bottomLabel, composer, 805306368, 438);
                composer.b0(-1934483457);
                if (showAudio) {
                    composer.b0(-1934481863);

                    // The StateSetter is built only when P() returns emptyMarker, because no input
                    // is compared for it.
                    Object obj2 = composer.P();
                    if (obj2 == emptyMarker) {
                        obj2 = new StateSetter(audioState, 6);
                        composer.m0(obj2);
                    }
                    Function0 onAudioClick = (Function0) obj2;
                    composer.q(false);

                    g0.c_2 audioLabel = g0.h.e(145620519, new RowScopeHelper1(audioColor, 3), composer);

                    V.w1_2.k(onAudioClick, null, false, null, null, null, audioLabel, composer, 805306374, 510);
                }
                composer.q(false);
                composer.q(true);
                composer.q(false);
            } else {
                SelectionState selectionState2 = SelectionState.ARABIC;
                // ARABIC and TRANSLATION share the text style branch; every other kind falls
                // through to this check.
                if (this.kind != selectionState2 && this.kind != SelectionState.TRANSLATION) {
                    if (this.kind == SelectionState.EQUALIZER) {
                        composer.b0(334433767);

                        composer.b0(1119172314);
                        // The equalizer callback and the item callback are compared separately, so
                        // a change in one rebuilds only its own wrapper.
                        boolean changed = composer.g(this.onEqualizerChange);
                        Object obj3 = composer.P();
                        if (changed || obj3 == emptyMarker) {
                            obj3 = new UriResultMapper(onEqualizerChange, 3);
                            composer.m0(obj3);
                        }

                        Function1 onEqualizerUpdate = (Function1) obj3;
                        composer.q(false);

                        composer.b0(1119174344);
                        boolean changed2 = composer.g(itemCallback);
                        Object obj4 = composer.P();
                        if (changed2 || obj4 == emptyMarker) {
                            obj4 = new OptionClickHandler(itemCallback, 17);
                            composer.m0(obj4);
                        }

                        Function0 onItemClick = (Function0) obj4;
                        composer.q(false);

                        // itemState and backgroundColor go to the panel together with the two
                        // wrappers.
                        ExportState exportState = this.itemState;
                        int i6 = 0;
                        ApiUrls.equalizerPanel(exportState, j2, onEqualizerUpdate, onItemClick, composer, i6);
                        composer.q(false);
                    } else {
                        // For any other kind, only this pair of composer calls runs and nothing is
                        // shown.
                        composer.b0(334741287);
                        composer.q(false);
                    }
                } else {
                    composer.b0(333487895);

                    // The style and the item list follow the same test, so ARABIC always pairs
                    // arabicStyle with arabicItems.
                    TextConfig textConfig = this.kind == selectionState2 ? this.arabicStyle : this.translationStyle;

                    List list = this.kind == selectionState2 ? this.arabicItems : this.translationItems;

                    composer.b0(1119153148);
                    // The non-short-circuit | makes all three composer.g calls run, even when an
                    // earlier one already returns true.
                    boolean changed3 = composer.g(this.kind) | composer.g(this.onArabicSelected) | composer.g(this.onTranslationSelected);
                    Object obj5 = composer.P();
                    if (changed3 || obj5 == emptyMarker) {
                        // The listener receives kind as well as both selection callbacks and is
                        // built with kind 1.
                        obj5 = new ConfigChangeListener(kind, onArabicSelected, onTranslationSelected, 1);
                        composer.m0(obj5);
                    }

                    Function1 onStyleChange = (Function1) obj5;
                    composer.q(false);

                    composer.b0(1119162184);
                    boolean changed4 = composer.g(itemCallback);
                    Object obj6 = composer.P();
                    if (changed4 || obj6 == emptyMarker) {
                        // The text style branch uses OptionClickHandler kind 16, while the
                        // equalizer branch uses 17.
                        obj6 = new OptionClickHandler(itemCallback, 16);
                        composer.m0(obj6);
                    }

                    Function0 onItemClick2 = (Function0) obj6;
                    composer.q(false);

                    int i7 = 0;
                    // Both backgroundColor and textColor are passed to the text style panel.
                    ApiUrls.textStylePanel(textConfig, list, j2, j, onStyleChange, onItemClick2, composer, i7);
                    composer.q(false);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
