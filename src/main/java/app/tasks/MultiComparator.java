/*
 * Orders byte arrays by length and then byte by byte, or orders ChapterRef values with selected
 * ones first and then by startIndex.
 */
package app.tasks;








import app.model.ChapterRef;

import android.graphics.Rect;
import android.view.View;

import java.util.Comparator;

// Comparator whose ordering is selected by kind.
public final class MultiComparator implements Comparator {
    /**
     * Kinds other than 0 and 6 compare as equal.
     */
    public final int kind;

    public MultiComparator(int id) {
        kind = id;
    }

    public int compare(Object p0, Object p1) {
        int length = 0;
        switch (kind) {
            case 0:
                // Shorter arrays sort first: lengths 2 and 5 give -3.
                length = ((byte[]) p0).length - ((byte[]) p1).length;
                if (length == 0) {
                    byte[] left = (byte[]) p0, right = (byte[]) p1;
                    for (int i = 0; i < left.length; i++) {
                        byte v1 = left[i], v2 = right[i];
                        // Bytes compare as signed values, so -128 sorts before 127.
                        if (v1 != v2) return v1 - v2;
                    }
                    return 0;
                }
                // This is reached only when the lengths differ, and it returns their difference.
                break;
            case 6:
                ChapterRef ref1 = (ChapterRef) p0, ref2 = (ChapterRef) p1;
                // Selected refs sort ahead of unselected ones, and refs with the same flag order
                // by startIndex, so 5 comes before 12.
                boolean b1 = ref1.selected; if (b1 != ref2.selected) { return b1 ? -1 : 1; } return Integer.compare(ref1.startIndex, ref2.startIndex);
        }
        return length;
    }
}
