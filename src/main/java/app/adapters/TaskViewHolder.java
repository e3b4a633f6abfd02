/*
 * Holds a checkbox, two text views and a dialog builder for a task row; ActionClickListener reads
 * the checkbox tag as the row's position.
 */
package app.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public AlertDialog.Builder dialogBuilder;
    public TextView subtitleView;
    public TextView titleView;

    public TaskViewHolder(View view) {
        super(view);
    }
}
