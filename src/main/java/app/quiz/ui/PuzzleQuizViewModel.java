/*
 * Runs a word-ordering puzzle: for each quiz item it loads options from the database, splits them
 * into pages, shows each page's options as shuffled tiles, and expects them to be tapped back in
 * their loaded order. showQuestion loads an item and sets up paging, loadNextPage fills the tiles
 * for the current page, and answerQuestion checks each tap, grows the formed text and advances
 * pages. Screen state lives in one PuzzleUiState flow that is replaced by copies, while a
 * countdown timer and sound playback run beside it. cdb, quizDetails and questions must be set
 * before showQuestion runs.
 */
package app.quiz.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;

import app.model.Options;
import app.quiz.listeners.QuizCountdownTimer2;
import app.quiz.listeners.ReleasePlayerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class PuzzleQuizViewModel extends ViewModel {

    /**
     * Position in pageOptions of the option expected next; every loadNextPage resets it to 0.
     */
    public int answeredInPage;

    /**
     * Incremented on each wrong tap; nothing else in this class changes it.
     */
    public int totalCount;

    /**
     * Zero-based page shown now; showQuestion resets it and answerQuestion advances it.
     */
    public int currentPage;

    /**
     * Total pages for the current item, set by showQuestion.
     */
    public int pageCount;

    public int currentIndex;

    /**
     * Only this class writes the state; the UI reads the read-only view below.
     */
    public final MutableStateFlow uiState;

    public final StateFlow uiStateFlow;

    public final MutableStateFlow timeState;

    public final StateFlow timeFlow;

    /**
     * Starts as "00:00"; this class itself never updates it.
     */
    public final MutableStateFlow timeTextState;

    public final StateFlow timeTextFlow;

    /**
     * Items indexed by showQuestion; an index past the end ends the quiz.
     */
    public ArrayList questions;

    public QuizDetails quizDetails;

    public long timeMs;

    public CountDownTimer timer;

    /**
     * Must be assigned before showQuestion, or showQuestion throws an uninitialized-property
     * exception.
     */
    public AppDatabaseHelper cdb;

    /**
     * Picks which query loads the options, the prompt text and how each picked label is joined to
     * the formed text (50, 51, 52); any other value gets no options.
     */
    public int quizType = 50;

    /**
     * Holds a List despite its declared type; every read casts it.
     */
    public Object allOptions = CollectionsKt.emptyList();
    /**
     * Slice of allOptions for the current page, in the order the taps must follow.
     */
    public List pageOptions = CollectionsKt.emptyList();

    /**
     * Formed text at the start of the current page, restored after a wrong tap.
     */
    public String savedText = "";

    public boolean flag;

    public PuzzleQuizViewModel() {
        MutableStateFlow state = StateFlowKt.MutableStateFlow(new PuzzleUiState("", 1, 1, "", CollectionsKt.emptyList(), false, 5, false, false));
        this.uiState = state;
        this.uiStateFlow = FlowKt.asStateFlow(state);
        MutableStateFlow time = StateFlowKt.MutableStateFlow(0L);
        this.timeState = time;
        this.timeFlow = FlowKt.asStateFlow(time);
        MutableStateFlow text = StateFlowKt.MutableStateFlow("00:00");
        this.timeTextState = text;
        this.timeTextFlow = FlowKt.asStateFlow(text);
        this.questions = new ArrayList();
    }

    /**
     * Only the page's next option in order is right: it is marked as used, its text appended, and
     * once every option on the current page is answered it moves to the next page. After the last
     * page, it resets to page 0, plays the success sound and starts ClearTextStep. Any other word
     * counts as wrong, plays the failure sound and restarts the page from the text saved at its
     * start.
     */
    public final void answerQuestion(final PuzzleWordState puzzleWordState, Context context) {
        MutableStateFlow liveValue = this.uiState;
        // Labels are compared, not tiles, so two options with the same label are interchangeable.
        if (!Intrinsics.areEqual(puzzleWordState.meaning.label, ((Options) this.pageOptions.get(answeredInPage)).label)) {
            this.totalCount++;
            playSound(context, false);
            // loadNextPage then reloads the same page, reshuffling the tiles, giving them new ids
            // and setting answeredInPage back to 0, so the page is redone from its first option.
            liveValue.setValue(PuzzleUiState.copy((PuzzleUiState) liveValue.getValue(), null, 0, 0, this.savedText, null, false, 0, true, false, 375));
            loadNextPage();
            return;
        }
        answeredInPage++;
        Iterable iterable = ((PuzzleUiState) liveValue.getValue()).scrambledWords;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Only the tapped tile, found by its random id, is marked used; the rest are kept as they
        // are.
        for (Object obj : iterable) {
            PuzzleWordState wordState = (PuzzleWordState) obj;
            if (Intrinsics.areEqual(wordState.id, puzzleWordState.id)) {
                wordState = PuzzleWordState.copy(wordState, true);
            }
            arrayList.add(wordState);
        }
        Options options = puzzleWordState.meaning;
        String str = options.label;
        if (str == null) {
            str = "";
        }
        String str2 = ((PuzzleUiState) liveValue.getValue()).formedText;
        String strC;
        // Example: formed text "A" and label "B" give "A B" for type 50, "A B..." for 51 and "A
        // ...B" for 52; since the text starts empty, every result begins with a space.
        switch (this.quizType) {
            case 50:
                strC = str2 + " " + str;
                break;
            case 51:
                strC = str2 + " " + str + "...";
                break;
            case 52:
                strC = str2 + " ..." + str;
                break;
            default:
                strC = str2 + " " + str;
                break;
        }
        PuzzleUiState puzzleUiStateCopy = PuzzleUiState.copy((PuzzleUiState) liveValue.getValue(), null, 0, 0, strC, arrayList, false, 0, false, false, 359);
        liveValue.getClass();
        liveValue.setValue(puzzleUiStateCopy);
        // With 37 options in three pages, finishing page 0 or 1 moves on, and finishing page 2
        // ends the item.
        if (answeredInPage >= this.pageOptions.size()) {
            int i3 = this.currentPage;
            int i4 = this.pageCount;
            if (i3 < i4 - 1) {
                this.currentPage++;
                this.savedText = ((PuzzleUiState) liveValue.getValue()).formedText;
                loadNextPage();
            } else {
                // currentPage returns to 0 before the success sound; ClearTextStep runs in
                // viewModelScope, so it is cancelled along with the view model.
                this.currentPage = 0;
                playSound(context, true);
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> ClearTextStepKt.ClearTextStep(this, (Continuation) continuation));
            }
        }
    }

    public final void loadNextPage() {
        // A single page uses the whole option list as it is.
        if (this.pageCount == 1) {
            this.pageOptions = (List) this.allOptions;
        } else {
            // options are shown in pages of 15
            int i2 = this.currentPage;
            // Example: 37 options on page 2 give start 30 and end 45, clipped to 37, so
            // subList(30, 37) holds 7 options; a start at or past the end leaves everything
            // unchanged.
            int i3 = i2 * 15;
            int i4 = 15 + i3;
            if (i4 > ((List) this.allOptions).size()) {
                i4 = ((List) this.allOptions).size();
            }
            if (i3 >= ((List) this.allOptions).size()) {
                return;
            } else {
                this.pageOptions = ((List) this.allOptions).subList(i3, i4);
            }
        }
        this.answeredInPage = 0;
        MutableStateFlow liveValue = this.uiState;
        this.savedText = ((PuzzleUiState) liveValue.getValue()).formedText;
        // The copy is shuffled so pageOptions keeps the answer order while the tiles appear mixed.
        ArrayList arrayList = new ArrayList(this.pageOptions);
        Collections.shuffle(arrayList);
        int size = CollectionsKt.collectionSizeOrDefault(arrayList, 10);
        ArrayList arrayList2 = new ArrayList(size);
        for (Options options : (ArrayList<Options>) arrayList) {
            // A fresh UUID per tile lets answerQuestion tell apart tiles whose options are equal.
            String string = UUID.randomUUID().toString();
            arrayList2.add(new PuzzleWordState(options, false, string));
        }
        PuzzleUiState puzzleUiStateCopy = PuzzleUiState.copy((PuzzleUiState) liveValue.getValue(), null, 0, 0, null, arrayList2, false, 0, false, false, 495);
        liveValue.setValue(puzzleUiStateCopy);
    }

    public final void markFinished() {
        // Stops the countdown before flagging the state finished, so no further ticks arrive after
        // the end.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MutableStateFlow liveValue = this.uiState;
        PuzzleUiState puzzleUiStateCopy = PuzzleUiState.copy((PuzzleUiState) liveValue.getValue(), null, 0, 0, null, null, false, 0, false, true, 255);
        liveValue.getClass();
        liveValue.setValue(puzzleUiStateCopy);
    }

    public final void playSound(Context context, boolean z2) {
        // Muting is read from the current UI state on each call.
        if (((PuzzleUiState) this.uiState.getValue()).isMuted) {
            return;
        }
        // Any exception from creating or starting the player is printed and dropped, so a sound
        // failure never stops the answer handling.
        try {
            MediaPlayer mediaPlayerCreate = MediaPlayer.create(context, z2 ? R.raw.canswer : R.raw.fanswer);
            mediaPlayerCreate.setOnCompletionListener(new ReleasePlayerListener(4));
            mediaPlayerCreate.start();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void showQuestion(int i2) {
        // An index at or past the end of questions finishes the quiz instead of showing anything.
        if (i2 >= this.questions.size()) {
            markFinished();
            return;
        }
        this.currentIndex = i2;
        Object obj = this.questions.get(i2);
        QuizItem quizItem = (QuizItem) obj;
        int i3 = this.quizType;
        // Type 50 loads options by the item's level; types 51 and 52 use the start and end ids of
        // quizDetails.
        if (i3 == 50) {
            AppDatabaseHelper appDatabaseHelper = this.cdb;
            if (appDatabaseHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cdb");
                throw null;
            }
            this.allOptions = appDatabaseHelper.getSearchPairs(quizItem.level);
        } else if (i3 == 51) {
            AppDatabaseHelper appDatabaseHelper2 = this.cdb;
            if (appDatabaseHelper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cdb");
                throw null;
            }
            QuizDetails quizDetails = this.quizDetails;
            int startId = quizDetails.getStartId();
            QuizDetails quizDetails2 = this.quizDetails;
            this.allOptions = appDatabaseHelper2.getSearchPairsInRange(startId, quizDetails2.getEndId());
        } else if (i3 == 52) {
            AppDatabaseHelper appDatabaseHelper3 = this.cdb;
            if (appDatabaseHelper3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cdb");
                throw null;
            }
            QuizDetails quizDetails3 = this.quizDetails;
            int startId2 = quizDetails3.getStartId();
            QuizDetails quizDetails4 = this.quizDetails;
            this.allOptions = appDatabaseHelper3.getSearchWordsInRange(startId2, quizDetails4.getEndId());
        } else {
            this.allOptions = CollectionsKt.emptyList();
        }
        int i4 = this.quizType;
        String str = "";
        // Type 50 prompts with the item title appended; types other than 50, 51 and 52 get an
        // empty prompt.
        if (i4 != 50) {
            if (i4 == 51) {
                str = "\u0627\u0628\u062a\u062f\u0627\u06cc \u0622\u06cc\u0627\u062a \u0631\u0627 \u0628\u0647 \u062a\u0631\u062a\u06cc\u0628 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f";
            } else if (i4 == 52) {
                str = "\u0627\u0646\u062a\u0647\u0627\u06cc \u0622\u06cc\u0627\u062a \u0631\u0627 \u0628\u0647 \u062a\u0631\u062a\u06cc\u0628 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f";
            }
        } else {
            str = "\u0622\u06cc\u0647 \u0632\u06cc\u0631 \u0631\u0627 \u0645\u0631\u062a\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f  ( "
                    + quizItem.title + " ) ";
        }
        MutableStateFlow liveValue = this.uiState;
        // The state gets the prompt, the one-based index i2 + 1 and an empty formed text;
        // savedText is cleared to match.
        PuzzleUiState puzzleUiStateCopy = PuzzleUiState.copy((PuzzleUiState) liveValue.getValue(), str, i2 + 1, 0, "", null, false, 0, false, false, 116);
        liveValue.getClass();
        liveValue.setValue(puzzleUiStateCopy);
        this.savedText = "";
        // up to 20 options fit on one page, more are split into pages of 15
        if (((List) this.allOptions).size() <= 20) {
            this.pageCount = 1;
            this.currentPage = 0;
        } else {
            // Example: 21 options give 21 / 15 = 1 with remainder 6, so 2 pages; 37 give 2 with
            // remainder 7, so 3 pages; exactly 20 still stays on one page.
            this.pageCount = ((List) this.allOptions).size() / 15;
            if (((List) this.allOptions).size() % 15 > 0) {
                this.pageCount++;
            }
            this.currentPage = 0;
        }
        // Fills the tiles of the first page.
        loadNextPage();
    }

    public final void startTimer(long j2) {
        // Any running timer is cancelled first so only one counts down; timeState starts at the
        // full duration j2.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MutableStateFlow liveValue = this.timeState;
        liveValue.getClass();
        liveValue.setValue(Long.valueOf(j2));
        this.timer = new QuizCountdownTimer2(this, j2, j2, 3).start();
    }

    @Override
    protected void onCleared() {
        // Cancelling here keeps the timer from calling back into a cleared view model.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onCleared();
    }
}
