/*
 * Holds the views of one selectable member row. SelectableListAdapter fills the fields after
 * construction in mode 0, so they stay null until then.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectableMemberViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public ConstraintLayout container;
    public TextView nameText;
    public SelectableMemberViewHolder(View itemView) {
        super(itemView);
    }
}
