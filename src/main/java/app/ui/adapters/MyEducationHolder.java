/*
 * Holds the views of one myeducation_item row. ClassListAdapter fills every field right after
 * constructing it in onCreateViewHolder, and binding reads them from there.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MyEducationHolder extends RecyclerView.ViewHolder {
    public LinearLayout newLessonLayout;
    public TextView storageInfoText;
    public LinearLayout storageProgressLayout;
    public ImageView moreButton;
    public ConstraintLayout classItems;
    public ProgressBar storageProgress;
    public TextView messageText;
    public TextView nameText;
    public ImageView profileImage;

    public MyEducationHolder(View view) {
        super(view);
    }
}
