/*
 * Immutable snapshot of the word-puzzle screen: title, question position and total, the text
 * formed so far, the word list, mute flag, help counter, an error-shake flag and an exam-finished
 * flag. Updates go through copy, which builds a new instance from an existing one plus replacement
 * values picked by a bit mask. Because equals and hashCode cover every field, two snapshots
 * holding the same values are interchangeable.
 */
package app.quiz.ui;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PuzzleUiState {

    public final String questionTitle;

    public final int currentQuestionNum;

    public final int totalQuestions;

    public final String formedText;

    public final List scrambledWords;

    public final boolean isMuted;

    public final int helpCount;

    public final boolean shakeError;

    public final boolean isExamFinished;

    public PuzzleUiState(String questionTitle, int currentQuestionNum, int totalQuestions, String formedText, List scrambledWords, boolean isMuted, int helpCount,
            boolean shakeError, boolean isExamFinished) {
        this.questionTitle = questionTitle;
        this.currentQuestionNum = currentQuestionNum;
        this.totalQuestions = totalQuestions;
        this.formedText = formedText;
        this.scrambledWords = scrambledWords;
        this.isMuted = isMuted;
        this.helpCount = helpCount;
        this.shakeError = shakeError;
        this.isExamFinished = isExamFinished;
    }

    // Bits of the mask choose which values come from the given state
    public static PuzzleUiState copy(PuzzleUiState state, String questionTitle, int currentQuestionNum, int totalQuestions, String formedText, ArrayList scrambledWords,
            boolean isMuted, int helpCount, boolean shakeError, boolean isExamFinished, int mask) {
        String newTitle = (mask & 1) != 0 ? state.questionTitle : questionTitle;
        int newQuestionNum = (mask & 2) != 0 ? state.currentQuestionNum : currentQuestionNum;
        int newTotal = (mask & 4) != 0 ? state.totalQuestions : totalQuestions;
        String newFormedText = (mask & 8) != 0 ? state.formedText : formedText;
        List newWords = (mask & 0x10) != 0 ? state.scrambledWords : scrambledWords;
        boolean newMuted = (mask & 0x20) != 0 ? state.isMuted : isMuted;
        int newHelpCount = (mask & 0x40) != 0 ? state.helpCount : helpCount;
        boolean newShakeError = (mask & 0x80) != 0 ? state.shakeError : shakeError;
        boolean newFinished = (mask & 0x100) != 0 ? state.isExamFinished : isExamFinished;
        return new PuzzleUiState(newTitle, newQuestionNum, newTotal, newFormedText, newWords, newMuted, newHelpCount, newShakeError, newFinished);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PuzzleUiState)) {
            return false;
        }
        PuzzleUiState state = (PuzzleUiState) other;
        if (!Intrinsics.areEqual(this.questionTitle, state.questionTitle)) {
            return false;
        }
        if (this.currentQuestionNum != state.currentQuestionNum) {
            return false;
        }
        if (this.totalQuestions != state.totalQuestions) {
            return false;
        }
        if (!Intrinsics.areEqual(this.formedText, state.formedText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scrambledWords, state.scrambledWords)) {
            return false;
        }
        if (this.isMuted != state.isMuted) {
            return false;
        }
        if (this.helpCount != state.helpCount) {
            return false;
        }
        if (this.shakeError != state.shakeError) {
            return false;
        }
        return this.isExamFinished == state.isExamFinished;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme, using 1231 and 1237 for true
        // and false as Boolean.hashCode does. questionTitle, formedText and scrambledWords must be
        // non-null here, or the call throws.
        int partial = (((this.questionTitle.hashCode() * 31 + this.currentQuestionNum) * 31 + this.totalQuestions) * 31 + this.formedText.hashCode()) * 31;
        return ((((this.scrambledWords.hashCode() + partial) * 31 + (this.isMuted ? 1231 : 1237)) * 31 + this.helpCount) * 31 + (this.shakeError ? 1231 : 1237)) * 31
                + (this.isExamFinished ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order, so two snapshots print the same
        // exactly when equals holds for their string forms.
        return "PuzzleUiState(questionTitle=" + this.questionTitle + ", currentQuestionNum=" + this.currentQuestionNum + ", totalQuestions=" + this.totalQuestions + ", formedText=" + this.formedText + ", scrambledWords=" + this.scrambledWords + ", isMuted=" + this.isMuted + ", helpCount=" + this.helpCount + ", shakeError=" + this.shakeError + ", isExamFinished=" + this.isExamFinished + ")";
    }
}
