/*
 * Handles a dialog's confirm button in one of two ways, chosen by mode. Mode 0 adds the view
 * model's current verse to the AyeDarJabe table for the first project and raises that project's
 * ayecount. Any other mode saves a typed note for a verse. The constructor takes untyped Objects,
 * and onClick casts them by mode. For mode 0, input is a Project, database a Project array and
 * ayah an AyaListViewModel. Otherwise input is an EditText, database a HefzDatabaseHelper and ayah
 * a Verse. Each path ends by showing a styled toast.
 */
package ir.melsarex.noor.common.utils.helpers;

import app.ui.toast.FancyToast;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.model.Project;
import app.model.Verse;
import app.reader.AyaListViewModel;

import java.util.ArrayList;
import java.util.Date;

public final class AddAyeNoteClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the onClick branch: 0 for the list insert, any other value for saving a note.
     */
    public final int mode;
    public final Object input;
    public final Object database;
    public final Object ayah;
    public final Context context;

    public AddAyeNoteClickListener(Object input, Object database, Object ayah,Context context, int mode) {
        this.mode = mode;
        this.input = input;
        this.database = database;
        this.ayah = ayah;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
        case 0:
            String[] queryArgs = new String[2];
            // Only the first element of the project array is read, so the array must hold at least
            // one project.
            int projectId = ( (Project[]) database)[0].id;
            // The view model's current verse must already hold a value, because getValue() is
            // dereferenced directly.
            int ayaId = ((AyaListViewModel)ayah).getCurrentAya().getValue().id;
            Project p = ((Project)input);
            SQLiteDatabase db = p.database.getReadableDatabase();

            queryArgs[0] = "" + ayaId;
            queryArgs[1] = "" + projectId;
            // This is the duplicate check: any row with this verse id and project id means the
            // verse is already listed, and then nothing is inserted.
            Cursor c = db.rawQuery("select * from AyeDarJabe where AyeId = ? and ProjectId = ? order by AyeId",
                    queryArgs);

            c.moveToPosition(0);
            int cursorCount = c.getCount();
            boolean ayaFoundInList = cursorCount > 0;
            // The cursor is closed before the branch, so it is released whichever toast follows.
            c.close();
            if (ayaFoundInList) {
                FancyToast.makeStyledToast(context,"این آیه قبلا در این لیست موجود بوده است." ,
                        Toast.LENGTH_LONG, 2).show();
            } else {
                // The list holds a single verse, so the loop below inserts exactly one row.
                ArrayList<Verse> ayahs= new ArrayList<>();
                ayahs.add(((AyaListViewModel)ayah).getCurrentAya().getValue());
                Project[] projectList = ((Project[]) database);
                projectId = projectList[0].id;
                // ayecount is written as the first project's ayecount (read into startPage) plus one,
                // e.g. 9 gives 10.
                int ayaCount = projectList[0].startPage + 1;


                db = p.database.getReadableDatabase();
                Date d = new Date();
                // NextDate gets the current date formatted by the project's dateFormat, while Date
                // is stored as an empty string.
                String nextDate = p.dateFormat.format(d);
                for (int i = 0; i < ayahs.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("AyeId", ayahs.get(i).id);
                    values.put("ProjectId", projectId);
                    values.put("Date", "");
                    values.put("NextDate", nextDate);
                    values.put("JabeId", 1);// first jabeh equals 1
                    db.insert("AyeDarJabe", null, values);

                }

                ContentValues values = new ContentValues();
                values.put("ayecount", ayaCount);
                // Writes the incremented count back to the first project's row, matched by its id.
                db.update("hefzproject", values, "id=" + projectId, null);

                FancyToast.makeStyledToast(context,"آیه به لیست حفظ اضافه شد" ,
                        Toast.LENGTH_SHORT, 1).show();
            }

            break;

        default:
            // Whitespace is trimmed first, so a note of only spaces counts as empty and is
            // rejected before any database work.
            String noteContent = ((android.widget.EditText)input).getText().toString().trim();

            if (noteContent.isEmpty()) {

                FancyToast.makeStyledToast(context,"لطفاً متن یادداشت را وارد کنید" ,
                        Toast.LENGTH_SHORT, 2).show();
                return;
            }


            int ayahId = ((Verse)ayah).id;

            android.database.sqlite.SQLiteDatabase database2 = ((HefzDatabaseHelper) database).getWritableDatabase();
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("ayeid", ayahId);
            values.put("note_text", noteContent);
            // created_at holds milliseconds since the epoch, stored as text.
            values.put("created_at", String.valueOf(System.currentTimeMillis()));

            database2.insert("notes", null, values);

                FancyToast.makeStyledToast(context,"یادداشت ذخیره شد" ,
                        Toast.LENGTH_SHORT, 1).show();

        break;
        }
    }
}
