/*
 * Holds the word text and layout views of one card row; the constructor leaves both null, so they
 * must be assigned before binding.
 */
package app.quiz.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView wordText;
    public ConstraintLayout wordLayout;

    public CardViewHolder(View v) {
        super(v);
    }
}
