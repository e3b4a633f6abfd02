/*
 * Handles the confirm click of a category-delete dialog. It removes every row in highlights and
 * the row in highlight_categories whose category_id equals the category's count value, then closes
 * the database, shows a toast and asks the activity to reload its category list. The mode field
 * picks one of two branches that run the same steps. Only the default branch, which
 * CategoryMenuClickListener installs with mode 1, wraps the steps so that a failure shows an error
 * toast with the exception message.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import app.model.Stat;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.ui.bookmarks.HighlightCategoriesActivity;

public final class CategoryDeleteClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 runs the deletion directly, and any other value runs it
     * inside a try/catch.
     */
    public final int mode;
    public final HighlightCategoriesActivity activity;
    /**
     * Its count field is used as the category_id key for both deletes.
     */
    public final Stat category;

    public CategoryDeleteClickListener(HighlightCategoriesActivity activity,
                                       Stat category,
                                       int mode) {

        this.mode = mode;
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0:
                SQLiteDatabase db1 =
                        activity.database.getWritableDatabase();

                // Highlights are deleted before their category, so no highlight rows are left
                // pointing at a category_id that no longer exists.
                db1.delete(
                        "highlights",
                        "category_id=?",
                        new String[]{
                                String.valueOf(category.count)
                        }
                );

                db1.delete(
                        "highlight_categories",
                        "category_id=?",
                        new String[]{
                                String.valueOf(category.count)
                        }
                );

                // Closed once both deletes are done; this handle is not used again.
                db1.close();

                FancyToast.makeStyledToast(
                        activity,
                        "\u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc \u062d\u0630\u0641 \u0634\u062f",
                        0,
                        4
                ).show();

                // Reloading after the deletes lets the list drop the removed category.
                activity.loadCategories();
                return;

            // Any mode other than 0, including the 1 passed by CategoryMenuClickListener, lands
            // here.
            default:
                try {

                    SQLiteDatabase db =
                            activity.database.getWritableDatabase();

                    db.delete(
                            "highlights",
                            "category_id=?",
                            new String[]{String.valueOf(category.count)}
                    );

                    db.delete(
                            "highlight_categories",
                            "category_id=?",
                            new String[]{String.valueOf(category.count)}
                    );

                    db.close();

                    FancyToast.makeStyledToast(
                            activity,
                            "\u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc \u062d\u0630\u0641 \u0634\u062f",
                            0,
                            4
                    ).show();

                    activity.loadCategories();

                } catch (Exception e) {
                    // Shown for any exception from the deletes or the reload. The exception
                    // message is appended by string concatenation, so a null message appears as
                    // the text null.
                    FancyToast.makeStyledToast(
                            activity,
                            "\u062e\u0637\u0627 \u062f\u0631 \u062d\u0630\u0641: " + e.getMessage(),
                            1,
                            3
                    ).show();
                }

        }
    }
}
