package app.network.callbacks;

import android.view.View;
import android.widget.TextView;

import k2.Z_2;

/**
 * Holds up to four description views. They start null and must be assigned after construction.
 */
public final class TipsViewHolder extends Z_2 {
    public TextView desc1, desc2, desc3, desc4;
    public TipsViewHolder(View v) {
        super(v);
    }
}
