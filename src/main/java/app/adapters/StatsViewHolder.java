/*
 * Holds a stats row's verse text, date and count labels and container; the fields stay null until
 * the creator assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

public class StatsViewHolder extends RecyclerView.ViewHolder {
    public TextView ayeText;
    public TextView dateLabel;
    public TextView countLabel;
    public LinearLayout container;
    public StatsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
