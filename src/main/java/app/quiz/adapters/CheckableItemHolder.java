/*
 * Holds a checkbox, three text views, an icon and a frame container for one RecyclerView row. The
 * constructor sets none of them, so whoever creates the holder must assign each field.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckableItemHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public TextView titleView;
    public TextView detailsView;
    public TextView countView;

    public ImageView iconView;
    public FrameLayout containerView;

    public CheckableItemHolder(View view) {
        super(view);
    }
}
