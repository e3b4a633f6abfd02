package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import k2.Z_2;

/** ViewHolder for a selectable row */
public final class SelectableHolder extends Z_2 {
    public TextView      titleView;
    public TextView      subtitleView;
    public CheckBox      selectCheckBox;
    public FrameLayout   container;

    /**
     * Every field starts null. The code that creates this holder must assign them from itemView.
     */
    public SelectableHolder(View itemView) {
        super(itemView);
    }
}
