package app.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import k2.Z_2;

/**
 * Row views for task lists. ActionClickListener type 0 reads the row position from checkBox's tag,
 * so the tag must be an Integer.
 */
public final class TaskViewHolder extends Z_2 {
    public CheckBox checkBox;
    public AlertDialog.Builder dialogBuilder;
    public TextView subtitleView;
    public TextView titleView;

    public TaskViewHolder(View view) {
        super(view);
    }
}
