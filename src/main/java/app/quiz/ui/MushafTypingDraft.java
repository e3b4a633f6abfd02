/*
 * Immutable snapshot of a typing exercise: the typed text, a word pointer, two int arrays and a
 * validation ordinal, with value-style equals, hashCode and toString.
 */
package app.quiz.ui;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class MushafTypingDraft {
    public final String typedText;
    public final int wordPointer;
    public final int[] toTypingIndices;
    public final int[] wordStates;
    public final int validationOrdinal;

    public MushafTypingDraft(String typedText, int wordPointer, int[] toTypingIndices, int[] wordStates, int validationOrdinal) {
        // Only typedText is checked for null; either array may be null, which Arrays.hashCode and
        // Arrays.toString both accept.
        Intrinsics.checkNotNullParameter(typedText, "typedText");
        this.typedText = typedText;
        this.wordPointer = wordPointer;
        this.toTypingIndices = toTypingIndices;
        this.wordStates = wordStates;
        this.validationOrdinal = validationOrdinal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MushafTypingDraft)) return false;
        MushafTypingDraft o = (MushafTypingDraft) other;
        String o_typedText = o.typedText;
        if (!Intrinsics.areEqual(this.typedText, o_typedText)) return false;
        if (this.wordPointer != o.wordPointer) return false;
        // Arrays go through areEqual, which compares them by reference, so two drafts match only
        // when they share the same array instances.
        if (!Intrinsics.areEqual(this.toTypingIndices, o.toTypingIndices)) return false;
        if (!Intrinsics.areEqual(this.wordStates, o.wordStates)) return false;
        return this.validationOrdinal == o.validationOrdinal;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + next. The arrays contribute
        // content hashes, so equal drafts, which share arrays, always hash alike.
        return Integer.hashCode(this.validationOrdinal) + (Arrays.hashCode(this.wordStates) + (Arrays.hashCode(this.toTypingIndices) + ((Integer.hashCode(this.wordPointer) + (this.typedText.hashCode() * 31)) * 31)) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MushafTypingDraft(typedText=");
        sb.append(this.typedText);
        sb.append(", wordPointer=");
        sb.append(this.wordPointer);
        sb.append(", toTypingIndices=");
        // Arrays.toString prints the contents, for example [0, 2], rather than an array reference.
        sb.append(Arrays.toString(this.toTypingIndices));
        sb.append(", wordStates=");
        sb.append(Arrays.toString(this.wordStates));
        sb.append(", validationOrdinal=");
        return sb.append(this.validationOrdinal).append(')').toString();
    }
}
