/*
 * Records a spinner's selected position into element 0 of either the start array or the end array,
 * chosen by isStart, so that code holding the same array can read the choice later.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

public final class IndexCaptureSelectionListener implements AdapterView.OnItemSelectedListener {

    public final boolean isStart;
    /**
     * Only one of the two arrays is written, depending on isStart. The array that is written must
     * have at least one element, or the write throws ArrayIndexOutOfBoundsException.
     */
    public final int[] startOut;
    public final int[] endOut;

    public IndexCaptureSelectionListener(boolean isStart, int[] startOut, int[] endOut) {
        this.isStart = isStart;
        this.startOut = startOut;
        this.endOut = endOut;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (isStart) {
            startOut[0] = position;
        } else {
            endOut[0] = position;
        }
    }

    /**
     * When nothing is selected, the last stored position is left in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
