/*
 * Immutable value for one word in a puzzle, made of its meaning option, an id and whether the word
 * is hidden. copy changes only the hidden flag and keeps meaning and id. equals and hashCode cover
 * the same three fields, so instances compare by value.
 */
package app.quiz.ui;

import app.model.Options;
import kotlin.jvm.internal.Intrinsics;

public final class PuzzleWordState {
    public final Options meaning;
    public final String id;
    public final boolean isHidden;

    /**
     * Rejects a null id at construction, while meaning is stored as given.
     */
    public PuzzleWordState(Options meaning, boolean isHidden, String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.meaning = meaning;
        this.isHidden = isHidden;
        this.id = id;
    }

    /**
     * Returns a new instance instead of mutating, taking meaning and id from the source and
     * isHidden from the argument.
     */
    public static PuzzleWordState copy(PuzzleWordState puzzleWordState, boolean isHidden) {
        Options option = puzzleWordState.meaning;
        String id = puzzleWordState.id;
        Intrinsics.checkNotNullParameter(id, "id");
        return new PuzzleWordState(option, isHidden, id);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PuzzleWordState)) {
            return false;
        }
        PuzzleWordState puzzleWordState = (PuzzleWordState) obj;
        Options option = puzzleWordState.meaning;
        if (!this.meaning.equals(option)) {
            return false;
        }
        if (this.isHidden == puzzleWordState.isHidden) {
            return Intrinsics.areEqual(this.id, puzzleWordState.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields that equals compares using multiplier 31; isHidden adds 1231 when
        // true and 1237 when false, the same values Boolean.hashCode uses.
        return this.id.hashCode() + (((this.meaning.hashCode() * 31) + (this.isHidden ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PuzzleWordState(meaning=");
        sb.append(this.meaning);
        sb.append(", isHidden=");
        sb.append(this.isHidden);
        sb.append(", id=");
        return sb.append(this.id).append(')').toString();
    }
}
