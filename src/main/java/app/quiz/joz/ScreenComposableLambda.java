package app.quiz.joz;

import L0.f0_2;

import V.w1_2;

import androidx.compose.foundation.layout.SizeKt;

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
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import app.util2.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.DarkThemeKt;

/**
 * The meaning of first, second and third depends on kind. Each case casts them to fixed types, so
 * a wrong combination throws ClassCastException.
 */
public final class ScreenComposableLambda implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // A J.a_2 built with 2, laid out with spacing 18 and 15.
                    J.a_2 columns = new J.a_2(2);
                    Modifier gridModifier = SizeKt.fillMaxHeight((Modifier) this.first, 1.0F);
                    G.d_2 verticalSpacing = ComposeInterop.spacedBy(18);
                    G.d_2 horizontalSpacing = ComposeInterop.spacedBy(15);
                    composer.startReplaceGroup(-1782302044);
                    SortViewModel sortViewModel = (SortViewModel) this.third;
                    boolean changed = composer.changedInstance(sortViewModel);
                    Object content = composer.rememberedValue();
                    // Rebuilt only when sortViewModel reports a change or the slot holds Y.n_2.a.
                    if (changed || content == Composer.Companion.getEmpty()) {
                        content = new QuranDatabase(sortViewModel, 1);
                        composer.updateRememberedValue(content);
                    }
                    composer.endReplaceGroup();
                    O2.f_2.i(columns, gridModifier, (J.y_2) this.second, null, verticalSpacing, horizontalSpacing, null, false, null, (Function1) content, composer, 1769472, 920);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceGroup(578488935);
                    QuizViewModel2 quizViewModel2 = (QuizViewModel2) this.first;
                    boolean changed2 = composer2.changedInstance(quizViewModel2);
                    Context context = (Context) this.second;
                    // this.third is not checked. Swapping it alone keeps the stored onClick with
                    // the old state.
                    changed2 = changed2 | composer2.changedInstance(context);
                    Object onClick = composer2.rememberedValue();
                    if (changed2 || onClick == Composer.Companion.getEmpty()) {
                        onClick = new MultiTaskAction(quizViewModel2, context, (MutableState) this.third, 6);
                        composer2.updateRememberedValue(onClick);
                    }
                    composer2.endReplaceGroup();
                    w1_2.k((Function0) onClick, null, false, null, null, null, ComposableLambdas.buttonContent, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // This starts as the value from a7.m_2.S. Any theme other than "night" or
                    // "day", including null, keeps it.
                    boolean darkTheme = DarkThemeKt.isSystemInDarkTheme(composer3, 0);
                    composer3.startReplaceGroup(492043645);
                    String theme = (String) this.first;
                    // The remembered result is recomputed only when theme or the system value
                    // changes.
                    boolean changed3 = composer3.changed(theme) | composer3.changed(darkTheme);
                    Object remembered = composer3.rememberedValue();
                    if (changed3 || remembered == Composer.Companion.getEmpty()) {
                        // An explicit "night" or "day" setting overrides the system value
                        if (Intrinsics.areEqual(theme, "night")) {
                            darkTheme = true;
                        } else if (Intrinsics.areEqual(theme, "day")) {
                            darkTheme = false;
                        }
                        remembered = Boolean.valueOf(darkTheme);
                        composer3.updateRememberedValue(remembered);
                    }
                    boolean useDarkTheme = ((Boolean) remembered).booleanValue();
                    composer3.endReplaceGroup();
                    // This screen is always laid out right-to-left.
                    Y.b_2.a(f0_2.n.a(f1.l_2.Rtl), ComposableLambdaKt.rememberComposableLambda(-1030971007, true, new AudioShareContent(useDarkTheme, (ShareViewModel) this.second, (AudioShareActivity) this.third), composer3, 54), composer3, 56);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    Modifier listModifier = ComposeInterop.height(Modifier.Companion, 300);
                    composer4.startReplaceGroup(-3625266);
                    StandaloneAyahModel standaloneAyahModel = (StandaloneAyahModel) this.first;
                    boolean changed4 = composer4.changedInstance(standaloneAyahModel);
                    ReaderViewModel readerViewModel = (ReaderViewModel) this.second;
                    // Like kind 1, this.third is not checked, so the stored listContent keeps the
                    // first state it was built with.
                    changed4 = changed4 | composer4.changedInstance(readerViewModel);
                    Object listContent = composer4.rememberedValue();
                    if (changed4 || listContent == Composer.Companion.getEmpty()) {
                        listContent = new ScopedAction(standaloneAyahModel, readerViewModel, (MutableState) this.third, 5);
                        composer4.updateRememberedValue(listContent);
                    }
                    composer4.endReplaceGroup();
                    A6.a_2.c(listModifier, null, null, null, null, null, false, null, (Function1) listContent, composer4, 6, 510);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
