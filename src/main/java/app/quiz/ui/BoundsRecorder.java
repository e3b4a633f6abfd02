/*
 * Function1 callback that writes layout geometry for one item, identified by index, into maps held
 * by a MatchingQuizViewModel. With variant 0 it receives LayoutCoordinates, measures the item's
 * box in root coordinates, and stores the box center in pageAnswers and its packed top-left corner
 * in pageScores. With any other variant it receives a Rect and stores it in answerTimes. Each call
 * replaces the previous entry for the same index.
 */
package app.quiz.ui;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BoundsRecorder implements Function1 {
    // 0: records center and top-left of laid-out coordinates; otherwise stores the given rect
    public final int variant;
    public final int index;
    public final MatchingQuizViewModel recorder;

    public BoundsRecorder(MatchingQuizViewModel matchingQuizViewModel, int i, int i2) {
        this.variant = i2;
        this.recorder = matchingQuizViewModel;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                Intrinsics.checkNotNullParameter(coordinates, "coordinates");
                // Measures the box relative to the root layout with clipping on, so the recorded
                // geometry is in window-wide coordinates and any part cut off by ancestors is left
                // out.
                Rect boundingBoxOf = LayoutCoordinatesKt.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true);
                long center = ComposeInterop.center(boundingBoxOf);
                // packs left into the high 32 bits and top into the low 32 bits
                long bounds = ((long) Float.floatToRawIntBits(boundingBoxOf.getLeft()) << 32) | (Float.floatToRawIntBits(boundingBoxOf.getTop()) & 4294967295L);
                MatchingQuizViewModel matchingQuizViewModel = this.recorder;
                int i = this.index;
                matchingQuizViewModel.pageAnswers.put(Integer.valueOf(i), ComposeInterop.offsetBox(center));
                matchingQuizViewModel.pageScores.put(Integer.valueOf(i), ComposeInterop.offsetBox(bounds));
                return Unit.INSTANCE;
            default:
                Rect rect = (Rect) obj;
                Intrinsics.checkNotNullParameter(rect, "rect");
                this.recorder.answerTimes.put(Integer.valueOf(this.index), rect);
                return Unit.INSTANCE;
        }
    }
}
