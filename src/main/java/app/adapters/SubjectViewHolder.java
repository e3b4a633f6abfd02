/*
 * Holds a subject row's title and two buttons; SubjectListAdapter.onCreateViewHolder assigns all
 * three right after construction.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

public class SubjectViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public Button subButton;
    public Button ayatButton;
    public SubjectViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
