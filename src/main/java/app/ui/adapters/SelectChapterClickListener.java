/*
 * Handles the choice of a chapter from a row's popup menu: it closes the popup, switches the
 * season row into edit mode with the chapter text filled in and points the adapter's shared add
 * button at a LessonSaveClickListener for this row.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.PopupWindow;

import ir.melsarex.noor.R;

public final class SelectChapterClickListener implements View.OnClickListener {

    public final SeasonsAdapter parent;
    public final PopupWindow popup;
    public final SeasonViewHolder viewHolder;
    public final String chapterText;
    public final int position;

    public SelectChapterClickListener(SeasonsAdapter parent, PopupWindow popup, SeasonViewHolder viewHolder, String chapterText, int position) {
        this.parent = parent;
        this.popup = popup;
        this.viewHolder = viewHolder;
        this.chapterText = chapterText;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SeasonsAdapter adapter = parent;
        popup.dismiss();

        viewHolder.seasonNameInput.setText(chapterText);
        viewHolder.seasonNameLayout.setVisibility(View.VISIBLE);
        viewHolder.nameText.setVisibility(View.GONE);
        viewHolder.dropdownIcon.setImageResource(R.drawable.remove);
        viewHolder.dropdownIcon.setVisibility(View.VISIBLE);
        adapter.addButton.setVisibility(View.VISIBLE);
        viewHolder.addIcon.setVisibility(View.GONE);

        // This replaces whatever listener the shared add button had, so the next tap saves this
        // row at this position.
        LessonSaveClickListener saveListener =
                new LessonSaveClickListener(adapter, viewHolder, position, 1);
        adapter.addButton.setOnClickListener(saveListener);
    }
}
