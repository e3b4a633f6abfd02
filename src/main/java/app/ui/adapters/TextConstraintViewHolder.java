/*
 * Holds a list row's title, description and root ConstraintLayout for a RecyclerView adapter; the
 * constructor leaves these fields null for the creating code to fill.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class TextConstraintViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView descText;
    public ConstraintLayout rootLayout;


    public TextConstraintViewHolder(View itemView) {
        super(itemView);
    }
}
