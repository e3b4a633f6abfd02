/*
 * Holds the views of one lesson row. LessonListAdapter.onCreateViewHolder assigns the fields after
 * construction, so they stay null until then.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LessonViewHolder extends RecyclerView.ViewHolder {
    public View divider;
    public TextView titleText;
    public ImageView typeIcon;
    public AppCompatImageView moreButton;
    public ConstraintLayout container;

    public LessonViewHolder(View itemView) {
        super(itemView);
    }
}
