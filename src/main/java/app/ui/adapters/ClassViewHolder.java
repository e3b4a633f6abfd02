package app.ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import k2.Z_2;

/**
 * View fields start null and must be assigned by the creator before the adapter binds them.
 */
public final class ClassViewHolder extends Z_2 {
    public ConstraintLayout rootLayout;
    public ImageView iconView;
    public TextView titleView;
    public CheckBox checkBox;

    public ClassViewHolder(View itemView) {
        super(itemView);
    }
}
