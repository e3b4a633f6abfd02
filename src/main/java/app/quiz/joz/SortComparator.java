/*
 * Orders JozItem values by number or by progress, depending on kind. The descending kinds swap the
 * two arguments rather than negating the result.
 */
package app.quiz.joz;

import app.quiz.model.JozItem;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    // Kinds 0 and 1 sort ascending, 2 and the rest descending.
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Intrinsics.compare(((JozItem) obj).number, ((JozItem) obj2).number);
            case 1:
                return Intrinsics.compare(((JozItem) obj).progress, ((JozItem) obj2).progress);
            case 2:
                // For example, numbers 3 and 5 become compare(5, 3), which is positive, so the
                // item with 5 sorts first.
                return Intrinsics.compare(((JozItem) obj2).number, ((JozItem) obj).number);
            default:
                return Intrinsics.compare(((JozItem) obj2).progress, ((JozItem) obj).progress);
        }
    }
}
