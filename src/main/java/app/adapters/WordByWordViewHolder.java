/*
 * Holds the container, word and translation views of one row. WordByWordAdapter fills them in
 * onCreateViewHolder and restyles them on each bind.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WordByWordViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView translationView;
    public TextView wordView;

    public WordByWordViewHolder(View view) {
        super(view);
    }
}
