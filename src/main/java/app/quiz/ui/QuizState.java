/*
 * Drives a typed-answer quiz over a list of Options: shownIndices picks the asked words, and
 * currentIndex walks through them. Characters enter through onCharTyped, which grows the typed
 * text, plays a tick and refreshes the "typed / length" status. It then either launches
 * AnswerCheckStep once the answer's length is reached or redraws the styled feedback through
 * rebuildDisplay. The feedback has two layouts chosen by activeKey: only the asked words as
 * tatweel runs, or every word with the asked ones hidden. Observable values live in
 * MutableStateFlows, most of them paired with a read-only StateFlow, and all coroutines launch in
 * the supplied scope.
 */
package app.quiz.ui;

import android.content.Context;

import app.listeners.AdScheduler;
import app.model.Options;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.compose.ui.graphics.ColorKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.text.AnnotatedString;
import app.util.ComposeInterop;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import app.util.FilterMapper;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

/**
 * State of a typed-answer quiz: the typed text, progress and the styled text
 * that shows the words and the hidden answers.
 */
public final class QuizState {
    public final QuizDetails settings;
    public final CoroutineScope scope;
    /**
     * Each State/Flow pair holds one value: this class writes the mutable side, and readers get
     * the asStateFlow view.
     */
    public final MutableStateFlow typedState;
    public final StateFlow typedFlow;
    public final MutableStateFlow hintState;
    public final StateFlow hintFlow;
    /**
     * Holds "typed / answer length" for the current word, starting at "0 / 0", and is set empty
     * once currentIndex has passed every asked word.
     */
    public final MutableStateFlow statusState;
    public final StateFlow statusFlow;
    /**
     * The characters typed so far for the current word; it never grows longer than the answer,
     * since onCharTyped rejects any extra character.
     */
    public final MutableStateFlow typedTextState;
    /**
     * The styled line that rebuildDisplay publishes; it starts as an empty AnnotatedString.
     */
    public final MutableStateFlow feedbackState;
    public final StateFlow feedbackFlow;
    /**
     * Starts at the settings' help count.
     */
    public final MutableStateFlow wordsState;
    public final StateFlow wordsFlow;
    public final MutableStateFlow visibleState;
    /**
     * A position in shownIndices, not in questions: the asked word is
     * questions[shownIndices[currentIndex]].
     */
    public int currentIndex;
    public int wrongCount;
    public int level;
    public boolean isPaused;
    public boolean isStarted;
    public boolean isFinished;
    /**
     * Chooses the rebuildDisplay layout; the initial 83 is one of the navigation keys, so the
     * tatweel layout is the default.
     */
    public int activeKey;
    /**
     * Colours only the current word, by its ordinal; SKIPPED also replaces the typed letters with
     * the whole word's run or label.
     */
    public AnswerState mode;
    public QuizStepAction3 timerJob;
    public List<Options> questions;
    /**
     * Indices into questions of the words being asked, in asking order; a duplicate would draw its
     * word twice in the tatweel layout.
     */
    public final ArrayList shownIndices;

    /**
     * Only settings and scope come from outside; everything else starts empty or at its default,
     * and questions stays an empty list until it is assigned.
     */
    public QuizState(QuizDetails quizDetails, CoroutineScope scopeProvider) {
        this.settings = quizDetails;
        this.scope = scopeProvider;
        this.typedState = StateFlowKt.MutableStateFlow("");
        this.typedFlow = FlowKt.asStateFlow(this.typedState);
        this.hintState = StateFlowKt.MutableStateFlow("");
        this.hintFlow = FlowKt.asStateFlow(this.hintState);
        this.statusState = StateFlowKt.MutableStateFlow("0 / 0");
        this.statusFlow = FlowKt.asStateFlow(this.statusState);
        this.typedTextState = StateFlowKt.MutableStateFlow("");
        this.feedbackState = StateFlowKt.MutableStateFlow(new AnnotatedString.Builder("").toAnnotatedString());
        this.feedbackFlow = FlowKt.asStateFlow(this.feedbackState);
        this.wordsState = StateFlowKt.MutableStateFlow(quizDetails.getHelpCount());
        this.wordsFlow = FlowKt.asStateFlow(this.wordsState);
        this.visibleState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.questions = CollectionsKt.emptyList();
        this.shownIndices = new ArrayList<>();
        this.mode = AnswerState.NONE;
        this.activeKey = 83;
        this.level = 1;
    }

    /**
     * Launches PlayAnswerSoundCoroutine on the IO dispatcher in the quiz's scope and returns at
     * once; z is passed through to it unchanged.
     */
    public static final void playAnswerSound(QuizState quizState, Context context, boolean z) {
        CoroutineDispatcher mainDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        PlayAnswerSoundCoroutine playAnswerSoundCoroutine = new PlayAnswerSoundCoroutine(context, null, z);
        BuildersKt.launch(quizState.scope, ioDispatcher, CoroutineStart.DEFAULT, playAnswerSoundCoroutine);
    }

    public final boolean isNavigationKey() {
        // Example: activeKey 81 is in the list, so the tatweel layout is used; any other key gives
        // the full-word layout.
        return CollectionsKt.listOf(new Integer[]{80, 81, 83}).contains(this.activeKey);
    }

    public final void beginQuiz() {
        // A second call does nothing, so CancelTimerCoroutine is launched at most once per
        // instance, on the main dispatcher.
        if (this.isStarted) {
            return;
        }
        this.isStarted = true;
        CoroutineDispatcher mainDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher dispatcher = Dispatchers.getMain();
        CancelTimerCoroutine cancelTimerCoroutine = new CancelTimerCoroutine(this, null);
        BuildersKt.launch(this.scope, dispatcher, CoroutineStart.DEFAULT, cancelTimerCoroutine);
    }

    public final void onCharTyped(char c, Context context) {
        // Typing is ignored while paused, after the end, or once currentIndex has passed the last
        // asked word.
        if (this.isPaused || this.isFinished || this.currentIndex >= this.shownIndices.size()) {
            return;
        }
        Object obj = this.questions;
        Object index = this.shownIndices.get(this.currentIndex);
        Options question = (Options) ((List) obj).get(((Number) index).intValue());
        // The expected answer is tag, then category, then "" when both are null.
        String answer = question.tag;
        if (answer == null) {
            answer = question.category;
            if (answer == null) {
                answer = "";
            }
        }
        String typed = (String) this.typedTextState.getValue() + c;
        // Rejects a character that would overrun the answer. With an empty answer even the first
        // character is rejected, so such a word cannot be typed at all.
        if (typed.length() > answer.length()) {
            return;
        }
        this.typedTextState.setValue(typed);
        AdScheduler.playSound(context, FeedbackSound.TICK);
        updateProgress();
        // Example: with a 4-character answer, "abc" plus one more character gives length 4, so the
        // check runs; with 3 characters the display is redrawn instead. The full-length branch
        // does not call rebuildDisplay here.
        if (typed.length() == answer.length()) {
            // The lambda captures this exact typed string and question, so the check sees the full
            // answer as typed; it runs in the scope's own context.
            Function2 answerCheckStep = (scope, continuation) -> AnswerCheckStepKt.AnswerCheckStep(this, typed, question, context, (Continuation) continuation);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, answerCheckStep);
        } else {
            rebuildDisplay();
        }
    }

    /**
     * Reads the answer with the same tag-then-category fallback as onCharTyped, so the status
     * length matches the limit that typing enforces.
     */
    public final void updateProgress() {
        String str = "";
        // Example: 2 characters typed of a 5-character answer sets "2 / 5"; a null tag and
        // category count as length 0.
        if (this.currentIndex < this.shownIndices.size()) {
            Object questions2 = this.questions;
            Object index = this.shownIndices.get(this.currentIndex);
            Options question = (Options) ((List) questions2).get(((Number) index).intValue());
            String tag = question.tag;
            if (tag == null) {
                String category = question.category;
                if (category != null) {
                    str = category;
                }
            } else {
                str = tag;
            }
            this.statusState.setValue(((String) this.typedTextState.getValue()).length() + " / " + str.length());
            return;
        }
        // Past the last asked word the status is cleared to an empty string.
        this.statusState.setValue("");
    }

    /**
     * Builds the whole feedback line from scratch and publishes it with a single setValue, so
     * readers never see a half-built line.
     */
    public final void rebuildDisplay() {
        if (isNavigationKey()) {
            // Only the asked words are shown; unanswered letters are drawn as tatweels.
            AnnotatedString.Builder annotatedStringBuilder = new AnnotatedString.Builder(16);
            // A leading right-to-left mark makes the line's base direction right-to-left even when
            // it starts with a neutral character.
            annotatedStringBuilder.append("\u200f");
            int i2 = 0;
            for (Object obj : this.shownIndices) {
                int i3 = i2 + 1;
                // Throws if the running index overflows int.
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int questionIndex = ((Number) obj).intValue();
                // Four spaces go between words, never before the first one.
                if (i2 > 0) {
                    annotatedStringBuilder.append("    ");
                }
                Options question = (Options) ((List) this.questions).get(questionIndex);
                String str = question.tag;
                if (str == null) {
                    str = question.category;
                    if (str == null) {
                        str = "";
                    }
                }
                int repeat = question.repeat;
                // repeat 0 gives -1, which falls to the per-word branch. Any other value is mapped
                // through SoundIconMapping, and only results 1 and 2 use a fixed theme colour.
                int state = repeat == 0 ? -1 : SoundIconMapping.$SwitchMap$app$quiz$ui2$QuizStage[FilterMapper.ordinal(repeat)];
                if (state == 1) {
                    int styleIndex = annotatedStringBuilder.pushStyle(ComposeInterop.SpanStyle(QuizThemeColors.colorOnSurface));
                    try {
                        int length = str.length();
                        // At least one tatweel is drawn, so even an empty answer keeps a visible
                        // placeholder.
                        if (length < 1) {
                            length = 1;
                        }
                        for (int i5 = 0; i5 < length; i5++) {
                            annotatedStringBuilder.append("\u0640");
                        }
                    } finally {
                        annotatedStringBuilder.pop(styleIndex);
                    }
                } else if (state == 2) {
                    int styleIndex = annotatedStringBuilder.pushStyle(ComposeInterop.SpanStyle(QuizThemeColors.colorBackground));
                    try {
                        int length = str.length();
                        if (length < 1) {
                            length = 1;
                        }
                        for (int i5 = 0; i5 < length; i5++) {
                            annotatedStringBuilder.append("\u0640");
                        }
                    } finally {
                        annotatedStringBuilder.pop(styleIndex);
                    }
                } else {
                    Integer current = (Integer) CollectionsKt.getOrNull(this.shownIndices, this.currentIndex);
                    // Words other than the current one show only their length, in tatweels of a
                    // fixed colour.
                    if (current == null || current.intValue() != questionIndex) {
                        int styleIndex = annotatedStringBuilder.pushStyle(ComposeInterop.SpanStyle(ColorKt.Color(4292927712L)));
                        try {
                            int length = str.length();
                            if (length < 1) {
                                length = 1;
                            }
                            for (int i5 = 0; i5 < length; i5++) {
                                annotatedStringBuilder.append("\u0640");
                            }
                        } finally {
                            annotatedStringBuilder.pop(styleIndex);
                        }
                    } else {
                        String typed = (String) this.typedTextState.getValue();
                        // Ordinals 0 to 3 pick the current word's colour; any other ordinal
                        // throws.
                        int ordinal = this.mode.ordinal();
                        long color;
                        if (ordinal == 0) {
                            color = QuizThemeColors.colorSecondary;
                        } else if (ordinal == 1) {
                            color = QuizThemeColors.colorOnSurface;
                        } else if (ordinal == 2) {
                            color = QuizThemeColors.colorBackground;
                        } else if (ordinal == 3) {
                            color = QuizThemeColors.colorError;
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        // A skipped word shows a full tatweel run in the mode colour instead of
                        // the typed letters.
                        if (this.mode == AnswerState.SKIPPED) {
                            int styleIndex = annotatedStringBuilder.pushStyle(ComposeInterop.SpanStyle(color));
                            try {
                                int length = str.length();
                                if (length < 1) {
                                    length = 1;
                                }
                                for (int i5 = 0; i5 < length; i5++) {
                                    annotatedStringBuilder.append("\u0640");
                                }
                            } finally {
                                annotatedStringBuilder.pop(styleIndex);
                            }
                        } else {
                            // Example: a 5-letter answer with "ab" typed gives two coloured
                            // letters, then three tatweels. Unlike the other runs, an empty answer
                            // draws nothing here.
                            int length = str.length();
                            for (int i5 = 0; i5 < length; i5++) {
                                if (i5 < typed.length()) {
                                    int styleIndex = annotatedStringBuilder.pushStyle(ComposeInterop.SpanStyle(color));
                                    try {
                                        annotatedStringBuilder.append(String.valueOf(typed.charAt(i5)));
                                    } finally {
                                        annotatedStringBuilder.pop(styleIndex);
                                    }
                                } else {
                                    int styleIndex = annotatedStringBuilder.pushStyle(ComposeInterop.SpanStyle(ColorKt.Color(4289773253L)));
                                    try {
                                        annotatedStringBuilder.append("\u0640");
                                    } finally {
                                        annotatedStringBuilder.pop(styleIndex);
                                    }
                                }
                            }
                        }
                    }
                }
                i2 = i3;
            }
            AnnotatedString annotatedString = annotatedStringBuilder.toAnnotatedString();
            this.feedbackState.setValue(annotatedString);
        } else {
            // All words are shown; the asked ones are hidden behind underscores until answered.
            AnnotatedString.Builder annotatedStringBuilder2 = new AnnotatedString.Builder(16);
            annotatedStringBuilder2.append("\u200f");
            // This layout walks every question by its index in questions, not only the asked ones.
            Iterator it = ((Iterable) this.questions).iterator();
            int i6 = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i7 = i6 + 1;
                if (i6 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Options question = (Options) next;
                // A word that is not asked is shown in full, as its label, in a fixed colour.
                // contains boxes i6 and scans shownIndices once for each word.
                if (!this.shownIndices.contains(i6)) {
                    int styleIndex = annotatedStringBuilder2.pushStyle(ComposeInterop.SpanStyle(ColorKt.Color(0xFF444444L)));
                    try {
                        annotatedStringBuilder2.append(question.label);
                    } finally {
                        annotatedStringBuilder2.pop(styleIndex);
                    }
                } else {
                    int repeat = question.repeat;
                    // Uses the same repeat mapping as the tatweel layout; states 1 and 2 show the
                    // full label in a fixed theme colour.
                    int state = repeat == 0 ? -1 : SoundIconMapping.$SwitchMap$app$quiz$ui2$QuizStage[FilterMapper.ordinal(repeat)];
                    if (state == 1) {
                        int styleIndex = annotatedStringBuilder2.pushStyle(ComposeInterop.SpanStyle(QuizThemeColors.colorOnSurface));
                        try {
                            annotatedStringBuilder2.append(question.label);
                        } finally {
                            annotatedStringBuilder2.pop(styleIndex);
                        }
                    } else if (state == 2) {
                        int styleIndex = annotatedStringBuilder2.pushStyle(ComposeInterop.SpanStyle(QuizThemeColors.colorBackground));
                        try {
                            annotatedStringBuilder2.append(question.label);
                        } finally {
                            annotatedStringBuilder2.pop(styleIndex);
                        }
                    } else {
                        String answer = question.tag;
                        if (answer == null) {
                            answer = question.category;
                            if (answer == null) {
                                answer = "";
                            }
                        }
                        Integer current = (Integer) CollectionsKt.getOrNull(this.shownIndices, this.currentIndex);
                        // A non-current asked word shows one " _ " per answer character, which
                        // reveals its length but not its letters; an empty answer shows nothing.
                        if (current == null || current.intValue() != i6) {
                            int length = answer.length();
                            for (int i9 = 0; i9 < length; i9++) {
                                int styleIndex = annotatedStringBuilder2.pushStyle(ComposeInterop.SpanStyle(ColorKt.Color(0xFFCCCCCCL)));
                                try {
                                    annotatedStringBuilder2.append(" _ ");
                                } finally {
                                    annotatedStringBuilder2.pop(styleIndex);
                                }
                            }
                        } else {
                            String typed = (String) this.typedTextState.getValue();
                            int ordinal = this.mode.ordinal();
                            long color;
                            if (ordinal == 0) {
                                color = QuizThemeColors.colorSecondary;
                            } else if (ordinal == 1) {
                                color = QuizThemeColors.colorOnSurface;
                            } else if (ordinal == 2) {
                                color = QuizThemeColors.colorBackground;
                            } else if (ordinal == 3) {
                                color = QuizThemeColors.colorError;
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                            // A skipped current word is revealed as its full label in the mode
                            // colour.
                            if (this.mode == AnswerState.SKIPPED) {
                                int styleIndex = annotatedStringBuilder2.pushStyle(ComposeInterop.SpanStyle(color));
                                try {
                                    annotatedStringBuilder2.append(question.label);
                                } finally {
                                    annotatedStringBuilder2.pop(styleIndex);
                                }
                            } else {
                                // Typed letters come first in the mode colour, then one " _ " for
                                // each remaining character. Example: a 4-letter answer with "a"
                                // typed gives that letter, then three underscores.
                                int length = answer.length();
                                for (int i10 = 0; i10 < length; i10++) {
                                    if (i10 < typed.length()) {
                                        int styleIndex = annotatedStringBuilder2.pushStyle(ComposeInterop.SpanStyle(color));
                                        try {
                                            annotatedStringBuilder2.append(String.valueOf(typed.charAt(i10)));
                                        } finally {
                                            annotatedStringBuilder2.pop(styleIndex);
                                        }
                                    } else {
                                        int styleIndex = annotatedStringBuilder2.pushStyle(ComposeInterop.SpanStyle(ColorKt.Color(0xFF888888L)));
                                        try {
                                            annotatedStringBuilder2.append(" _ ");
                                        } finally {
                                            annotatedStringBuilder2.pop(styleIndex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Two spaces follow every word, the last one included.
                annotatedStringBuilder2.append("  ");
                i6 = i7;
            }
            AnnotatedString annotatedString2 = annotatedStringBuilder2.toAnnotatedString();
            this.feedbackState.setValue(annotatedString2);
        }
    }
}
