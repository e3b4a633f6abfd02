package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import k2.Z_2;

/**
 * View fields start null and must be assigned before the holder is bound.
 */
public final class ImageItemViewHolder extends Z_2 {

    public ConstraintLayout container;
    public AppCompatImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public ImageItemViewHolder(View itemView) {
        super(itemView);
    }
}
