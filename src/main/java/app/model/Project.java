/*
 * Memorization project record that can load a row from the hefzproject table. The activity
 * constructor calls HifzHelpers.ensureContentDatabase and then takes and opens the shared
 * HefzDatabaseHelper and AppDatabaseHelper instances; loadProject reads through the first of these
 * and passes both on to the Project it returns. formatDate turns a stored Gregorian timestamp into
 * a Jalali year/month/day string.
 */
package app.model;

import android.database.Cursor;

import calendar.JalaliCalendar;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.appcompat.app.AppCompatActivity;

public final class Project {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public String boxes;
    public String name;
    public int loadCount = 0;
    public int id;
    public int type;
    public int[] boxSizes;
    public int status;
    public int ownerId;
    public int startPage;
    public int endPage;
    public double progress;
    public ArrayList tasks;
    public ArrayList members;
    public int memberCount;
    public HefzDatabaseHelper database;
    public AppDatabaseHelper helper;


    public Project(AppCompatActivity activity) {
        HifzHelpers.ensureContentDatabase(activity);
        this.database = HefzDatabaseHelper.instance;
        this.database.openWritableDatabase();
        HifzHelpers.ensureContentDatabase(activity);
        this.helper = AppDatabaseHelper.instance;
        this.helper.ensureDatabaseOpen();
    }

    /**
     * Leaves database and helper null; loadProject dereferences database, so call it only on an
     * instance built with the activity constructor.
     */
    public Project() {
    }

    /**
     * Converts a "yyyy-MM-dd..." Gregorian date to a "year/month/day" Jalali date.
     */
    public static String formatDate(String date) {
        new JalaliCalendar();
        // Slices at fixed offsets: 0–3 year, 5–6 month, 8–9 day. A shorter string throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException. Parts are
        // joined without padding, so month 3 prints as 3, not 03.
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8, 10));
        int[] jalali = JalaliCalendar.gregorianToJalali(year, month, day);
        return jalali[0] + "/" + jalali[1] + "/" + jalali[2];
    }

    public final Project loadProject(int projectId) {
        // The new Project shares this one's helpers, so it can load further projects in turn.
        Project project = new Project();
        project.database = this.database;
        project.helper = this.helper;
        // projectId is an int, so concatenating it adds only digits; the reads below use positions
        // 0–14, so they depend on the table's column order.
        Cursor cursor = this.database.getReadableDatabase().rawQuery("select * from hefzproject where id=" + projectId, null);
        try {
        // With no row for this id the cursor has no position 0 and the first getInt throws;
        // finally still closes the cursor.
        cursor.moveToPosition(0);
        project.id = cursor.getInt(0);
        project.name = cursor.getString(1);
        project.status = cursor.getInt(2);
        project.ownerId = cursor.getInt(3);
        cursor.getString(4);
        project.boxes = cursor.getString(5);
        project.type = cursor.getInt(6);
        cursor.getInt(7);
        cursor.getInt(8);
        project.progress = cursor.getDouble(9);
        project.startPage = cursor.getInt(10);
        project.endPage = cursor.getInt(11);
        cursor.getString(12);
        project.loadCount = cursor.getInt(13);
        project.rank = cursor.getInt(14);
        // Default box intervals, replaced by the project's own list when present
        int[] boxSizes = new int[]{0, 1, 2, 4, 8, 15, 30};
        // Boxes is found by name, unlike the positional reads; a missing column throws
        // IllegalArgumentException.
        String boxesJson = cursor.getString(cursor.getColumnIndexOrThrow("Boxes"));
        // Example: "[0,1,3,7]" yields {0,1,3,7}. Null, empty text or anything that is not a JSON
        // array of ints keeps the seven-value default, because parsed is assigned only after the
        // whole loop succeeds.
        if (boxesJson != null && !boxesJson.isEmpty()) {
            try {
                JSONArray array = new JSONArray(boxesJson);
                int[] parsed = new int[array.length()];

                for (int i = 0; i < array.length(); i++) {
                    parsed[i] = array.getInt(i);
                }
                boxSizes = parsed;
            } catch (JSONException ignored) {
            }
        }

        project.boxSizes = boxSizes;
        return project;
        } finally {
            cursor.close();
        }
    }

    public final String toString() {
        return this.name;
    }

    /**
     * Set by loadProject from column 14.
     */
    public int rank;
}
