/*
 * Handles a click on a view tied to one highlight category. Mode 0 hands the category to the host
 * activity's showCategoryDialog. Any other mode builds a confirmation dialog: its confirm button
 * runs CategoryDeleteClickListener in mode 1, and its cancel button has no handler. The adapter's
 * host must be a HighlightCategoriesActivity, because both branches cast it.
 */
package app.ui.listeners;

import app.network.callbacks.MultiViewAdapter;
import app.model.Stat;

import android.view.View;

import ir.melsarex.noor.ui.bookmarks.HighlightCategoriesActivity;

import androidx.appcompat.app.AlertDialog;

public final class CategoryMenuClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Despite its name this holds the adapter; the activity is reached through its host field.
     */
    public final MultiViewAdapter activity;
    public final Stat category;

    public CategoryMenuClickListener(MultiViewAdapter activity,
                                     Stat category,
                                     int mode) {

        this.mode = mode;
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {

            case 0:
                ((HighlightCategoriesActivity)
                        activity.host).showCategoryDialog(category);
                return;

            default:
                HighlightCategoriesActivity act = (HighlightCategoriesActivity) activity.host;

                AlertDialog.Builder d =
                        new AlertDialog.Builder(act);

                d.setTitle("\u062d\u0630\u0641 \u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc");

                // The category name is inserted between the two fixed parts of the message.
                d.setMessage(
                        "\u0622\u06cc\u0627 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u06a9\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc \u00ab"
                                + category.name
                                + "\u00bb \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f\u061f\n\u062a\u0648\u062c\u0647: \u062a\u0645\u0627\u0645 \u06a9\u0644\u0645\u0627\u062a \u0647\u0627\u06cc\u0644\u0627\u06cc\u062a \u0634\u062f\u0647 \u0628\u0627 \u0627\u06cc\u0646 \u0631\u0646\u06af \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062d\u0630\u0641 \u0634\u0648\u0646\u062f.");

                d.setPositiveButton(
                        "\u0628\u0644\u0647\u060c \u062d\u0630\u0641 \u06a9\u0646",
                        new CategoryDeleteClickListener(act, category, 1)
                );

                // A null listener means the button only closes the dialog and leaves the data
                // untouched.
                d.setNegativeButton(
                        "\u0627\u0646\u0635\u0631\u0627\u0641",
                        null
                );

                d.create().show();
        }
    }
}
