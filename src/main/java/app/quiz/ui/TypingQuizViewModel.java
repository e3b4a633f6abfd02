/*
 * Drives a typing quiz in which the user types the hidden words of each question letter by letter.
 * State lives in MutableStateFlow fields, each exposed to the UI as a read-only StateFlow, plus
 * plain fields for the current word list, the positions to type and a cursor into them.
 * loadQuestion fetches a question's words from the database and marks which positions must be
 * typed according to mode. onCharTyped grows typedText for the word at the cursor and hands a
 * complete word to AnswerEvaluator, and rebuildDisplayText redraws the whole word sequence after
 * each change. advanceQuestion scores the question and launches NextQuestionSuspend.
 */
package app.quiz.ui;

import android.content.Context;
import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.listeners.AdScheduler;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.Utils.QuizResult;
import app.model.Options;
import androidx.compose.ui.graphics.ColorKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModel;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.text.AnnotatedString;
import app.util.ComposeInterop;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import app.util.FilterMapper;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

public final class TypingQuizViewModel extends ViewModel {

    public final MutableStateFlow timerText = StateFlowKt.MutableStateFlow("00:00");
    public final StateFlow timerTextState = FlowKt.asStateFlow(timerText);
    public final MutableStateFlow questionIndex = StateFlowKt.MutableStateFlow(0);
    public final StateFlow questionIndexState = FlowKt.asStateFlow(questionIndex);
    public final MutableStateFlow answerText = StateFlowKt.MutableStateFlow("");
    public final StateFlow answerTextState = FlowKt.asStateFlow(answerText);
    public final MutableStateFlow progressText = StateFlowKt.MutableStateFlow("0 / 0");
    public final StateFlow progressTextState = FlowKt.asStateFlow(progressText);

    public final MutableStateFlow typedText = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow displayText = StateFlowKt.MutableStateFlow(new AnnotatedString.Builder("").toAnnotatedString());
    public final StateFlow displayTextState = FlowKt.asStateFlow(displayText);

    /**
     * -1 means no countdown; the quiz loader sets it to the total milliseconds when the quiz is
     * timed.
     */
    public final MutableStateFlow elapsedTime = StateFlowKt.MutableStateFlow(-1L);
    public final StateFlow elapsedTimeState = FlowKt.asStateFlow(elapsedTime);

    public final MutableStateFlow<Boolean> isEnabled = StateFlowKt.MutableStateFlow(true);
    public final StateFlow isEnabledState = FlowKt.asStateFlow(isEnabled);

    {
        // created but never stored
        StateFlowKt.MutableStateFlow(true);
    }

    // set once every question has been shown
    public final MutableStateFlow isFinished = StateFlowKt.MutableStateFlow(false);
    public final StateFlow isFinishedState = FlowKt.asStateFlow(isFinished);

    /**
     * advanceQuestion increments these two counters in every mode except 82.
     */
    public final MutableStateFlow<Integer> correctCount = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow<Integer> wrongCount = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow limit = StateFlowKt.MutableStateFlow(5);
    public final StateFlow limitState = FlowKt.asStateFlow(limit);
    public final MutableStateFlow skipCount = StateFlowKt.MutableStateFlow(0);

    /**
     * Colours the active word in rebuildDisplayText; loadQuestion resets it to NONE for each new
     * question.
     */
    public AnswerState answerState = AnswerState.NONE;
    public CountDownTimer timer;

    public QuizDetails resultState;
    public ArrayList<QuizItem> questionList = new ArrayList<>();
    /**
     * Each word's repeat field records its state: loadQuestion sets 1 for words not asked and 2
     * for words to type, and advanceQuestion treats 3 as answered correctly.
     */
    public List<Options> wordList = CollectionsKt.emptyList();
    /**
     * Indexes into wordList of the words to type, in typing order; cursor points into this list,
     * not into wordList.
     */
    public final ArrayList<Integer> answerPositions = new ArrayList<>();
    /**
     * While true, onCharTyped drops every keystroke; loadQuestion clears it.
     */
    public boolean inputLocked;
    public int cursor;
    public int mode;
    /**
     * Number of words that modes 80 and 81 ask for.
     */
    public int count;
    public boolean isRunning;

    // ========================================================================
    // Quiz progression
    // ========================================================================

    public static final void advanceQuestion(TypingQuizViewModel viewModel, Context context) {
        // Starts true, so a question with no asked positions counts as correct.
        boolean isFullyCorrect = true;

        // the question counts as correct only if every asked word reached state 3
        for (Object next : viewModel.answerPositions) {
            int index = ((Number) next).intValue();
            // Any asked word whose repeat is not 3 ends the loop and marks the question incorrect.
            if (((Options) ((List) viewModel.wordList).get(index)).repeat == 3) continue;
            isFullyCorrect = false;
            break;
        }

        int currentIndex = ((Number) viewModel.questionIndex.getValue()).intValue();
        // Writes 1 or 0 into the current question's status; questionIndex must point at an
        // existing entry or get throws IndexOutOfBoundsException.
        viewModel.questionList.get(currentIndex).status = isFullyCorrect ? 1 : 0;

        // Mode 82 records the status but leaves both counters untouched.
        if (viewModel.mode != 82) {
            if (isFullyCorrect) {
                MutableStateFlow correctCount = viewModel.correctCount;
                correctCount.setValue(((Number) correctCount.getValue()).intValue() + 1);
            } else {
                MutableStateFlow wrongCount = viewModel.wrongCount;
                wrongCount.setValue(((Number) wrongCount.getValue()).intValue() + 1);
            }
        }

        // Moving to the next question runs in a coroutine on the view model scope, so it is
        // cancelled if the view model is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new NextQuestionSuspend(viewModel, context, null));
    }

    public static final void finishQuiz(TypingQuizViewModel viewModel, Context context, boolean fullyCorrect) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        // The sound plays on the IO dispatcher, and fullyCorrect is passed through to
        // PlayFeedbackSound.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new PlayFeedbackSound(context, null, fullyCorrect));
    }

    @Override
    public final void onCleared() {
        // Cancelling stops countdown ticks after the view model is gone; a null timer means the
        // quiz was untimed.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) countDownTimer.cancel();
    }

    // ========================================================================
    // Load question
    // ========================================================================

    public final void loadQuestion(Context context, int index) {
        // An index at or past the end marks the quiz finished instead of loading; a negative index
        // is not caught here and get would throw.
        if (index >= questionList.size()) {
            isFinished.setValue(Boolean.TRUE);
            return;
        }
        String databaseName = AppDatabaseHelper.DB_NAME;
        // The content database is prepared and opened before getSearchWords is called on the
        // shared helper instance.
        HifzHelpers.ensureContentDatabase(context);
        AppDatabaseHelper instance = AppDatabaseHelper.instance;
        instance.ensureDatabaseOpen();
        QuizItem question = questionList.get(index);
        // Replaces wordList with the words for the question's level; every later step indexes this
        // list.
        wordList = instance.getSearchWords(question.level);
        String title = question.title;
        String text = question.text;
        // For title "A" and text "B" the answer text reads "A ( B )".
        answerText.setValue(title + " ( " + text + " )");
        // Positions and word states are reset first, so nothing from the previous question stays
        // marked.
        answerPositions.clear();
        Iterator iterator = ((Iterable) wordList).iterator();
        while (iterator.hasNext()) {
            ((Options) iterator.next()).repeat = 1;
        }
        // 80: first words, 81: last words, 82: all words, 83: one random word, otherwise all words
        switch (mode) {
            case 80: {
                // count is capped by the number of words: with count 3 and 10 words, positions 0,
                // 1 and 2 are asked, and a count of 0 or below asks none.
                int minStart = Math.min(count, ((List) wordList).size());
                for (int i = 0; i < minStart; i++) {
                    ((Options) ((List) wordList).get(i)).repeat = 2;
                    answerPositions.add(i);
                }
                break;
            }
            case 81: {
                // Walks back from the end: with count 3 and 10 words the positions are 9, 8, 7,
                // and the user types them in that order.
                int minEnd = Math.min(count, ((List) wordList).size());
                for (int i = 0; i < minEnd; i++) {
                    int reverseIndex = (((List) wordList).size() - i) - 1;
                    if (reverseIndex >= 0) {
                        ((Options) ((List) wordList).get(reverseIndex)).repeat = 2;
                        answerPositions.add(reverseIndex);
                    }
                }
                break;
            }
            // Asks every word, as the default branch does; mode 82 differs only in
            // advanceQuestion, which leaves the counters alone.
            case 82: {
                Iterator iterator3 = ((Iterable) wordList).iterator();
                int position = 0;
                while (iterator3.hasNext()) {
                    Options word = (Options) iterator3.next();
                    int index3 = position + 1;
                    word.repeat = 2;
                    answerPositions.add(position);
                    position = index3;
                }
                break;
            }
            case 83: {
                // nextInt needs a positive bound, so this mode requires at least one word; an
                // empty list makes nextInt throw IllegalArgumentException.
                int nextInt = new Random().nextInt(((List) wordList).size());
                ((Options) ((List) wordList).get(nextInt)).repeat = 2;
                answerPositions.add(nextInt);
                break;
            }
            default: {
                Iterator iterator2 = ((Iterable) wordList).iterator();
                int position = 0;
                while (iterator2.hasNext()) {
                    Options word = (Options) iterator2.next();
                    int index2 = position + 1;
                    word.repeat = 2;
                    answerPositions.add(position);
                    position = index2;
                }
                break;
            }
        }
        // These resets must come before the two rebuild calls, which read cursor, typedText and
        // answerState.
        cursor = 0;
        typedText.setValue("");
        inputLocked = false;
        answerState = AnswerState.NONE;
        rebuildDisplayText();
        updateProgressText();
    }

    // ========================================================================
    // Typing input handling
    // ========================================================================

    public final void onCharTyped(char c, Context context) {
        // Keystrokes are ignored once the quiz is finished, while input is locked, or after every
        // asked word has been typed.
        if ((Boolean) isFinished.getValue()) return;
        if (inputLocked) {
            return;
        }
        if (cursor >= answerPositions.size()) {
            return;
        }
        int selectedIndex = answerPositions.get(cursor).intValue();
        Options selectedWord = (Options) ((List) wordList).get(selectedIndex);
        String tag = selectedWord.tag;
        // The expected answer is tag, then category, then an empty string; with an empty answer no
        // character is ever accepted.
        if (tag == null) {
            tag = selectedWord.category;
            if (tag == null) tag = "";
        }
        StringBuilder sb = new StringBuilder();
        String str = sb.append((String) typedText.getValue()).append(c).toString();
        // A character is accepted only while the result stays within the answer length. Letters
        // are not compared here, so a wrong letter is still accepted and judged later. Characters
        // beyond the length are dropped with no sound.
        if (str.length() <= tag.length()) {
            typedText.setValue(str);
            // Each accepted character plays the tick sound before the progress text updates.
            AdScheduler.playSound(context, FeedbackSound.TICK);
            updateProgressText();
            // For tag "abc", typing "ab" and then "c" reaches length 3 and launches
            // AnswerEvaluator with "abc" and the word; shorter input only redraws the display.
            if (str.length() == tag.length()) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (Function2) (scope, continuation) -> AnswerEvaluatorKt.AnswerEvaluator(this, str, selectedWord, context, (Continuation) continuation));
            } else {
                rebuildDisplayText();
            }
        }
        return;
    }

    // ========================================================================
    // UI helpers
    // ========================================================================

    public final void updateProgressText() {
        // Shows typed length over answer length for the active word, e.g. "2 / 5"; once cursor is
        // past the last position the text is empty.
        if (cursor < answerPositions.size()) {
            int selectedIndex = answerPositions.get(cursor).intValue();
            Options choice = (Options) ((List) wordList).get(selectedIndex);
            String string = choice.tag;
            if (string == null) {
                String string2 = choice.category;
                string = string2 != null ? string2 : "";
            }
            progressText.setValue(((String) typedText.getValue()).length() + " / " + string.length());
        } else progressText.setValue("");

    }

    public final void rebuildDisplayText() {
        // Rebuilt from scratch on every call; each word adds its styled run and then two spaces.
        AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
        // right-to-left mark
        builder.append("\u200f");
        Iterator iterator = ((Iterable) wordList).iterator();
        int position = 0;
        while (iterator.hasNext()) {
            Options word = (Options) iterator.next();
            int index = position + 1;
            // Words not asked in this question show their full label in one fixed colour.
            if (!answerPositions.contains(position)) {
                int pushedIndex = builder.pushStyle(ComposeInterop.SpanStyle(ColorKt.Color(0xFF444444L)));
                // pushStyle and pop sit in try/finally so the style stack stays balanced even if
                // append throws.
                try {
                    builder.append(word.label);
                } finally {
                    builder.pop(pushedIndex);
                }
            } else {
                int repeat = word.repeat;
                int mappedState;
                // repeat 0 skips the lookup and gives -1; other values go through
                // FilterMapper.ordinal and the SoundIconMapping table, whose entries are 1, 2 or
                // 0.
                if (repeat == 0) {
                    mappedState = -1;
                } else {
                    mappedState = SoundIconMapping.$SwitchMap$app$quiz$ui2$QuizStage[FilterMapper.ordinal(repeat)];
                }
                // States 1 and 2 reveal the full label, in colorOnSurface and colorBackground
                // respectively; any other state hides the word or shows it partly typed.
                if (mappedState == 1) {
                    int pushedIndex = builder.pushStyle(ComposeInterop.SpanStyle(QuizThemeColors.colorOnSurface));
                    try {
                        builder.append(word.label);
                    } finally {
                        builder.pop(pushedIndex);
                    }
                } else if (mappedState == 2) {
                    int pushedIndex = builder.pushStyle(ComposeInterop.SpanStyle(QuizThemeColors.colorBackground));
                    try {
                        builder.append(word.label);
                    } finally {
                        builder.pop(pushedIndex);
                    }
                } else {
                    String tag = word.tag;
                    if (tag == null) {
                        tag = word.category;
                        if (tag == null) {
                            tag = "";
                        }
                    }
                    // getOrNull returns null once cursor is past the last position, and then every
                    // remaining asked word is drawn as blanks.
                    Integer current = (Integer) CollectionsKt.getOrNull(answerPositions, cursor);
                    if (current == null || current.intValue() != position) {
                        // not the word being typed: one blank per letter
                        int length = tag.length();
                        int pushedIndex = builder.pushStyle(ComposeInterop.SpanStyle(ColorKt.Color(0xFFCCCCCCL)));
                        try {
                            for (int i = 0; i < length; i++) {
                                builder.append(" _ ");
                            }
                        } finally {
                            builder.pop(pushedIndex);
                        }
                    } else {
                        String typed = (String) typedText.getValue();
                        long color;
                        // Maps answerState to the active word's colour; the default branch throws
                        // NoWhenBranchMatchedException for any value outside the four cases.
                        switch (answerState) {
                            case NONE:
                                color = QuizThemeColors.colorSecondary;
                                break;
                            case SUCCESS:
                                color = QuizThemeColors.colorOnSurface;
                                break;
                            case ERROR:
                                color = QuizThemeColors.colorBackground;
                                break;
                            case SKIPPED:
                                color = QuizThemeColors.colorError;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // A skipped word shows its whole label in the skipped colour instead of
                        // the typed letters.
                        if (answerState == AnswerState.SKIPPED) {
                            int pushedIndex = builder.pushStyle(ComposeInterop.SpanStyle(color));
                            try {
                                builder.append(word.label);
                            } finally {
                                builder.pop(pushedIndex);
                            }
                        } else {
                            // typed letters first, blanks for the rest
                            int length = tag.length();
                            // For a four-letter answer with typed "ab", this yields a and b in the
                            // answer colour, then two blanks in a fixed colour.
                            for (int i3 = 0; i3 < length; i3++) {
                                if (i3 < typed.length()) {
                                    int pushedIndex = builder.pushStyle(ComposeInterop.SpanStyle(color));
                                    try {
                                        builder.append(String.valueOf(typed.charAt(i3)));
                                    } finally {
                                        builder.pop(pushedIndex);
                                    }
                                } else {
                                    int pushedIndex = builder.pushStyle(ComposeInterop.SpanStyle(ColorKt.Color(0xFF888888L)));
                                    try {
                                        builder.append(" _ ");
                                    } finally {
                                        builder.pop(pushedIndex);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            builder.append("  ");
            position = index;
        }
        AnnotatedString annotatedString = builder.toAnnotatedString();
        // Publishing the new AnnotatedString through displayText lets UI collectors of
        // displayTextState redraw.
        displayText.setValue(annotatedString);
    }
}
