/*
 * Reads a juz or page number from the dialog and checks it against 1 to max. It then queries the
 * users table for the lowest and highest verse id where column joz (mode 1) or sa (mode 0) equals
 * that number. If the activity allows that many more verses, it loads the id range, adds only the
 * verses not already chosen, and shows the count in a toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;

import app.model.Verse;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

import java.util.ArrayList;

/**
 * The add button of the number dialogs of ActivitySelectForHifz: mode 1 adds every verse of the
 * juz typed (1 to 30), mode 0 every verse of the page typed (1 to 604).
 */
public final class GestureListener implements DialogInterface.OnClickListener {
    public final ActivitySelectForHifz activity;
    public final EditText input;
    public final int mode;

    public GestureListener(ActivitySelectForHifz activity, EditText input, int mode) {
        this.activity = activity;
        this.input = input;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivitySelectForHifz activity = this.activity;
        int max = this.mode == 1 ? 30 : 604;
        int number;
        try {
            // Text that is not an integer becomes 0, so it fails the range check below and gets
            // the same toast as a number out of range. For example, in mode 1 both "31" and "abc"
            // show the 1 to 30 message.
            number = Integer.parseInt(this.input.getText().toString().trim());
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1 || number > max) {
            FancyToast.makeStyledToast(activity, "عددی بین 1 و " + max + " وارد کنید", 1, 2).show();
            return;
        }
        AppDatabaseHelper db = activity.dataRepository;
        String column = this.mode == 1 ? "joz" : "sa";
        int[] range = null;
        // The number is bound as a query argument; the column name comes from one of two fixed
        // strings. Try-with-resources closes the cursor on every path.
        try (Cursor cursor = db.database.rawQuery("select min(id), max(id) from users where " + column + " = ?",
                new String[]{String.valueOf(number)})) {
            // When no row matches, min(id) is null, range stays null, and the click ends without a
            // message.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                range = new int[]{cursor.getInt(0), cursor.getInt(1)};
            }
        }
        // The count is max minus min plus one, so ids 8 to 14 give 7. canSelectCount decides
        // whether that many verses may be added.
        if (range == null || !activity.canSelectCount(range[1] - range[0] + 1)) {
            return;
        }
        ArrayList<Verse> verses = db.getAyahsInRange(new String[]{String.valueOf(range[0]), String.valueOf(range[1])});
        // addUniqueAyahs returns how many verses were new. A result of 0 picks the already-added
        // message and toast style 4 instead of 1.
        int added = activity.addUniqueAyahs(verses);
        String what = this.mode == 1 ? "جزء " : "صفحه ";
        FancyToast.makeStyledToast(activity, added > 0 ? what + number + " اضافه شد (" + added + " آیه)"
                : "همه آیات " + what + number + " قبلاً اضافه شده\u200cاند", 1, added > 0 ? 1 : 4).show();
    }
}
