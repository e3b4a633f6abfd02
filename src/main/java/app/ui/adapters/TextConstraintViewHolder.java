package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import k2.Z_2;

/**
 * Holds title, description and root views. The constructor leaves all three unset until the caller
 * assigns them.
 */
public final class TextConstraintViewHolder extends Z_2 {
    public TextView titleText;
    public TextView descText;
    public ConstraintLayout rootLayout;


    public TextConstraintViewHolder(View itemView) {
        super(itemView);
    }
}
