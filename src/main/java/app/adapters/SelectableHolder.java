/*
 * Holds the title, subtitle, checkbox and container views of a row that can be selected.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** ViewHolder for a selectable row */
public final class SelectableHolder extends RecyclerView.ViewHolder {
    public TextView      titleView;
    public TextView      subtitleView;
    public CheckBox      selectCheckBox;
    public FrameLayout   container;

    /**
     * The fields are not filled here and stay null until the code that creates the holder assigns
     * them.
     */
    public SelectableHolder(View itemView) {
        super(itemView);
    }
}
