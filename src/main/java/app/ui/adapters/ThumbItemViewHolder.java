package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import k2.Z_2;

/**
 * View fields start null and must be assigned before the holder is bound.
 */
public final class ThumbItemViewHolder extends Z_2 {

    public ConstraintLayout rootLayout;
    public ConstraintLayout contentLayout;
    public ImageView iconView;
    public TextView titleView;

    public ThumbItemViewHolder(View itemView) {
        super(itemView);
    }
}
