/*
 * Zero-argument callbacks gathered in one class, whose invoke switches on kind. Kind 0 moves to
 * the next question or finishes on the last one. Kind 1 runs once, reports whether every shown
 * question has repeat 3, then closes a dialog. Kind 2 opens an ArrayPickerDialog over a non-empty
 * list. The slots are untyped, so each kind casts them itself.
 */
package app.quiz.ui;

import android.app.Dialog;
import android.content.Context;

import app.listeners.ActionHandler;
import app.model.Options;
import app.quiz.listeners.ActivityHolder;
import app.quran.reader.SelectableAyah;
import app.quran.reader.ShareViewModel;

import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import androidx.activity.ComponentDialog;
import kotlin.collections.CollectionsKt;
import app.history.AppRepository;

/**
 * One action whose behaviour depends on kind, from 0 to 2 (the others are in
 * QuizStepAction3LibraryInternals). Each kind reads the four captured fields as different types, so the constructor used and
 * the kind passed must agree.
 */
public final class QuizStepAction3 implements Function0 {
    public final int kind;
    /**
     * The meaning of each slot depends on kind. For kind 0 the slots hold onFinished, the view
     * model, the items state and the index state. For kind 1 they hold an IntRef, an
     * ActivityHolder, a ComponentDialog and a QuizState. For kind 2 they hold a Context, a
     * ShareViewModel, the selection state and the items state.
     */
    public final Object captured1, captured2, captured3, captured4;

    /**
     * Always builds kind 2; the parameter named index goes into captured3, which invoke reads as a
     * list of SelectableAyah.
     */
    public QuizStepAction3(Context context, MutableState items, MutableState index, ShareViewModel shareViewModel) {
        this.kind = 2;
        this.captured1 = context;
        this.captured4 = items;
        this.captured3 = index;
        this.captured2 = shareViewModel;
    }

    public QuizStepAction3(CoroutineScope coroutineScope, AppRepository quranRepository, Object target, MutableState translationState, int kind) {
        this.kind = kind;
        this.captured1 = coroutineScope;
        this.captured2 = quranRepository;
        this.captured3 = target;
        this.captured4 = translationState;
    }

    /**
     * Stores index in captured4 and items in captured3, the reverse of the parameter order, as
     * kind 0 expects.
     */
    public QuizStepAction3(Object onFinished, Object viewModel, Object index, Object items, int kind) {
        this.kind = kind;
        this.captured1 = onFinished;
        this.captured2 = viewModel;
        this.captured4 = index;
        this.captured3 = items;
    }

    @Override
    public final Object invoke() {
        boolean allRepeated = false;
        Unit unit = Unit.INSTANCE;
        Object captured1 = this.captured1, captured2 = this.captured2, captured3 = this.captured3, captured4 = this.captured4;
        switch (this.kind) {
            case 0:
                State stateHolder = (MutableState) captured4;
                FontFamily fontFamily = QuizComposablesKt.vazirRegularFamily;
                // With 10 questions, index 9 passes 9 >= 9 and onFinished runs; index 8 calls
                // nextQuestion instead.
                if (((Number) stateHolder.getValue()).intValue() >= ((List) ((MutableState) captured3).getValue()).size() - 1) {
                    ((Function0) captured1).invoke();
                    return unit;
                }
                ((QuizViewModel) captured2).nextQuestion();
                return unit;
            case 1:
                Ref.IntRef runOnce = (Ref.IntRef) captured1;
                // The shared IntRef works as a latch: the first call sets it to 1, and later calls
                // return at once without touching the page or the dialog.
                if (runOnce.element != 0) return unit;
                runOnce.element = 1;
                QuizState state = (QuizState) captured4;
                ArrayList shownIndices = state.shownIndices;
                // True only when there are shown questions and every one of them has repeat 3
                if (!shownIndices.isEmpty()) {
                    allRepeated = true;
                    for (Number number : (ArrayList<Number>) shownIndices) {
                        // Each shown index is looked up in state.questions, so every entry must be
                        // a valid position in that list.
                        if (((Options) ((List) state.questions).get(number.intValue())).repeat != 3) {
                            allRepeated = false;
                            break;
                        }
                    }
                }
                ActivityHolder holder = (ActivityHolder) captured2;
                ArrayList pendingQuestions = ActivityQuizOnQuranPage.pendingQuestions;
                holder.page.onAnswerSelected(allRepeated);
                Dialog dialog = (ComponentDialog) captured3;
                // Dismisses the dialog only if it is still showing.
                if (dialog.isShowing()) dialog.dismiss();
                return unit;
            case 2:
                State itemsState = (MutableState) captured4;
                if (!((List) itemsState.getValue()).isEmpty()) {
                    // The id comes from the first selected ayah and falls back to 1 when the
                    // selection list is empty.
                    SelectableAyah selectedAyah = (SelectableAyah) CollectionsKt.firstOrNull((List) ((MutableState) captured3).getValue());
                    int ayahId = selectedAyah != null ? selectedAyah.ayahId : 1;
                    List list = (List) itemsState.getValue();
                    Context context = (Context) captured1;
                    ShareViewModel shareViewModel = (ShareViewModel) captured2;
                    new ArrayPickerDialog(context, list, null, 2, 2, new ActionHandler(ayahId, context, shareViewModel)).show();
                }
                return unit;
        }
        // Kinds outside 0 to 2 do nothing and return Unit.
        return unit;
    }
}
