package app.quiz.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every view field stays null until whoever creates the holder assigns it.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public TextView labelView, valueView, noteView;
    public TextView fourthTextView, fifthTextView, sixthTextView, seventhTextView, eighthTextView;
    public ImageView firstImageView, secondImageView, thirdImageView;

    public DetailViewHolder(View v) {
        super(v);
    }
}
