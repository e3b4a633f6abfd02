/*
 * Handles four click actions on the quiz-on-Quran-page screen, chosen by the int given to the
 * constructor. Action 0 opens an answer dialog for the current question. When the page reports the
 * answer as revealed, this is a Compose typing dialog built from a QuizState seeded from the
 * session, the question and the word database; otherwise it is a view-based dialog with four
 * choice cards. Action 1 moves forward, finishes or shows results, and action 2 moves back. Any
 * other value dismisses the page's loadingDialog, which is what the choice dialog's close button
 * does. All actions read and write the page's public fields, such as questionIndex, answered,
 * examMode and its two dialog references.
 */
package app.quiz.listeners;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import androidx.activity.ComponentDialog;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.quiz.ui.AnswerState;
import app.quiz.ui.MushafTypingDraft;
import app.quiz.ui.QuizState;
import app.quiz.ui.DialogDismissListener;
import app.quiz.ui.NightModeQuizContent;
import app.quiz.ui.QuizStepAction3;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.model.Options;
import app.progress.ProgressBarRunnable;
import app.listeners.QuizActionListener;
import app.ui.toast.FancyToast;

public final class QuizPageClickListener implements View.OnClickListener {

    /**
     * Chooses the branch: 0 opens the answer dialog, 1 moves forward, 2 moves back, and any other
     * value closes the loading dialog.
     */
    public final int action;

    public final ActivityQuizOnQuranPage page;

    public QuizPageClickListener(ActivityQuizOnQuranPage page, int i) {
        this.action = i;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ArrayList arrayList = ActivityQuizOnQuranPage.pendingQuestions;
                // The result of isAnswerRevealed() decides which dialog is built. True leads to
                // the typing dialog, and false falls through to the choice-card dialog further
                // down.
                if (page.isAnswerRevealed()) {
                    // Nothing opens when there is no current question, or when an exam-mode
                    // question has already been answered.
                    if (page.currentQuestion == null || (page.examMode && page.answered)) {
                        return;
                    }
                    // Typing question: build the typing state and show it in a compose dialog
                    final MushafTypingDraft mushafTypingDraft = (MushafTypingDraft) page.pendingAnswers.get(page.questionIndex);
                    final QuizItem currentQuestion = page.currentQuestion;
                    final QuizDetails quizDetails = page.session;
                    final boolean z = page.isSaved;
                    // Two holders wrap the same page: one goes to the timer action and one goes to
                    // the Compose content.
                    final ActivityHolder activityHolder = new ActivityHolder(page);
                    final ActivityHolder activityHolder2 = new ActivityHolder(page);
                    CompletableJob job = SupervisorKt.SupervisorJob(null);
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    // The state's coroutine scope runs on the main dispatcher under a supervisor
                    // job. The same scope is handed to the dialog's dismiss listener below.
                    final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(job));
                    final QuizState quizState = new QuizState(quizDetails, scope);
                    MutableStateFlow liveValue = quizState.visibleState;
                    // The visible state starts as the opposite of the page's isSaved flag.
                    liveValue.setValue(Boolean.valueOf(!z));
                    quizState.isPaused = false;
                    quizState.isStarted = false;
                    quizState.isFinished = false;
                    quizState.mode = AnswerState.NONE;
                    List<Integer> questionTypes = quizDetails.getQuestionTypes();
                    Integer num = (Integer) CollectionsKt.firstOrNull(questionTypes);
                    // The first configured question type drives the whole dialog, and 83 is used
                    // when the list is empty. For example, types [81, 80] give 81.
                    quizState.activeKey = num != null ? num.intValue() : 83;
                    // level is the number of words to type for types 80 and 81.
                    quizState.level = quizDetails.getToTypingCount();
                    // wrongCount is taken from the question's timeLimit. Type 83 uses it below as
                    // a 1-based word position.
                    quizState.wrongCount = currentQuestion.timeLimit;
                    String dbDirectory = AppDatabaseHelper.dbDirectory;
                    // The helpers are initialised and the database is opened before the word list
                    // for the question's level is read.
                    HifzHelpers.init(page);
                    AppDatabaseHelper appDatabaseHelper = AppDatabaseHelper.instance;
                    appDatabaseHelper.ensureDatabaseOpen();
                    quizState.questions = appDatabaseHelper.getSearchWords(currentQuestion.level);
                    String str2;
                    // The header is built from the trimmed title and hint. When both are non-empty
                    // it reads "title — hint". When only one is non-empty it is that one alone,
                    // and when both are empty a fixed fallback is used. For example, title " A "
                    // and an empty hint give "A".
                    String str3 = currentQuestion.title;
                    if (str3 != null) {
                        str2 = StringsKt.trim((CharSequence) str3).toString();
                    } else {
                        str2 = null;
                    }
                    if (str2 == null) {
                        str2 = "";
                    }
                    String str;
                    String str4 = currentQuestion.hint;
                    if (str4 != null) {
                        str = StringsKt.trim((CharSequence) str4).toString();
                    } else {
                        str = null;
                    }
                    if (str == null) {
                        str = "";
                    }
                    if (str2.length() <= 0 || str.length() <= 0) {
                        if (str2.length() > 0) {
                            str = str2;
                        } else if (str.length() <= 0) {
                            str = "تایپ کلمه";
                        }
                    } else {
                        str = str2 + " — " + str;
                    }
                    quizState.typedState.setValue(str);
                    String hint;
                    // A fixed instruction text is chosen for types 80, 81, 82 and 83, with a
                    // separate default for any other type.
                    switch (quizState.activeKey) {
                        case 80:
                            hint = "\u06a9\u0644\u0645\u0647(\u0647\u0627\u06cc) \u0627\u0628\u062a\u062f\u0627\u06cc \u0622\u06cc\u0647\u0654 \u0645\u0634\u062e\u0635\u200c\u0634\u062f\u0647 \u0631\u0648\u06cc \u0645\u0635\u062d\u0641 \u0631\u0627 \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f";
                            break;
                        case 81:
                            hint = "\u06a9\u0644\u0645\u0647(\u0647\u0627\u06cc) \u0627\u0646\u062a\u0647\u0627\u06cc \u0622\u06cc\u0647\u0654 \u0645\u0634\u062e\u0635\u200c\u0634\u062f\u0647 \u0631\u0648\u06cc \u0645\u0635\u062d\u0641 \u0631\u0627 \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f";
                            break;
                        case 82:
                            hint = "\u062a\u0645\u0627\u0645 \u06a9\u0644\u0645\u0627\u062a \u0622\u06cc\u0647\u0654 \u0645\u0634\u062e\u0635\u200c\u0634\u062f\u0647 \u0631\u0648\u06cc \u0645\u0635\u062d\u0641 \u0631\u0627 \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f";
                            break;
                        case 83:
                            hint = "\u06a9\u0644\u0645\u0647\u0654 \u0645\u0634\u062e\u0635\u200c\u0634\u062f\u0647 \u062f\u0631 \u0645\u06cc\u0627\u0646 \u0622\u06cc\u0647 \u0631\u0627 \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f";
                            break;
                        default:
                            hint = "\u06a9\u0644\u0645\u0647\u0654 \u0645\u0634\u062e\u0635\u200c\u0634\u062f\u0647 \u0631\u0648\u06cc \u0645\u0635\u062d\u0641 \u0631\u0627 \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f";
                            break;
                    }
                    quizState.hintState.setValue(hint);
                    // shownIndices will hold, in typing order, the indices into questions of the
                    // words the user must type.
                    ArrayList arrayList2 = quizState.shownIndices;
                    arrayList2.clear();
                    MutableStateFlow liveValue2 = quizState.typedTextState;
                    if (mushafTypingDraft == null) {
                        // Fresh question: mark the words to type according to the question type
                        Iterator<Options> it = quizState.questions.iterator();
                        while (it.hasNext()) {
                            it.next().repeat = 1;
                        }
                        int iM = quizState.activeKey;
                        // Type 80 takes the first level words and 81 the last level words. Type 82
                        // and any unlisted type take every word, and 83 takes one word.
                        if (iM != 80) {
                            if (iM == 81) {
                                // The last words are added from the end backwards. For example,
                                // level 3 with 5 words adds indices 4, 3, 2 in that order.
                                iM = Math.min(quizState.level, quizState.questions.size());
                                for (int i2 = 0; i2 < iM; i2++) {
                                    int size = (quizState.questions.size() - i2) - 1;
                                    if (size >= 0) {
                                        quizState.questions.get(size).repeat = 2;
                                        arrayList2.add(Integer.valueOf(size));
                                    }
                                }
                            } else if (iM == 82) {
                                Iterator<Options> it2 = quizState.questions.iterator();
                                int i3 = 0;
                                while (it2.hasNext()) {
                                    Object obj = it2.next();
                                    int i4 = i3 + 1;
                                    // This guard is reached only if the running index wraps past
                                    // Integer.MAX_VALUE, so in practice it never fires.
                                    if (i3 < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    ((Options) obj).repeat = 2;
                                    arrayList2.add(Integer.valueOf(i3));
                                    i3 = i4;
                                }
                            } else if (iM != 83) {
                                Iterator<Options> it3 = quizState.questions.iterator();
                                int i5 = 0;
                                while (it3.hasNext()) {
                                    Object obj2 = it3.next();
                                    int i6 = i5 + 1;
                                    if (i5 < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    ((Options) obj2).repeat = 2;
                                    arrayList2.add(Integer.valueOf(i5));
                                    i5 = i6;
                                }
                            } else {
                                int i;
                                // A positive wrongCount is a 1-based position clamped into range.
                                // For example, 7 with 5 words gives index 4.
                                int wordPosition = quizState.wrongCount;
                                if (wordPosition > 0) {
                                    i = RangesKt.coerceIn(wordPosition - 1, 0, quizState.questions.size() - 1);
                                } else {
                                    i = new Random().nextInt(quizState.questions.size());
                                }
                                // A randomly chosen word is written back 1-based into both the
                                // state and the question's timeLimit, so reopening the dialog
                                // picks the same word.
                                if (quizState.wrongCount <= 0) {
                                    quizState.wrongCount = i + 1;
                                    currentQuestion.timeLimit = i + 1;
                                }
                                quizState.questions.get(i).repeat = 2;
                                arrayList2.add(Integer.valueOf(i));
                            }
                        } else {
                            // Type 80 takes the leading words. For example, level 2 with 5 words
                            // adds indices 0 and 1, and a level above the word count takes every
                            // word.
                            iM = Math.min(quizState.level, quizState.questions.size());
                            for (int i7 = 0; i7 < iM; i7++) {
                                quizState.questions.get(i7).repeat = 2;
                                arrayList2.add(Integer.valueOf(i7));
                            }
                        }
                        // A fresh question starts at the first index to type, with empty typed
                        // text.
                        quizState.currentIndex = 0;
                        liveValue2.setValue("");
                    } else {
                        // Restore the saved typing progress
                        int[] iArr = mushafTypingDraft.wordStates;
                        int i8 = 0;
                        for (int i9 : iArr) {
                            int i10 = i8 + 1;
                            if (i8 < quizState.questions.size()) {
                                Options options2 = quizState.questions.get(i8);
                                int[] iArrB2 = app.util.FilterMapper.values(4);
                                options2.repeat = (i9 < 0 || i9 >= iArrB2.length) ? 1 : iArrB2[i9];
                            }
                            i8 = i10;
                        }
                        arrayList2.clear();
                        // The saved indices are copied in order. The empty, single and
                        // multi-element cases all end with the same contents in shownIndices.
                        int[] iArr2 = mushafTypingDraft.toTypingIndices;
                        int length = iArr2.length;
                        List list2;
                        if (length != 0) {
                            if (length != 1) {
                                ArrayList list3 = new ArrayList<>(iArr2.length);
                                for (int index : iArr2) {
                                    list3.add(Integer.valueOf(index));
                                }
                                list2 = list3;
                            } else {
                                list2 = CollectionsKt.listOf(Integer.valueOf(iArr2[0]));
                            }
                        } else {
                            list2 = CollectionsKt.emptyList();
                        }
                        arrayList2.addAll(list2);
                        // The saved pointer is clamped to 0..size, where size itself is allowed.
                        // For example, a pointer of 9 with 3 indices becomes 3.
                        quizState.currentIndex = RangesKt.coerceIn(mushafTypingDraft.wordPointer, 0, arrayList2.size());
                        liveValue2.setValue(mushafTypingDraft.typedText);
                        AnswerState[] answerStateArrValues = AnswerState.values();
                        int validationOrdinal = mushafTypingDraft.validationOrdinal;
                        // An ordinal outside the AnswerState range falls back to NONE.
                        quizState.mode = (validationOrdinal < 0 || validationOrdinal >= answerStateArrValues.length) ? AnswerState.NONE : answerStateArrValues[validationOrdinal];
                    }
                    // The display and progress are rebuilt only once the word marks, indices and
                    // pointer are final.
                    quizState.rebuildDisplay();
                    quizState.updateProgress();
                    final ComponentDialog typingDialog = new ComponentDialog(page, 0);
                    // The IntRef is shared with the QuizStepAction3 that is stored as the state's
                    // timerJob, together with the holder, the state and the dialog.
                    final kotlin.jvm.internal.Ref.IntRef sharedRef = new kotlin.jvm.internal.Ref.IntRef();
                    quizState.timerJob = new QuizStepAction3(sharedRef, activityHolder2, quizState, typingDialog, 1);
                    // The dialog can be closed neither by the back key nor by a touch outside it.
                    typingDialog.setCancelable(false);
                    typingDialog.setCanceledOnTouchOutside(false);
                    typingDialog.setOnDismissListener(new DialogDismissListener(0, scope));
                    // The dialog's tree owners must exist before the ComposeView is attached. The
                    // view takes its lifecycle and saved-state owners from the dialog and its
                    // view-model store from the page, and its composition is disposed when the
                    // dialog's lifecycle is destroyed.
                    typingDialog.initializeViewTreeOwners();
                    ComposeView composeView = new ComposeView(page);
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
                    androidx.lifecycle.ViewTreeLifecycleOwner.set(composeView, typingDialog);
                    androidx.lifecycle.ViewTreeViewModelStoreOwner.set(composeView, page);
                    androidx.savedstate.ViewTreeSavedStateRegistryOwner.set(composeView, typingDialog);
                    NightModeQuizContent nightModeQuizContent = new NightModeQuizContent(page, quizState, activityHolder, typingDialog);
                    composeView.setContent((Function2) new ComposableLambdaImpl(863915613, true, nightModeQuizContent));
                    typingDialog.setContentView(composeView);
                    Window window = typingDialog.getWindow();
                    if (window != null) {
                        // The window gets a transparent background, full width (-1, MATCH_PARENT)
                        // and a height that wraps its content (-2, WRAP_CONTENT).
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        window.setLayout(-1, -2);
                    }
                    typingDialog.show();
                    // Any earlier message dialog is dismissed, and the new dialog is then stored
                    // so that the next dismissMessageDialog call closes it.
                    page.dismissMessageDialog();
                    page.messageDialog = typingDialog;
                    return;
                }
                // The choice dialog has the same guards: a current question must exist, and an
                // exam-mode question must not already be answered.
                if (page.currentQuestion == null || page.isAnswerRevealed() || (page.examMode && page.answered)) {
                    return;
                }
                View viewInflate = LayoutInflater.from(page).inflate(R.layout.dialog_quiz_mushaf_answer, null);
                NestedScrollView nestedScrollView = (NestedScrollView) viewInflate.findViewById(R.id.dialog_scroll);
                if (nestedScrollView != null) {
                    // The scroll view gets 78% of the screen height, posted so that it runs after
                    // layout. For example, 2000 px gives 1560.
                    nestedScrollView.post(new ProgressBarRunnable((int) (page.getResources().getDisplayMetrics().heightPixels * 0.78f), 5, nestedScrollView));
                }
                TextView textView = (TextView) viewInflate.findViewById(R.id.txtonvan);
                TextView textView2 = (TextView) viewInflate.findViewById(R.id.txtAyeAddress);
                LinearLayout linearLayout = (LinearLayout) viewInflate.findViewById(R.id.matnAnswerType);
                LinearLayout linearLayout2 = (LinearLayout) viewInflate.findViewById(R.id.kalameAnswerType);
                // An empty title or hint hides its view (visibility 8 is GONE) rather than showing
                // blank text.
                if (TextUtils.isEmpty(page.currentQuestion.title)) {
                    textView.setVisibility(8);
                } else {
                    textView.setText(page.currentQuestion.title);
                    textView.setVisibility(0);
                }
                if (TextUtils.isEmpty(page.currentQuestion.hint)) {
                    textView2.setVisibility(8);
                } else {
                    textView2.setText(page.currentQuestion.hint);
                    textView2.setVisibility(0);
                }
                // Only the text-answer layout is shown, and the word-answer layout stays hidden.
                linearLayout2.setVisibility(8);
                linearLayout.setVisibility(0);
                TextView textView3 = (TextView) viewInflate.findViewById(R.id.text_a1);
                TextView textView4 = (TextView) viewInflate.findViewById(R.id.text_a2);
                TextView textView5 = (TextView) viewInflate.findViewById(R.id.text_a3);
                TextView textView6 = (TextView) viewInflate.findViewById(R.id.text_a4);
                MaterialCardView materialCardView = (MaterialCardView) viewInflate.findViewById(R.id.fl_a1);
                MaterialCardView materialCardView2 = (MaterialCardView) viewInflate.findViewById(R.id.fl_a2);
                MaterialCardView materialCardView3 = (MaterialCardView) viewInflate.findViewById(R.id.fl_a3);
                MaterialCardView materialCardView4 = (MaterialCardView) viewInflate.findViewById(R.id.fl_a4);
                ArrayList<String> arrayList3 = page.currentQuestion.choices;
                // At least four choices are required. With fewer, canNavigate becomes false and
                // the cards keep their layout text, get no listener and are not styled.
                if (arrayList3 != null && arrayList3.size() >= 4) {
                    page.canNavigate = true;
                    textView3.setText(arrayList3.get(0));
                    textView4.setText(arrayList3.get(1));
                    textView5.setText(arrayList3.get(2));
                    textView6.setText(arrayList3.get(3));
                    Typeface typeface = page.typeface;
                    // The page's typeface is used if it is set, and otherwise the font resource is
                    // loaded.
                    if (typeface == null) {
                        typeface = ResourcesCompat.getFont(page, R.font.vazir_regular_fd);
                    }
                    textView3.setTypeface(typeface);
                    textView4.setTypeface(typeface);
                    textView5.setTypeface(typeface);
                    textView6.setTypeface(typeface);
                    // All four cards are reset to the neutral background and a 1 px border before
                    // any of them is marked.
                    int color = page.getResources().getColor(R.color.word_card_bg);
                    int color2 = page.getResources().getColor(R.color.new_card_border_color);
                    for (MaterialCardView materialCardView5 : new MaterialCardView[]{materialCardView, materialCardView2, materialCardView3, materialCardView4}) {
                        materialCardView5.setCardBackgroundColor(color);
                        materialCardView5.setStrokeColor(color2);
                        materialCardView5.setStrokeWidth(1);
                    }
                    // A single QuizActionListener with action 2 serves all four cards and receives
                    // all four of them.
                    QuizActionListener quizActionListener = new QuizActionListener(page, materialCardView, materialCardView2, materialCardView3, materialCardView4, 2);
                    materialCardView.setOnClickListener(quizActionListener);
                    materialCardView2.setOnClickListener(quizActionListener);
                    materialCardView3.setOnClickListener(quizActionListener);
                    materialCardView4.setOnClickListener(quizActionListener);
                    // Outside exam mode, a past choice is shown: status is the chosen index and
                    // points is the correct index. For example, status 1 and points 3 style the
                    // second card as wrong and the fourth as correct. Equal values style one card
                    // as correct, and a negative status marks nothing.
                    if (!page.examMode) {
                        QuizItem questionItem = page.currentQuestion;
                        int i11 = questionItem.status;
                        if (i11 >= 0) {
                            MaterialCardView[] materialCardViewArr = {materialCardView, materialCardView2, materialCardView3, materialCardView4};
                            if (i11 >= 0 && i11 < 4) {
                                page.styleAnswerCard(materialCardViewArr[i11], i11 == questionItem.points);
                            }
                            int i12 = page.currentQuestion.points;
                            if (i12 >= 0 && i12 < 4 && i12 != i11) {
                                page.styleAnswerCard(materialCardViewArr[i12], true);
                            }
                        }
                    }
                } else {
                    page.canNavigate = false;
                }
                View viewFindViewById = viewInflate.findViewById(R.id.btn_dialog_close);
                if (viewFindViewById != null) {
                    // The close button reuses this class with action 3, whose default branch
                    // dismisses the loading dialog.
                    viewFindViewById.setOnClickListener(new QuizPageClickListener(page, 3));
                }
                // Any loading dialog still showing is closed before the field is overwritten, so
                // that it cannot stay on screen without a reference.
                Dialog dialog = page.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    page.loadingDialog.dismiss();
                }
                MaterialAlertDialogBuilder b_2Var = new MaterialAlertDialogBuilder(page);
                b_2Var.setView(viewInflate);
                // The dialog can be cancelled except after an exam-mode answer.
                b_2Var.setCancelable(!page.examMode || !page.answered);
                // The dialog is stored as loadingDialog so that the close action and any later
                // dialog can dismiss it.
                page.loadingDialog = b_2Var.create();
                if (page.loadingDialog.getWindow() != null) {
                    page.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                page.loadingDialog.show();
                return;
            case 1:
                // While the answer is shown but not yet recorded, the click records it with
                // onAnswerSelected(false) instead of moving on.
                if (page.showingAnswer && !page.answered) {
                    page.onAnswerSelected(false);
                    return;
                }
                // In practice mode the click moves to the next question, and on the last one the
                // activity is finished.
                if (!page.examMode) {
                    if (page.questionIndex < page.questions.size() - 1) {
                        page.questionIndex++;
                        page.loadQuestion();
                        return;
                    } else {
                        page.finish();
                        return;
                    }
                }
                // In exam mode, getManualOrAuto() of 0 requires an answer before moving on. On the
                // last question the results are shown. For example, with 10 questions, index 9
                // leads to showResults().
                if (!page.answered && page.session.getManualOrAuto() == 0) {
                    FancyToast.makeStyledToast(page, "ابتدا پاسخ را ثبت کنید", 0, 2).show();
                    return;
                } else if (page.questionIndex < page.questions.size() - 1) {
                    page.questionIndex++;
                    page.loadQuestion();
                    return;
                } else {
                    page.showResults();
                    return;
                }
            case 2:
                // Going back stops at the first question, where the click does nothing.
                if (page.questionIndex > 0) {
                    page.questionIndex--;
                    page.loadQuestion();
                    return;
                }
                return;
            default:
                ArrayList arrayList4 = ActivityQuizOnQuranPage.pendingQuestions;
                // This default branch is used by the choice dialog's close button.
                page.dismissLoadingDialog();
                return;
        }
    }
}
