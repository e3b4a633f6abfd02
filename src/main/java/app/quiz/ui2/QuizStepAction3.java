package app.quiz.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import app.history.AppRepository;
import app.listeners2.ActionHandler;
import app.model.Options;
import app.quiz.listeners.ActivityHolder;
import app.quran.reader.ProgressDelayTask;
import app.quran.reader.ProgressUpdateTask;
import app.quran.reader.SelectableAyah;
import app.quran.reader.ShareViewModel;

import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.common.utils.helpers.EnqueueErrorHandler;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * One action whose behaviour depends on kind, from 0 to 5, or the default branch for any other
 * value. Each kind reads the four captured fields as different types, so the constructor used and
 * the kind passed must agree.
 */
public final class QuizStepAction3 implements Function0 {
    public final int kind;
    public final Object captured1, captured2, captured3, captured4;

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
     * This constructor stores index in captured4 and items in captured3, the reverse of the
     * parameter order. Case 0 relies on this when it reads captured4 as the index.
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
                // The last question is reached when index >= size - 1, so 5 items with index 4
                // finishes instead of advancing. With an empty list the limit is -1, so onFinished
                // runs.
                if (((Number) stateHolder.getValue()).intValue() >= ((List) ((MutableState) captured3).getValue()).size() - 1) {
                    ((Function0) captured1).invoke();
                    return unit;
                }
                ((QuizViewModel) captured2).nextQuestion();
                return unit;
            case 1:
                Ref.IntRef runOnce = (Ref.IntRef) captured1;
                // The flag is set before any work, so a second call on the same runOnce object
                // returns without notifying the page or touching the dialog again.
                if (runOnce.element) return unit;
                runOnce.element = true;
                QuizState state = (QuizState) captured4;
                ArrayList shownIndices = state.shownIndices;
                // True only when there are shown questions and every one of them has repeat 3
                if (!shownIndices.isEmpty()) {
                    allRepeated = true;
                    for (Number number : (ArrayList<Number>) shownIndices) {
                        if (((Options) ((List) state.questions).get(number.intValue())).repeat != 3) {
                            allRepeated = false;
                            break;
                        }
                    }
                }
                ActivityHolder holder = (ActivityHolder) captured2;
                ArrayList pendingQuestions = ActivityQuizOnQuranPage.pendingQuestions;
                holder.page.onAnswerSelected(allRepeated);
                Dialog dialog = (d.m_2) captured3;
                // Dismissing only a showing dialog keeps this safe when the dialog is already
                // closed.
                if (dialog.isShowing()) dialog.dismiss();
                return unit;
            case 2:
                State itemsState = (MutableState) captured4;
                // With no items the picker is never opened.
                if (!((List) itemsState.getValue()).isEmpty()) {
                    SelectableAyah selectedAyah = (SelectableAyah) l6.l_2.F((List) ((MutableState) captured3).getValue());
                    // Falls back to ayah id 1 when no selected ayah is returned.
                    int ayahId = selectedAyah != null ? selectedAyah.ayahId : 1;
                    List list = (List) itemsState.getValue();
                    Context context = (Context) captured1;
                    ShareViewModel shareViewModel = (ShareViewModel) captured2;
                    new ArrayPickerDialog(context, list, null, 2, 2, new ActionHandler(ayahId, context, shareViewModel)).show();
                }
                return unit;
            case 3:
                AppRepository quranRepository = (AppRepository) captured2;
                MutableState index = (MutableState) captured4;
                Context context = (Context) captured3;
                BuildersKt.launch((CoroutineScope) captured1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressDelayTask(quranRepository, context, index, null));
                return unit;
            case 4:
                AppRepository repository = (AppRepository) captured2;
                Function1 colorSink = (Function1) captured3;
                MutableState progressState = (MutableState) captured4;
                BuildersKt.launch((CoroutineScope) captured1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressUpdateTask(repository, colorSink, progressState, null));
                return unit;
            case 5:
                List requestList = (List) captured1;
                J5.b_2 downloader = (J5.b_2) captured2;
                F5.k_2 callback = (F5.k_2) captured3;
                Throwable failure;
                try {
                    // Requests must not share an id
                    HashSet seenIds = new HashSet();
                    ArrayList distinctRequests = new ArrayList();
                    Iterator requestIterator = requestList.iterator();
                    while (requestIterator.hasNext()) {
                        Object next = requestIterator.next();
                        // Set.add returns false for an id already seen, so only the first request
                        // per id is kept.
                        if (seenIds.add(((f5.k_2) next).v)) distinctRequests.add(next);
                    }
                    // A size difference means at least one duplicate id. For ids [a, b, a], 2 !=
                    // 3, so the whole list is rejected before anything is enqueued.
                    if (distinctRequests.size() != requestList.size()) throw new I6.p_2("request_list_not_distinct", 0);
                    ArrayList results = ((k5.a_2) downloader.c).f(requestList);
                    Iterator resultIterator = results.iterator();
                    while (resultIterator.hasNext()) {
                        g5.e_2 task = (g5.e_2) ((Pair) resultIterator.next()).k;
                        int ordinal = task.t.ordinal();
                        k5.j_2 coordinator = (k5.j_2) downloader.e;
                        p5.h logger = (p5.h) downloader.d;
                        k5.i_2 dao = coordinator.i;
                        // Ordinals not listed here are neither stored nor logged, but they still
                        // appear in the posted results.
                        switch (ordinal) {
                            case 1:
                                g5.e_2 newTask = new g5.e_2();
                                l0.p_2.u(task, newTask);
                                newTask.t = f5.l_2.ADDED;
                                dao.d(newTask);
                                logger.a("Added " + task);
                                dao.a(task, false);
                                logger.a("Queued " + task + " for download");
                                break;
                            case 4:
                                dao.c(task);
                                logger.a("Completed download " + task);
                                break;
                            case 9:
                                dao.d(task);
                                logger.a("Added " + task);
                                break;
                        }
                    }
                    ((Handler) downloader.b).post(new k5.c_2(3, callback, results));
                } catch (Exception e) {
                    failure = e;
                    ((Handler) downloader.b).post(new k5.c_2(0, (EnqueueErrorHandler) captured4, A2.b_2.B(failure.getMessage())));
                    return unit;
                }
                break;
            default:
                z.E_2 rangeState = (z.E_2) captured2;
                // Number.equals also compares the boxed type, so an Integer 1 and a Long 1 count
                // as a change and trigger a rebuild.
                if (!((Number) captured1).equals(rangeState.k) || !((Number) captured4).equals(rangeState.l)) {
                    rangeState.k = (Number) captured1;
                    rangeState.l = (Number) captured4;
                    rangeState.o = new z.b0_2((z.D) captured3, rangeState.m, rangeState.k, rangeState.l, null);
                    rangeState.s.b.setValue(Boolean.TRUE);
                    rangeState.p = false;
                    rangeState.q = true;
                    break;
                }
                break;
        }
        return unit;
    }
}
