/*
 * Recomputes a scrollbar helper's state after each scroll of a RecyclerView. It reads the view's
 * scroll offsets, decides for each axis whether the content is longer than the track, and for each
 * such axis derives a thumb position and length from the offset, track and range. When neither
 * axis can scroll, it calls h(0) if v is nonzero and stops; otherwise it calls h(1) if v is 0 or
 * 1. Every value of mode runs the same default branch.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import k2.i_2;

/**
 * The default case of PagingScrollListener: RecyclerView's own fast scroller (k2.i_2) updating its
 * thumbs. Nothing in the app creates a PagingScrollListener for it; the served library runs its own
 * code. Kept out of the build.
 */
final class PagingScrollListenerLibraryInternals {
    int mode;
    Object target;

    void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            default:
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();

                i_2 scroller = (i_2) target;

                int verticalRange = scroller.s.computeVerticalScrollRange();
                int verticalTrack = scroller.r;
                int minRange = scroller.a;

                // An axis counts only when its content range is longer than the track and the
                // track is at least minRange long. For example, a 300-pixel track over a
                // 1200-pixel range with minRange 48 qualifies.
                scroller.t =
                        verticalRange - verticalTrack > 0
                                && verticalTrack >= minRange;

                int horizontalRange = scroller.s.computeHorizontalScrollRange();
                int horizontalTrack = scroller.q;

                scroller.u =
                        horizontalRange - horizontalTrack > 0
                                && horizontalTrack >= minRange;

                boolean updated = scroller.t || scroller.u;

                // hide the scrollbars when no scrolling is possible
                if (!updated) {

                    if (scroller.v != 0) {
                        scroller.h(0);
                    }
                    return;
                }

                if (scroller.t) {
                    float range = verticalTrack;

                    // The thumb centre is (track/2 + offset) * track / range. With track 300,
                    // offset 450 and range 1200 this gives (150+450)*300/1200 = 150.
                    scroller.l =
                            (int) ((range / 2.0F + offsetY) * range / verticalRange);

                    // The thumb length is track squared over range in integer division, capped at
                    // the track: 300*300/1200 = 75.
                    scroller.k =
                            Math.min(verticalTrack, verticalTrack * verticalTrack / verticalRange);
                }

                if (scroller.u) {
                    float range = horizontalTrack;

                    scroller.o =
                            (int) ((range / 2.0F + offsetX) * range / horizontalRange);

                    scroller.n =
                            Math.min(horizontalTrack, horizontalTrack * horizontalTrack / horizontalRange);
                }

                if (scroller.v == 0 || scroller.v == 1) {
                    scroller.h(1);
                }
        }
    }
}
