/*
 * A GridLayoutManager that always lays items out right to left, whatever the RecyclerView's own
 * layout direction.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public RtlGridLayoutManager(int spanCount) {
        // No Context is passed; only the span count is set.
        super(null, spanCount);
    }

    @Override
    protected final boolean isLayoutRTL() {
        return true;
    }
}
