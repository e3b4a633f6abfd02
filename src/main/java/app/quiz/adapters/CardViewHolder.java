package app.quiz.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import k2.BaseViewHolder;

/**
 * Both fields stay null until the creator assigns them.
 */
public final class CardViewHolder extends BaseViewHolder {
    public TextView labelView;
    public ConstraintLayout actionBar;

    public CardViewHolder(View v) {
        super(v);
    }
}
