package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import k2.Z_2;

/**
 * Minimal icon and title row. The fields start null until they are assigned.
 */
public final class IconTextViewHolder2 extends Z_2 {
    public ImageView iconView;
    public TextView titleView;

    public IconTextViewHolder2(View view) {
        super(view);
    }
}
