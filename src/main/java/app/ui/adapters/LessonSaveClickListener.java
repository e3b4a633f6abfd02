/*
 * Handles the save button of a season row. It reads the season name from the holder's input and
 * rejects a blank name with a toast. Otherwise it passes the trimmed name to
 * SeasonsAdapter.saveSeason along with the row position. The variant decides whether the click
 * adds a new season or saves an existing one.
 */
package app.ui.adapters;

import app.ui.toast.FancyToast;

import android.util.Log;
import android.view.View;

public final class LessonSaveClickListener implements View.OnClickListener {
    public final int variant;
    public final SeasonsAdapter owner;
    public final SeasonViewHolder holder;
    public final int position;

    public LessonSaveClickListener(SeasonsAdapter seasonsAdapter, SeasonViewHolder seasonViewHolder, int position, int variant) {
        this.variant = variant;
        this.owner = seasonsAdapter;
        this.holder = seasonViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Variant 0 is the new-season path and saves only when position is -1. Any other variant
        // saves only when position is a real row, not -1.
        switch (variant) {
            case 0: {
                Log.i("dwq", "btn_acLessons_save-on");
                SeasonViewHolder holder = this.holder;
                SeasonsAdapter owner = this.owner;
                // The name is trimmed first, so a name made only of spaces counts as empty: "   "
                // shows the warning toast and nothing is saved.
                if (String.valueOf(holder.seasonNameInput.getText()).trim().isEmpty()) {
                    FancyToast.makeStyledToast(owner.activity, "برای فصل جدید نامی انتخاب نمایید", 0, 3).show();
                } else {
                    int position = this.position;
                    if (position == -1) {
                        SeasonsAdapter.saveSeason(position, holder, owner, String.valueOf(holder.seasonNameInput.getText()).trim());
                    }
                }
                return;
            }
            default: {
                Log.i("dwq", "btn_acLessons_save-show");
                SeasonViewHolder holder = this.holder;
                SeasonsAdapter owner = this.owner;
                if (String.valueOf(holder.seasonNameInput.getText()).trim().isEmpty()) {
                    FancyToast.makeStyledToast(owner.activity, "برای فصل نامی انتخاب نمایید", 0, 3).show();
                } else {
                    int position = this.position;
                    // For example, position 3 with the typed name " Intro " saves "Intro" at row
                    // 3.
                    if (position != -1) {
                        SeasonsAdapter.saveSeason(position, holder, owner, String.valueOf(holder.seasonNameInput.getText()).trim());
                    }
                }
                return;
            }
        }
    }
}
