/*
 * Holds the five views of one contest row; AwardListAdapter fills each field right after
 * inflating, so they are null until then.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.recyclerview.widget.RecyclerView;

public final class AwardViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView descView;
    public FrameLayout cardView;
    public ImageView iconView;
    public SwitchCompat stateSwitch;

    public AwardViewHolder(View view) { super(view); }
}
