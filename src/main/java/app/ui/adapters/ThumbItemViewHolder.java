/*
 * Holds references to a RecyclerView thumbnail row's views: two nested layouts, an icon and a
 * title. The constructor only passes the item view up, leaving the fields for the creating code to
 * assign.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbItemViewHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout rootLayout;
    public ConstraintLayout contentLayout;
    public ImageView iconView;
    public TextView titleView;

    public ThumbItemViewHolder(View itemView) {
        super(itemView);
    }
}
