/*
 * On a long press, moves the item to its next display mode and updates the row's two views
 * directly, without asking the adapter to rebind.
 */
package app.adapters;

import app.model.Options;

import android.view.View;

public final class WordLongClickListener implements View.OnLongClickListener {
    public final Options item;
    public final WordByWordViewHolder holder;

    public WordLongClickListener(Options options, WordByWordViewHolder wordByWordViewHolder) {
        this.item = options;
        this.holder = wordByWordViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Options options = this.item;
        int mode = options.speed;
        // Cycles to the next display mode, wrapping around after the last one
        int next = app.util.FilterMapper.ordinal(mode) + 1;
        // The mode's place comes from FilterMapper.ordinal and the new mode from the array
        // values(4) returns. A next place at or past that array's length wraps to index 0, so the
        // last mode cycles back to the first.
        if (next >= app.util.FilterMapper.values(4).length) {
            next = 0;
        }
        // The new mode is stored on the item itself, so later binds of this row use it.
        options.speed = app.util.FilterMapper.values(4)[next];
        WordByWordViewHolder wordByWordViewHolder = this.holder;
        int newMode = options.speed;
        if (newMode == 1) {
            wordByWordViewHolder.wordView.setVisibility(View.VISIBLE);
            wordByWordViewHolder.translationView.setVisibility(View.VISIBLE);
        } else if (newMode == 4) {
            wordByWordViewHolder.wordView.setVisibility(View.INVISIBLE);
            wordByWordViewHolder.translationView.setVisibility(View.INVISIBLE);
        } else if (newMode == 2) {
            wordByWordViewHolder.wordView.setVisibility(View.VISIBLE);
            // Here the hidden line is set to GONE, so it also gives up its space, while
            // onBindViewHolder hides it with INVISIBLE.
            wordByWordViewHolder.translationView.setVisibility(View.GONE);
        } else if (newMode == 3) {
            wordByWordViewHolder.wordView.setVisibility(View.GONE);
            wordByWordViewHolder.translationView.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
