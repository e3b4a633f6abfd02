package app.quiz.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import k2.BaseViewHolder;

/**
 * Every view field stays null until whoever creates the holder assigns it.
 */
public final class DetailViewHolder extends BaseViewHolder {
    public TextView labelView, valueView, noteView;
    public TextView fourthTextView, fifthTextView, sixthTextView, seventhTextView, eighthTextView;
    public ImageView firstImageView, secondImageView, thirdImageView;

    public DetailViewHolder(View v) {
        super(v);
    }
}
