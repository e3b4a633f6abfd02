/*
 * Each method reads the untyped payload as the type its kind needs. Kind 24 wraps a
 * MessagesDbHelper for db_msg.db and serves the message insert, delete and dump methods. onResult
 * turns a Boolean into a screen launch, a logout, a toast or nothing, depending on kind.
 * cleanFolders treats payload as an Activity and prunes old files under its external files
 * directory. Calling a method on a wrapper built for another kind fails with ClassCastException.
 * insertMessage, deleteMessage and logAllMessages each get the database and close it before
 * returning.
 */
package app.core;

import app.ui.toast.FancyToast;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.widget.NestedScrollView;

import app.callbacks.BooleanResultCallback;
import app.callbacks.DialogClickHandler;
import app.groups.ChatMessage;
import app.groups.MessagesDbHelper;
import app.listeners.ReplanClickListener;
import app.ui.adapters.MultiViewAdapter;
import app.ui.adapters.ClassActionClickListener;
import app.ui.adapters.LessonListAdapter;
import app.ui.adapters.ClassJoinRequestClickListener;

import ir.melsarex.noor.ui.classesSection.ActivityIntroClass;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityClients;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.crypto.KeyGenerator;

// Multi-purpose holder: what "payload" contains and how it is used depends on "kind".
public class KindWrapper implements BooleanResultCallback {
    public static KindWrapper sharedInstance;
    /**
     * Fixed at construction; it decides what runtime type the methods and onResult cast payload
     * to.
     */
    public final int kind;
    /**
     * Holds a MessagesDbHelper for kind 24, a click listener or handler for the onResult kinds, or
     * an Activity for cleanFolders.
     */
    public Object payload;

    /**
     * Stores the pair as given, so the caller must match payload to the cast in that kind's
     * branch; for example, kind 17 needs a ClassJoinRequestClickListener.
     */
    public KindWrapper(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Builds the kind-24 wrapper over db_msg.db at schema version 3. The checked
     * NoSuchAlgorithmException comes from the KeyGenerator lookup.
     */
    public KindWrapper(Activity activity) throws NoSuchAlgorithmException {
        this.kind = 24;
        MessagesDbHelper dbHelper = new MessagesDbHelper(activity, "db_msg.db", null, 3);
        KeyGenerator.getInstance("AES").init(128);
        this.payload = dbHelper;
    }

    /**
     * Leaves payload null. In onResult it can then take only kind 28, or kinds 26 and 29 with a
     * false flag, without a NullPointerException.
     */
    public KindWrapper(int i, boolean addOrRemove) {
        this.kind=i;
    }

    /** Kind 24: opens db_msg.db, creating its messages table on first use. */
    public void open() {
        ((MessagesDbHelper) payload).getWritableDatabase();
    }

    /**
     * Copies each ChatMessage field into its column of the messages table. Returns the new row id,
     * or -1 when SQLiteDatabase.insert fails. The database is closed afterwards, so the next call
     * reopens it.
     */
    public long insertMessage( ChatMessage chatMessage) {

        SQLiteDatabase db = ((MessagesDbHelper) payload).getWritableDatabase();
        ContentValues values = new ContentValues();
        Log.i("ewqmod", "ie:");

        values.put("group_id", chatMessage.groupId);
        values.put("sender_id", chatMessage.senderId);
        values.put("txt_message", chatMessage.text);
        values.put("voice_file", chatMessage.voiceFile);
        values.put("voice_time", chatMessage.voiceTime);
        values.put("voice_name", chatMessage.voiceName);
        values.put("image_file", chatMessage.imageFile);
        values.put("send_date", chatMessage.sendDate);
        values.put("status_content", chatMessage.status);


        long newRowId = db.insert("messages", null, values);

        // A failed insert is only logged, not thrown, so callers must check for -1 themselves.
        if (newRowId == -1) {
            Log.i("DatabaseHelper", "Failed to insert message");
        }
        db.close();
        return newRowId;
    }

    /**
     * Deletes the row whose id column equals the argument. The value is bound as a selection
     * argument rather than spliced into the SQL, and a value matching no row deletes nothing.
     */
    public void deleteMessage( String group_id) {

        MessagesDbHelper dbHelper = (MessagesDbHelper) payload;
        String where = "id = ?";
        String[] whereArgs = {group_id};
        Log.i("jkikm", ">>" + group_id);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete("messages", where, whereArgs);
        db.close();
    }

    /**
     * Reads every row of messages with a raw query and logs each row's voice_name.
     */
    public void logAllMessages() {
        MessagesDbHelper dbHelper = (MessagesDbHelper) payload;


        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // متن کوئری برای انتخاب تمامی رکوردهای جدول messages
        String sql = "SELECT * FROM messages";

        // اجرای کوئری
        Cursor cursor = db.rawQuery(sql, new String[0]);

        // حلقه برای تک‌تک رکوردهای Cursor
        if (cursor.moveToFirst()) {
            // moveToFirst is false on an empty table, so this body runs only when at least one row
            // exists.
            do {
                // استخراج مقادیر ستون‌ها از Cursor
                long id = Long.parseLong(cursor.getString(cursor.getColumnIndex("id")));
                String txtMessage = cursor.getString(cursor.getColumnIndex("txt_message"));
                String groupId = cursor.getString(cursor.getColumnIndex("group_id"));
                String voiceName = cursor.getString(cursor.getColumnIndex("voice_name"));

                // نمایش یا لاگ‌گیری مقادیر استخراج شده
                Log.i("yhnhgf",voiceName);
            } while (cursor.moveToNext());
        }

        // بستن Cursor و پایگاه داده
        cursor.close();
        // The cursor is closed first, after the loop is done with it, then the database.
        db.close();
    }

    /**
     * A true flag opens a screen or logs out. A false flag shows a toast in kind 17, kind 18 and
     * the default case, and does nothing in kinds 26 and 29.
     */
    @Override
    public void onResult(Boolean available) {
        // Every case except 28 unboxes available, so a null Boolean throws NullPointerException
        // there.
        switch (kind) {
            // Kinds 26 and 29 follow the connection check of a logout (plan screen, quiz club hub): with a
            // connection they sign the user out as the drawer's logout does and leave the screen. Kind 28
            // (the home page's, a dialog listener mode nothing builds) does nothing.
            case 26:
                if (available) {
                    ActivityOnePlan plan = ((ReplanClickListener) payload).plan;
                    plan.dataHelper.logout();
                    plan.finish();
                }
                return;
            case 29:
                if (available) {
                    ActivityClients clients = (ActivityClients) ((DialogClickHandler) payload).owner;
                    clients.sm.logout();
                    clients.finish();
                }
                return;
            case 28:
                return;
            // Starts ActivityLesson with three extras taken from the listener and its owning
            // LessonListAdapter: id from the listener's status, group_id from the adapter, and
            // is_admin from the adapter's addMode.
            case 17:
                {
                    Log.i("jnrwa", "onResult");
                    boolean booleanValue = available;
                    ClassJoinRequestClickListener listener = (ClassJoinRequestClickListener) payload;
                    LessonListAdapter adapter = listener.owner;
                    if (booleanValue) {
                        Log.i("jnrwa", "isAvailable");
                        adapter.activity.startActivity(new Intent(adapter.activity, ActivityLesson.class).putExtra("id", listener.status)
                                .putExtra("group_id", adapter.groupId).putExtra("is_admin", adapter.addMode));
                    } else {
                        Log.i("jnrwa", "NOTisAvailable");
                        // The three branches that receive false use the same toast text and style
                        // arguments.
                        FancyToast.makeStyledToast(adapter.activity,
                                "\u0627\u0628\u062a\u062f\u0627 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648\u06cc\u062f",
                                1, 3).show();
                    }
                    return;
                }
            // Opens ActivityProfile with the listener's userId as puid and back_page set to
            // ActivityDetailClass.
            case 18:
                {
                    Log.i("jnrwa", "onResult");
                    boolean booleanValue = available;
                    ClassActionClickListener listener = (ClassActionClickListener) payload;
                    MultiViewAdapter adapter = listener.presenter;
                    if (booleanValue) {
                        Log.i("jnrwa", "isAvailable");
                        // adapter.activity is cast to Activity, so the adapter must hold an
                        // Activity there.
                        Intent intent = new Intent((Activity) adapter.activity, ActivityProfile.class);
                        String memberId = listener.userId;
                        Log.i("yturie", " member_id:" + memberId);
                        intent.putExtra("puid", memberId);
                        intent.putExtra("back_page", "ActivityDetailClass");
                        ((Activity) adapter.activity).startActivity(intent);
                    } else {
                        Log.i("jnrwa", "NOTisAvailable");
                        FancyToast.makeStyledToast((Activity) adapter.activity,
                                "\u0627\u0628\u062a\u062f\u0627 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648\u06cc\u062f",
                                1, 3).show();
                    }
                    return;
                }
            // Every kind not listed above, including 24, lands here and needs a
            // ClassActionClickListener payload. It opens ActivityIntroClass with the listener's
            // userId as class_id and the literal string "null" as user_post.
            default:
                {
                    Log.i("jnrwa", "onResult");
                    boolean booleanValue = available;
                    ClassActionClickListener listener = (ClassActionClickListener) payload;
                    MultiViewAdapter adapter = listener.presenter;
                    if (booleanValue) {
                        Log.i("jnrwa", "isAvailable");
                        ((Activity) adapter.activity)
                                .startActivity(new Intent((Activity) adapter.activity, ActivityIntroClass.class)
                                .putExtra("class_id", listener.userId).putExtra("user_post", "null"));
                    } else {
                        Log.i("jnrwa", "NOTisAvailable");
                        FancyToast.makeStyledToast((Activity) adapter.activity,
                                "\u0627\u0628\u062a\u062f\u0627 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648\u06cc\u062f",
                                1, 3).show();
                    }
                    return;
                }
        }
    }

    /**
     * Removes entries older than cleanDate, compared in epoch milliseconds as File.lastModified
     * reports them. trashFolderType picks the folders: 1 is Audios, 2 is Videos, 3 is Documents
     * and 0 is all three. Any other value picks none, so nothing is deleted.
     */
    public void cleanFolders(long cleanDate, int trashFolderType) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (trashFolderType == 1) {
            arrayList.add("Audios");
        } else if (trashFolderType == 2) {
            arrayList.add("Videos");
        } else if (trashFolderType == 3) {
            arrayList.add("Documents");
        } else if (trashFolderType == 0) {
            arrayList.add("Audios");
            arrayList.add("Videos");
            arrayList.add("Documents");
        }


        Iterator<String> it = arrayList.iterator();

        while (it.hasNext()) {
            String foldersit = it.next();
            Log.i("Hhjoflvgfvf", "folders:" + foldersit);
            // Each folder name is resolved under getExternalFilesDir(null). A name that is
            // missing, or that names a plain file, fails the next check and is skipped.
            File folder = new File(((Activity) payload).getExternalFilesDir(null), foldersit);
            if (folder.exists() && folder.isDirectory()) {
                deleteFilesOlderThan(folder,cleanDate);
            }
        }

    }
    /**
     * Handles children before their directory, so a directory whose contents were all old can go
     * too. File.delete fails on a directory that still has entries, which keeps folders holding
     * newer files. The folder passed in is tested as well. With prevMonthDate 1000, a file
     * modified at 900 is deleted and one at 1000 stays, because the test is strict.
     */
    public static void deleteFilesOlderThan(File folder, long prevMonthDate) {

        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            // listFiles returns null on an I/O error. In that case only the entry itself is
            // tested.
            if (files != null) {
                for (File file : files) {
                    deleteFilesOlderThan(file, prevMonthDate);
                }
            }
        }
        Log.i("Hhjoflvgfvf", "no:");
        if (folder.lastModified()<prevMonthDate) {
            Log.i("Hhjoflvgfvf", "yes:");
            folder.delete();
        }
    }
}
