package app.ui.listeners;

import android.graphics.Color;
import android.view.View;

import ir.melsarex.noor.common.utils.helpers.ColorPickerDialog;
import ir.melsarex.noor.ui.bookmarks.HighlightCategoriesActivity;

/**
 * Clicks of the highlight-categories screen. Mode 0 (add button) opens the category dialog for a
 * new category; modes 1 and 2 (the "choose colour" text and the colour preview of that dialog)
 * open the colour picker with the highlight palette, starting from the colour chosen so far; the
 * picked colour comes back to the activity's onColorSelected.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final HighlightCategoriesActivity activity;
    public final int mode;

    public CategoryClickListener(HighlightCategoriesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.showCategoryDialog(null);
                return;
            default:
                int initialColor = Color.YELLOW;
                try {
                    initialColor = Color.parseColor(activity.selectedColor);
                } catch (Exception e) {
                    // No colour chosen yet: the picker starts from yellow.
                }
                ColorPickerDialog dialog = ColorPickerDialog.newInstance("highlight", initialColor);
                dialog.listener = activity;
                dialog.show(activity.getSupportFragmentManager(), "ColorPickerDialogFragment");
                return;
        }
    }
}
