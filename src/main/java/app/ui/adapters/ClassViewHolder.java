/*
 * Holds the root layout, icon, title and checkbox of one class row. The constructor does not look
 * these views up, so all four fields start null.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ClassViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout rootLayout;
    public ImageView iconView;
    public TextView titleView;
    public CheckBox checkBox;

    public ClassViewHolder(View itemView) {
        super(itemView);
    }
}
