/*
 * Orders pairs of objects by a rule chosen by kind: descending or ascending integer keys, layer
 * depth then order, view bounds top to bottom or left to right, span length, or an ascending order
 * field.
 */
package app.tasks;

import android.graphics.Rect;
import android.view.View;
import lists.SeasonDeleteCallback;
import lists.StepRunnable;
import node.PlacedNode;
import platform.BookmarkDatabase;
import audio.AudioViewModel;
import checks.ComposeChecks;
import base.ExportPlan;

/**
 * Library internals R8 merged into MultiComparator (Compose layout and focus ordering, WorkManager and
 * other library comparators): only kind 6 (reciters, DownloadListLoader) and the plain byte-array
 * kind 0 are the app's. Nothing in the app creates these kinds; the served libraries run their own.
 * Kept out of the build.
 */
final class MultiComparatorLibraryInternals {
    /**
     * Any value not given its own case, including 0 and 6, uses the default order comparison.
     */
    int kind;

    public int compare(Object p0, Object p1) {
        switch (kind) {
            // Arguments are swapped, so a higher priority sorts first.
            case 1: return ComposeChecks.compareInts(((StepRunnable) p1).priority, ((StepRunnable) p0).priority);
            case 2: return ComposeChecks.compareInts(((SeasonDeleteCallback) p0).getIndex(), ((SeasonDeleteCallback) p1).getIndex());
            // Depth decides first; order only breaks ties between equal depths.
            case 3: PlacedNode item1 = (PlacedNode) p0, item2 = (PlacedNode) p1; float z1 = item1.placement.layer.depth, z2 = item2.placement.layer.depth; if (z1 != z2) { return Float.compare(z1, z2); } return ComposeChecks.compareInts(item1.order(), item2.order());
            case 4:
                // Identical views return 0 before lookup; a view missing from viewBounds fails
                // requireNonNull.
                if (p0 == p1) return 0;
                Object rect1 = BookmarkDatabase.viewBounds.get((View) p0); ComposeChecks.requireNonNull(rect1);
                Rect r1 = (Rect) rect1;
                Object rect2 = BookmarkDatabase.viewBounds.get((View) p1); ComposeChecks.requireNonNull(rect2);
                Rect r2 = (Rect) rect2;
                // Top edge first, bottom edge on a tie: tops 10 and 30 give -20, so the higher
                // view comes first.
                int cmp = r1.top - r2.top; if (cmp == 0) return r1.bottom - r2.bottom;
                return cmp;
            case 5:
                if (p0 == p1) return 0;
                Object rect3 = BookmarkDatabase.viewBounds.get((View) p0); ComposeChecks.requireNonNull(rect3);
                Rect r3 = (Rect) rect3;
                Object rect4 = BookmarkDatabase.viewBounds.get((View) p1); ComposeChecks.requireNonNull(rect4);
                Rect r4 = (Rect) rect4;
                // Both the left-edge and right-edge differences are multiplied by direction, so a
                // negative direction reverses the order.
                int diff = r3.left - r4.left; if (diff == 0) { diff = r3.right - r4.right; return BookmarkDatabase.direction * diff; }
                return BookmarkDatabase.direction * diff;
            case 7:
                ExportPlan p = (ExportPlan) p0, p2 = (ExportPlan) p1;
                // Sorts by second minus first: pairs (2,5) and (4,6) have spans 3 and 2, giving 1,
                // so the longer span sorts after.
                int pIndex = ((Number) p.second).intValue() - ((Number) p.first).intValue();
                int p2Index = ((Number) p2.second).intValue() - ((Number) p2.first).intValue();
                return pIndex - p2Index;
            default: return ComposeChecks.compareInts(((AudioViewModel) p0).order, ((AudioViewModel) p1).order);
        }
    }
}
