/*
 * Holds the state icon and the two text views of one score band row; MedalListAdapter assigns them
 * after inflation.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MedalViewHolder extends RecyclerView.ViewHolder {
    public ImageView stateIcon;
    public TextView numberText;
    public TextView titleText;

    public MedalViewHolder(View view) {
        super(view);
    }
}
