package ir.melsarex.noor.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid whose j1 override always returns true. Both constructors pass their arguments unchanged to
 * GridLayoutManager.
 */
public class RtlGridLayoutManager extends GridLayoutManager {

    // Constructor for a simple RTL grid
    public RtlGridLayoutManager(int spanCount) {
        super(spanCount);
    }

    // Constructor used when the layout manager is inflated from XML
    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean j1 () {
        return true; // force RTL layout
    }
}
