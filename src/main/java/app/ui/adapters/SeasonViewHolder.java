/*
 * Holds the views of one season row; every field stays null until
 * SeasonsAdapter.onCreateViewHolder looks it up, and the constructor only hands the item view to
 * RecyclerView.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Nested list of the season's lessons, whose adapter is set or cleared on every bind.
     */
    public RecyclerView lessonsList;
    public TextView nameText;
    public AppCompatImageView dropdownIcon;
    public AppCompatImageView addIcon;
    public AppCompatImageView moreIcon;
    public MaterialCardView card;
    public TextInputLayout seasonNameLayout;
    public TextInputEditText seasonNameInput;


    public SeasonViewHolder(View itemView) {
        super(itemView);
    }
}
