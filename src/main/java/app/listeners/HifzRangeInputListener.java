/*
 * Handles the confirm button of a number-entry dialog in ActivitySelectForHifz. The typed number
 * is parsed, range-checked and used to query the users table for matching ayah ids.
 * ActivitySelectForHifz.findRange reduces those ids to two bounds, and canSelectCount decides
 * whether that many ayahs may be added. addUniqueAyahs then merges the ayahs returned by
 * getAyahsInRange into the selection and reports how many were new. The page path (mode 0) queries
 * column sa and allows 1 to 604. The juz path queries joz and allows 1 to 30. Only the page path
 * shows toasts for bad input.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

import java.util.ArrayList;

/**
 * Adds the ayahs of a page (mode 0) or of a juz (other modes) typed into the dialog
 * to the current selection.
 */
public final class HifzRangeInputListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActivitySelectForHifz activity;
    public final EditText input;

    public HifzRangeInputListener(ActivitySelectForHifz activity, EditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Toast style used when nothing new was added; a positive count switches to style 1.
        int fallbackType = 4;
        EditText input = this.input;
        ActivitySelectForHifz activity = this.activity;
        switch (mode) {
            case 0: {
                RecyclerView recyclerView = ActivitySelectForHifz.recyclerView;
                String text = input.getText().toString().trim();
                // Blank or whitespace-only input closes the dialog with no message and no query.
                if (!text.isEmpty()) {
                    int parseInt;
                    try {
                        parseInt = Integer.parseInt(text);
                    } catch (Exception e) {
                        FancyToast.makeStyledToast(activity, "شماره صفحه نامعتبر است", 1, 3).show();
                        return;
                    }
                    // For example 0 or 605 gets the range toast and nothing is queried.
                    if (parseInt < 1 || parseInt > 604) {
                        FancyToast.makeStyledToast(activity, "شماره صفحه باید بین 1 تا 604 باشد", 1, 2).show();
                    } else {
                        AppDatabaseHelper repository = activity.dataRepository;
                        ArrayList list = new ArrayList<>();
                        try {
                            // Both bounds are the same page, so this returns the ids whose sa
                            // equals the page number; the number is passed as a bound argument.
                            Cursor cursor = repository.database.rawQuery("select id from users where sa >= ? AND sa <= ?", new String[]{"" + parseInt, "" + parseInt});
                            int index = 0;
                            try {
                                for (; index < cursor.getCount(); index++) {
                                    cursor.moveToPosition(index);
                                    list.add(Integer.valueOf(cursor.getInt(0)));
                                }
                            } catch (Throwable e) {
                                if (cursor != null) {
                                    try {
                                        cursor.close();
                                    } catch (Throwable e1) {
                                        e.addSuppressed(e1);
                                    }
                                }
                                throw e;
                            }
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // range is null or holds two bounds; for ids spanning 10 to 17 the count
                        // checked is 17 - 10 + 1 = 8.
                        int[] range = ActivitySelectForHifz.findRange(list);
                        if (range == null) {
                            FancyToast.makeStyledToast(activity, "برای این صفحه آیاتی پیدا نشد", 1, 2).show();
                        } else if (activity.canSelectCount(range[1] - range[0] + 1)) {
                            int added = activity.addUniqueAyahs(activity.dataRepository.getAyahsInRange(new String[]{String.valueOf(range[0]), String.valueOf(range[1])}));
                            // An added count of 0 means every ayah in the range was already
                            // selected, so the already-added message uses the fallback style.
                            FancyToast.makeStyledToast(activity, added > 0 ? "صفحه " + parseInt + " اضافه شد (" + added + " آیه)" : "آیات این صفحه قبلاً اضافه شده\u200cاند", 1, added > 0 ? 1 : fallbackType).show();
                        }
                    }
                }
                return;
            }
            default: {
                RecyclerView recyclerView = ActivitySelectForHifz.recyclerView;
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    int parseInt;
                    try {
                        // Only NumberFormatException is caught here; bad input returns silently.
                        parseInt = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // A juz outside 1 to 30 returns silently, with no toast.
                    if (parseInt < 1 || parseInt > 30) {
                        return;
                    }
                    AppDatabaseHelper repository = activity.dataRepository;
                    ArrayList list = new ArrayList<>();
                    try {
                        // The juz number is concatenated into the SQL; it is a parsed int, so only
                        // an integer's digits and sign reach the query.
                        Cursor cursor = repository.database.rawQuery("select id from users where joz =" + parseInt, null);
                        int index = 0;
                        try {
                            for (; index < cursor.getCount(); index++) {
                                cursor.moveToPosition(index);
                                list.add(Integer.valueOf(cursor.getInt(0)));
                            }
                        } catch (Throwable e) {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable e1) {
                                    e.addSuppressed(e1);
                                }
                            }
                            throw e;
                        }
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int[] range = ActivitySelectForHifz.findRange(list);
                    // A null range (no rows, or a failed query) and a refused count both end here
                    // without a message.
                    if (range != null && activity.canSelectCount(range[1] - range[0] + 1)) {
                        int added = activity.addUniqueAyahs(activity.dataRepository.getAyahsInRange(new String[]{String.valueOf(range[0]), String.valueOf(range[1])}));
                        FancyToast.makeStyledToast(activity, added > 0 ? "جزء " + parseInt + " اضافه شد (" + added + " آیه)" : "آیات این جزء قبلاً اضافه شده\u200cاند", 1, added > 0 ? 1 : fallbackType).show();
                    }
                }
                return;
            }
        }
    }
}
