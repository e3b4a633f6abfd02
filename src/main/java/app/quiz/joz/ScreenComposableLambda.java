package app.quiz.joz;

import L0.f0_2;

import V.w1_2;

import Y.Z_2;

import app.quiz.ui2.QuizViewModel2;
import app.quiz.ui2.ComposableLambdas;

import app.quran.reader.ShareViewModel;
import app.quran.reader.StandaloneAyahModel;
import app.quran.reader.ReaderViewModel;
import app.quran.reader.AudioShareContent;

import app.core.MultiTaskAction;
import app.core.ScopedAction;

import ir.melsarex.noor.ui.share.AudioShareActivity;

import android.content.Context;

/**
 * The meaning of first, second and third depends on kind. Each case casts them to fixed types, so
 * a wrong combination throws ClassCastException.
 */
public final class ScreenComposableLambda implements x6.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ScreenComposableLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Y.s_2 composer = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
                    // A J.a_2 built with 2, laid out with spacing 18 and 15.
                    J.a_2 columns = new J.a_2(2);
                    l0.n_2 gridModifier = androidx.compose.foundation.layout.c_2.b((l0.n_2) this.first, 1.0F);
                    G.d_2 verticalSpacing = G.f_2.h(18);
                    G.d_2 horizontalSpacing = G.f_2.h(15);
                    composer.b0(-1782302044);
                    SortViewModel sortViewModel = (SortViewModel) this.third;
                    boolean changed = composer.i(sortViewModel);
                    Object content = composer.P();
                    // Rebuilt only when sortViewModel reports a change or the slot holds Y.n_2.a.
                    if (changed || content == Y.n_2.a) {
                        content = new QuranDatabase(sortViewModel, 1);
                        composer.m0(content);
                    }
                    composer.q(false);
                    O2.f_2.i(columns, gridModifier, (J.y_2) this.second, null, verticalSpacing, horizontalSpacing, null, false, null, (x6.c_2) content, composer, 1769472, 920);
                } else {
                    composer.V();
                }
                break;
            case 1:
                Y.s_2 composer2 = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.E()) {
                    composer2.b0(578488935);
                    QuizViewModel2 quizViewModel2 = (QuizViewModel2) this.first;
                    boolean changed2 = composer2.i(quizViewModel2);
                    Context context = (Context) this.second;
                    // this.third is not checked. Swapping it alone keeps the stored onClick with
                    // the old state.
                    changed2 = changed2 | composer2.i(context);
                    Object onClick = composer2.P();
                    if (changed2 || onClick == Y.n_2.a) {
                        onClick = new MultiTaskAction(quizViewModel2, context, (Z_2) this.third, 6);
                        composer2.m0(onClick);
                    }
                    composer2.q(false);
                    w1_2.k((x6.a_2) onClick, null, false, null, null, null, ComposableLambdas.buttonContent, composer2, 805306368, 510);
                } else {
                    composer2.V();
                }
                break;
            case 2:
                Y.s_2 composer3 = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.E()) {
                    // This starts as the value from a7.m_2.S. Any theme other than "night" or
                    // "day", including null, keeps it.
                    boolean darkTheme = a7.m_2.S(composer3);
                    composer3.b0(492043645);
                    String theme = (String) this.first;
                    // The remembered result is recomputed only when theme or the system value
                    // changes.
                    boolean changed3 = composer3.g(theme) | composer3.h(darkTheme);
                    Object remembered = composer3.P();
                    if (changed3 || remembered == Y.n_2.a) {
                        // An explicit "night" or "day" setting overrides the system value
                        if (y6.j_2.a(theme, "night")) {
                            darkTheme = true;
                        } else if (y6.j_2.a(theme, "day")) {
                            darkTheme = false;
                        }
                        remembered = Boolean.valueOf(darkTheme);
                        composer3.m0(remembered);
                    }
                    boolean useDarkTheme = ((Boolean) remembered).booleanValue();
                    composer3.q(false);
                    // This screen is always laid out right-to-left.
                    Y.b_2.a(f0_2.n.a(f1.l_2.Rtl), g0.h.e(-1030971007, new AudioShareContent(useDarkTheme, (ShareViewModel) this.second, (AudioShareActivity) this.third), composer3), composer3, 56);
                } else {
                    composer3.V();
                }
                break;
            default:
                Y.s_2 composer4 = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.E()) {
                    l0.n_2 listModifier = androidx.compose.foundation.layout.c_2.g(l0.k_2.a, 300);
                    composer4.b0(-3625266);
                    StandaloneAyahModel standaloneAyahModel = (StandaloneAyahModel) this.first;
                    boolean changed4 = composer4.i(standaloneAyahModel);
                    ReaderViewModel readerViewModel = (ReaderViewModel) this.second;
                    // Like kind 1, this.third is not checked, so the stored listContent keeps the
                    // first state it was built with.
                    changed4 = changed4 | composer4.i(readerViewModel);
                    Object listContent = composer4.P();
                    if (changed4 || listContent == Y.n_2.a) {
                        listContent = new ScopedAction(standaloneAyahModel, readerViewModel, (Z_2) this.third, 5);
                        composer4.m0(listContent);
                    }
                    composer4.q(false);
                    A6.a_2.c(listModifier, null, null, null, null, null, false, null, (x6.c_2) listContent, composer4, 6, 510);
                } else {
                    composer4.V();
                }
                break;
        }
        return k6.m_2.a;
    }
}
