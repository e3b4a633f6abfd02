/*
 * Immutable snapshot of one multiple-choice quiz question: its title, address, text and options,
 * the correct answer, the user's answer, the set of eliminated option indices, and display flags
 * and line limits. copy makes a new snapshot in which only the user answer and the eliminated set
 * can change, chosen by a bit mask, while every other field is carried over. equals compares all
 * fourteen fields and hashCode folds the same fields, so equal snapshots always have equal hashes.
 */
package app.quiz.ui;


import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class QuizQuestionState {
    public final String address;
    /**
     * Both answer indices are meant as positions in options, but nothing in this class checks that
     * they are in range.
     */
    public final int correctAnswerIndex;
    /**
     * The constructor stores the caller's Set reference, and copy with bit 128 shares it between
     * the old and new snapshots.
     */
    public final Set eliminatedIndices;
    public final int id;
    public final boolean isArabicOption;
    public final boolean isArabicQuestion;
    public final boolean isKalameType;
    public final boolean isTartibAyatOptions;
    public final List options;
    /**
     * Line limits are only stored here; this class uses them just in equals, hashCode and
     * toString.
     */
    public final int optionMaxLines;
    public final String questionText;
    public final int questionMaxLines;
    public final String title;
    public final int userAnswerIndex;

    /**
     * Only address and eliminatedIndices are null-checked; the other reference arguments are
     * stored exactly as passed.
     */
    public QuizQuestionState(int id, String onvan, String address, String questionText, List options, int correctAnswerIndex, int userAnswerIndex, Set eliminatedIndices, boolean isArabicQuestion, boolean isKalameType, int questionMaxLines, int optionMaxLines, boolean isArabicOption, boolean isTartibAyatOptions) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(eliminatedIndices, "eliminatedIndices");
        this.id = id;
        // The onvan argument is stored as title, and toString still labels it onvan.
        this.title = onvan;
        this.address = address;
        this.questionText = questionText;
        this.options = options;
        this.correctAnswerIndex = correctAnswerIndex;
        this.userAnswerIndex = userAnswerIndex;
        this.eliminatedIndices = eliminatedIndices;
        this.isArabicQuestion = isArabicQuestion;
        this.isKalameType = isKalameType;
        this.questionMaxLines = questionMaxLines;
        this.optionMaxLines = optionMaxLines;
        this.isArabicOption = isArabicOption;
        this.isTartibAyatOptions = isTartibAyatOptions;
    }

    /**
     * Set mask bits mean the matching argument is ignored: bit 64 keeps the source's
     * userAnswerIndex and bit 128 keeps its eliminatedIndices. For example, mask 64 with answer 3
     * and set {1} keeps the old answer but installs {1}. Mask 0 takes both arguments, and mask 192
     * returns a copy equal to the source.
     */
    public static QuizQuestionState copy(QuizQuestionState quizQuestionState, int userAnswerIndex, LinkedHashSet eliminatedIndices, int mask) {
        int id = quizQuestionState.id;
        String onvan = quizQuestionState.title;
        String address = quizQuestionState.address;
        String questionText = quizQuestionState.questionText;
        List options = quizQuestionState.options;
        int correctAnswerIndex = quizQuestionState.correctAnswerIndex;
        if ((mask & 64) != 0) {
            userAnswerIndex = quizQuestionState.userAnswerIndex;
        }
        int newUserAnswerIndex = userAnswerIndex;
        // When bit 128 is clear, the given set is used even if it is null, and the check below
        // then throws.
        Set newEliminatedIndices = (mask & 128) != 0 ? quizQuestionState.eliminatedIndices : eliminatedIndices;
        boolean isArabicQuestion = quizQuestionState.isArabicQuestion;
        boolean isKalameType = quizQuestionState.isKalameType;
        int questionMaxLines = quizQuestionState.questionMaxLines;
        int optionMaxLines = quizQuestionState.optionMaxLines;
        boolean isArabicOption = quizQuestionState.isArabicOption;
        boolean isTartibAyatOptions = quizQuestionState.isTartibAyatOptions;
        // Repeats the constructor's null checks, so a null replacement set fails here under the
        // same parameter name.
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(newEliminatedIndices, "eliminatedIndices");
        return new QuizQuestionState(id, onvan, address, questionText, options, correctAnswerIndex, newUserAnswerIndex, newEliminatedIndices, isArabicQuestion, isKalameType, questionMaxLines, optionMaxLines, isArabicOption, isTartibAyatOptions);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuizQuestionState)) {
            return false;
        }
        QuizQuestionState quizQuestionState = (QuizQuestionState) obj;
        // Fields are compared one by one, and the method returns false at the first mismatch.
        if (this.id != quizQuestionState.id) {
            return false;
        }
        if (!this.title.equals(quizQuestionState.title)) {
            return false;
        }
        String otherAddress = quizQuestionState.address;
        String ownAddress = this.address;
        if (!Intrinsics.areEqual(ownAddress, otherAddress)) {
            return false;
        }
        if (!this.questionText.equals(quizQuestionState.questionText)) {
            return false;
        }
        if (!this.options.equals(quizQuestionState.options)) {
            return false;
        }
        if (this.correctAnswerIndex != quizQuestionState.correctAnswerIndex) {
            return false;
        }
        if (this.userAnswerIndex != quizQuestionState.userAnswerIndex) {
            return false;
        }
        Set otherEliminated = quizQuestionState.eliminatedIndices;
        Set ownEliminated = this.eliminatedIndices;
        // Set equality is by content, so two snapshots whose eliminated indices were added in a
        // different order are still equal.
        if (!Intrinsics.areEqual(ownEliminated, otherEliminated)) {
            return false;
        }
        if (this.isArabicQuestion != quizQuestionState.isArabicQuestion) {
            return false;
        }
        if (this.isKalameType != quizQuestionState.isKalameType) {
            return false;
        }
        if (this.questionMaxLines != quizQuestionState.questionMaxLines) {
            return false;
        }
        if (this.optionMaxLines != quizQuestionState.optionMaxLines) {
            return false;
        }
        if (this.isArabicOption != quizQuestionState.isArabicOption) {
            return false;
        }
        return this.isTartibAyatOptions == quizQuestionState.isTartibAyatOptions;
    }

    @Override
    public final int hashCode() {
        // Starts the usual multiply-by-31 chain over id, title, address and questionText, leaving
        // the running value multiplied by 31 ready for the next field.
        int textHash = (((this.id * 31 + this.title.hashCode()) * 31 + this.address.hashCode()) * 31 + this.questionText.hashCode()) * 31;
        // Continues the chain with options, correctAnswerIndex and userAnswerIndex; int overflow
        // simply wraps around, which does no harm in a hash.
        int partial = (((this.options.hashCode() + textHash) * 31 + this.correctAnswerIndex) * 31 + this.userAnswerIndex) * 31;
        // Booleans add 1231 when true and 1237 when false, matching Boolean.hashCode, and every
        // field that equals checks is included.
        return ((((((this.eliminatedIndices.hashCode() + partial) * 31 + (this.isArabicQuestion ? 1231 : 1237)) * 31 + (this.isKalameType ? 1231 : 1237)) * 31 + this.questionMaxLines) * 31 + this.optionMaxLines) * 31
                + (this.isArabicOption ? 1231 : 1237)) * 31 + (this.isTartibAyatOptions ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Lists all fields in constructor order.
        StringBuilder sb = new StringBuilder("QuizQuestionState(id=");
        sb.append(this.id);
        sb.append(", onvan=");
        sb.append(this.title);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", questionText=");
        sb.append(this.questionText);
        sb.append(", options=");
        sb.append(this.options);
        sb.append(", correctAnswerIndex=");
        sb.append(this.correctAnswerIndex);
        sb.append(", userAnswerIndex=");
        sb.append(this.userAnswerIndex);
        sb.append(", eliminatedIndices=");
        sb.append(this.eliminatedIndices);
        sb.append(", isArabicQuestion=");
        sb.append(this.isArabicQuestion);
        sb.append(", isKalameType=");
        sb.append(this.isKalameType);
        sb.append(", questionMaxLines=");
        sb.append(this.questionMaxLines);
        sb.append(", optionMaxLines=");
        sb.append(this.optionMaxLines);
        sb.append(", isArabicOption=");
        sb.append(this.isArabicOption);
        sb.append(", isTartibAyatOptions=");
        sb.append(this.isTartibAyatOptions);
        sb.append(')');
        return sb.toString();
    }
}
