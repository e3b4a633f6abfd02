/*
 * Static helpers shared by the reading and memorization screens. The largest part guards the
 * bundled content database: ensureDatabaseReady checks the file once under a lock, deletes bad
 * files and rebuilds the three static database helpers. It sets a volatile flag so later calls
 * return at once; invalidateDatabaseReady clears the flag so the next call checks the file again.
 * The other methods build the aye context menu and dialogs, schedule the daily alarm, copy text,
 * list storage folders, filter aye lists by surah and text, and step word by word across ayes.
 */
package ir.melsarex.noor.common.utils.helpers;

import base.BaseActivity;
import app.listeners.QuizActionListener;
import app.adapters.MultiTypeSpinnerAdapter;
import calendar.JalaliCalendar;
import app.callbacks.MultiClickListener;
import app.callbacks.MultiTextWatcher;
import app.quran.listeners.DialogButtonListener;
import app.network.callbacks.ActionClickListener;
import app.highlight.HighlightListener;
import app.listeners.SelectionListener;
import app.result.WordLookupResult;
import app.model.Category;
import app.model.PageType;
import app.model.Project;
import app.model.Session;
import app.model.StorageInfo;
import app.model.Verse;
import app.ui.toast.FancyToast;
import app.ui.adapters.AudioClickListener;
import app.ui.adapters.BackgroundTask;
import app.reader.AyaListViewModel;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ir.melsarex.noor.R;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class HifzHelpers {

    /**
     * Monitor for every check-and-set of databaseReady and the helper instances, used by
     * ensureDatabaseReady, ensureContentDatabase and invalidateDatabaseReady.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so the unlocked fast-path read in ensureDatabaseReady sees a write made under the
     * lock by another thread.
     */
    public static volatile boolean databaseReady = false;
    /**
     * Closes the three shared helpers and nulls each reference. Each close sits in its own try, so
     * a failure closing one still lets the others close. Each reference is nulled even when its
     * close threw, so the next isContentDatabaseValid call builds a fresh helper.
     */
    public static void closeDatabases() {
        if (AppDatabaseHelper.instance != null) {
            try {
                AppDatabaseHelper.instance.close();
            } catch (Exception ignored) {
            }
        }
        AppDatabaseHelper.instance = null;

        if (TranslationDatabase.instance != null) {
            try {
                TranslationDatabase.instance.close();
            } catch (Exception ignored) {
            }
        }
        TranslationDatabase.instance = null;

        if (HefzDatabaseHelper.instance != null) {
            try {
                HefzDatabaseHelper.instance.close();
            } catch (Exception ignored) {
            }
        }
        HefzDatabaseHelper.instance = null;
    }

    /**
     * Has a side effect as well as a result: it creates any missing shared helper before testing
     * the file. The application context keeps these long-lived statics from holding an Activity.
     */
    public static boolean isContentDatabaseValid(Context context) {
        // Make sure the shared database helpers exist.
        if (AppDatabaseHelper.instance == null) {
            AppDatabaseHelper.instance = new AppDatabaseHelper(context.getApplicationContext());
        }
        if (TranslationDatabase.instance == null) {
            TranslationDatabase.instance = new TranslationDatabase(context.getApplicationContext());
        }
        if (HefzDatabaseHelper.instance == null) {
            HefzDatabaseHelper.instance = new HefzDatabaseHelper(context.getApplicationContext());
        }

        // A missing file, or one under 1024 bytes, counts as invalid without any attempt to open
        // it.
        File dbFile = context.getDatabasePath("content");
        if (!dbFile.exists() || dbFile.length() < 1024) return false;

        // Opens its own read-only connection, closed by try-with-resources, and asks for one row
        // of searchTable. A missing table, a corrupt file or an empty table all give false, the
        // first two through the catch and the last because moveToFirst fails.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT 1 FROM searchTable LIMIT 1", null)) {
            return c.moveToFirst();
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Double-checked: the first test avoids the lock once ready, and the second, inside the lock,
     * stops two threads that both saw false from validating twice. Throws IllegalStateException if
     * the file still fails after its files are deleted and the helpers reset, and databaseReady
     * then stays false.
     */
    public static void ensureDatabaseReady(Context context) {
        if (databaseReady) return;
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            if (databaseReady) return;
            // The parent folder of the database path is created first, in case it does not yet
            // exist.
            File dbPath = appContext.getDatabasePath("content").getParentFile();
            if (dbPath != null && !dbPath.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dbPath.mkdirs();
            }
            // If the file isn't a usable SQLite DB (e.g., partial/truncated file),
            // delete it and reset the database helpers.
            if (!isContentDatabaseValid(appContext)) {
                // Deletes both database files and their side files, then drops the helpers that
                // may still hold them open.
                deleteContentDatabaseFiles(appContext);
                closeDatabases();
                // This second check builds fresh helpers through isContentDatabaseValid before
                // testing the file again.
                if (!isContentDatabaseValid(appContext)) {
                    // Closed again on failure so no helper stays bound to a file that failed the
                    // check.
                    closeDatabases();
                    throw new IllegalStateException("Content database is missing searchTable after copy");
                }
            }
            databaseReady = true;
        }
    }

    /**
     * Makes sure the content database is usable and the three shared helpers exist, so callers can
     * take AppDatabaseHelper.instance, TranslationDatabase.instance and HefzDatabaseHelper.instance
     * right after. Throws like ensureDatabaseReady when the database cannot be prepared. init is
     * the same call under the name most screens use.
     */
    public static void init(Context context) {
        ensureContentDatabase(context);
    }

    /**
     * Runs the readiness check, then makes sure all three static helpers exist. A helper can be
     * null even while the flag is set, since closeDatabases nulls the references.
     */
    public static void ensureContentDatabase(Context context) {
        ensureDatabaseReady(context);
        synchronized (lock) {
            if (AppDatabaseHelper.instance == null || TranslationDatabase.instance == null || HefzDatabaseHelper.instance == null) {
                // Called only for its helper-creating step; the validity result is ignored here.
                isContentDatabaseValid(context.getApplicationContext());
            }
        }
    }

    /**
     * Clears the flag and closes the helpers under the lock, so a call running between the two
     * steps cannot see the flag set while the helpers are already gone. The next
     * ensureDatabaseReady checks the file again.
     */
    public static void invalidateDatabaseReady() {
        synchronized (lock) {
            databaseReady = false;
            closeDatabases();
        }
    }

    /**
     * Removes each named database with its SQLite side files. For "content" it tries content,
     * content-wal, content-shm and content.tmp in the database folder. Missing files are skipped
     * and failed deletes are ignored.
     */
    public static void deleteContentDatabaseFiles(Context context) {
        final String[] names = {"content", "translates"};
        for (String name : names) {
            File dbFile = context.getDatabasePath(name);
            if (dbFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dbFile.delete();
            }
            File wal = new File(dbFile.getPath() + "-wal");
            if (wal.exists()) {
                //noinspection ResultOfMethodCallIgnored
                wal.delete();
            }
            File shm = new File(dbFile.getPath() + "-shm");
            if (shm.exists()) {
                //noinspection ResultOfMethodCallIgnored
                shm.delete();
            }
            // Also remove any leftover temp file
            File tmp = new File(dbFile.getPath() + ".tmp");
            if (tmp.exists()) {
                //noinspection ResultOfMethodCallIgnored
                tmp.delete();
            }
        }
    }

    /**
     * Channels exist only from API 26, so older versions do nothing. An existing channel with this
     * id is left as it is, so its name and description are not replaced on later calls.
     */
    public static void ensureNotificationChannel(Context context, String channelId, String name, String description) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(description);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * The clip is the text, four spaces, the surah name, then "  - " and the aye number; for aye 5
     * it ends with "  - 5". A confirmation toast follows.
     */
    public static void copyAyeToClipboard(Context context, String str, String surah, int aye) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", str + "    " + surah
                + "  - " + aye);
        clipboard.setPrimaryClip(clip);
        FancyToast.makeStyledToast(context, "آیه کپی شد", 0, 1)
                .show();
    }


    /**
     * Schedules an inexact repeating RTC_WAKEUP alarm every 86,400,000 ms (24 hours), starting at
     * the next time the given hour and minute occur. It fires when the device is asleep and may
     * drift within the system's window.
     */
    public static void scheduleDailyAlarm(int hour, int minute, Context context) {
        long accuralTime = nextAlarmTimeMillis(hour, minute);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Fixed request code 100 with FLAG_UPDATE_CURRENT gives the same PendingIntent on each
        // call, so scheduling again replaces the earlier alarm instead of adding a second one.
        // FLAG_IMMUTABLE is required on newer Android versions.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 100, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, accuralTime, 24 * 60 * 60 * 1000, alarmIntent);
    }

    /**
     * Builds today's date at the given hour and minute, with seconds and milliseconds zeroed, and
     * moves it one day ahead if that time is already before now. At 14:30, a request for 9:00
     * gives 9:00 tomorrow and a request for 18:00 gives 18:00 today. A request for the current
     * minute usually goes to tomorrow, since zeroed seconds fall before now.
     */
    public static long nextAlarmTimeMillis(int hour, int minute) {
        Calendar newCal = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.before(newCal)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        long accuralTime = calendar.getTimeInMillis();
        return accuralTime;
    }

    /**
     * Opens either a full dialog of aye actions or a short popup menu for one aye, depending on
     * showDialog. It returns at once on quiz pages. Needs the content database ready and the
     * writable hefz database; both are prepared here.
     */
    public static void showAyeMenu(Context context, View view, Verse currentAye, boolean showDialog, Session mWordMeaning, AyaListViewModel mViewModel, AppDatabaseHelper mSwapplicationDB, HighlightListener highlightListener, PageType currentType) {
        if (currentType == PageType.QUIZ_PAGE) return;

        TranslationDatabase mSwtranslates = null;
        HefzDatabaseHelper hefzDb;
        ensureDatabaseReady(context);
        hefzDb = HefzDatabaseHelper.instance;
        hefzDb.openWritableDatabase();

        // getUserInfo gives the page number at index 0 and the surah name at index 1.
        String[] astr = mSwapplicationDB.getUserInfo(currentAye.id);
        String pageNum = astr[0];
        String surahName = astr[1];

        // The chain-memorization type is held here because it changes the status row and the
        // popup's go-to item below.
        PageType mytype = PageType.CHAINHIFZ;

        if (showDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View cusdialog = inflater.inflate(R.layout.aye_menu_dialog, null);
            builder.setView(cusdialog);
            TextView txtword = cusdialog.findViewById(R.id.txtWord);
            TextView txttranlareper = cusdialog.findViewById(R.id.txtTranslatePer);
            TextView txtsearchword = cusdialog.findViewById(R.id.txtSearchWord);
            ImageView btnReadWord = cusdialog.findViewById(R.id.btnReadWord);
            View layWordHeader = cusdialog.findViewById(R.id.layWordHeader);
            View layHighlight = cusdialog.findViewById(R.id.layHighlight);
            View laySearchWord = cusdialog.findViewById(R.id.laySearchWord);
            View layWordNav = cusdialog.findViewById(R.id.layWordNav);
            View btnPrevWord = cusdialog.findViewById(R.id.btnPrevWord);
            View btnNextWord = cusdialog.findViewById(R.id.btnNextWord);
            TextView txtWordNavPosition = cusdialog.findViewById(R.id.txtWordNavPosition);
            TextView txtayetitle = cusdialog.findViewById(R.id.textView37);
            View layTranlateAye = cusdialog.findViewById(R.id.layTranslateAye);
            View layaddtohifz = cusdialog.findViewById(R.id.layAddToHifz);
            View layaddnote = cusdialog.findViewById(R.id.layAddNote);
            View layAyenotes = cusdialog.findViewById(R.id.layAyeNotes);
            View laCopy = cusdialog.findViewById(R.id.layCopy);
            View layBookmark = cusdialog.findViewById(R.id.layBookmark);
            View laShare = cusdialog.findViewById(R.id.layShare);
            ImageView imgBookmark = cusdialog.findViewById(R.id.imgBookmark);
            TextView txtbookmark = cusdialog.findViewById(R.id.txtBookmark);

            ensureDatabaseReady(context);
            mSwtranslates = TranslationDatabase.instance;
            mSwtranslates.openWritableDatabase();
            // Single-element arrays act as shared slots: the updater, the word navigation task and
            // every listener receive the same arrays. Any of them that writes a new word, aye or
            // surah name into a slot changes it for all the others.
            Session[] arrWordMeaning = new Session[]{mWordMeaning};
            Verse[] arrAye = new Verse[]{currentAye};
            String[] arrSurahName = new String[]{surahName};
            BackgroundTask backgroundTask = new BackgroundTask(layWordNav, arrWordMeaning, mSwtranslates, btnPrevWord, btnNextWord, txtWordNavPosition, 3);
            AyahInfoUpdater ayaInfoUpdater = new AyahInfoUpdater(arrWordMeaning, layWordHeader, layHighlight, laySearchWord, layWordNav, currentType, context, txtword, txttranlareper, txtsearchword, txtayetitle, arrAye, arrSurahName, hefzDb, imgBookmark, txtbookmark, backgroundTask);
            // The word header, highlight, word search and word navigation rows only mean something
            // when exactly one word is selected (count == 1). Otherwise they are hidden and the
            // aye-level bookmark state and title are filled in directly. For one word, the updater
            // receives those same views and fills them in.
            if (mWordMeaning == null || mWordMeaning.count != 1) {
                layWordHeader.setVisibility(View.GONE);
                layHighlight.setVisibility(View.GONE);
                laySearchWord.setVisibility(View.GONE);
                if (layWordNav != null) {
                    layWordNav.setVisibility(View.GONE);
                }
            } else {
                ayaInfoUpdater.run();
            }

            if (mWordMeaning == null || mWordMeaning.count != 1) {
                // Bookmarked ayes show the remove icon tinted with the error color; the others
                // show the outline icon tinted with the normal icon color.
                if (hefzDb.isBookmarked(currentAye.id)) {
                    imgBookmark.setImageResource(R.drawable.bookmark_remove);
                    imgBookmark.setColorFilter(ContextCompat.getColor(context, R.color.error), PorterDuff.Mode.SRC_IN);
                    txtbookmark.setText("حذف نشان");
                } else {
                    imgBookmark.setImageResource(R.drawable.baseline_bookmark_border_24);
                    imgBookmark.setColorFilter(ContextCompat.getColor(context, R.color.new_icon_color), PorterDuff.Mode.SRC_IN);
                    txtbookmark.setText("نشان کردن آیه");
                }
                txtayetitle.setText(MessageFormat.format("آیه {0} سوره {1}", currentAye.shaye, surahName));
            }

            MediaPlayer[] mPlayer = new MediaPlayer[]{null};
            View layStatus = cusdialog.findViewById(R.id.layStatus);

            // The status row is shown on review, memorization and chain pages. Elsewhere it is
            // INVISIBLE rather than GONE, so the dialog keeps its layout.
            if (currentType == PageType.MOROOR_PAGE || currentType == PageType.HIFZ_PAGE || currentType == mytype) {
                layStatus.setVisibility(View.VISIBLE);
            } else {
                layStatus.setVisibility(View.INVISIBLE);
            }
            // The click listener is set in both cases. On other pages it stays attached, but the
            // row cannot be seen.
            layStatus.setOnClickListener(new AyeActionClickListener(context, arrAye, 3));

            AudioClickListener audioClickListener = new AudioClickListener(currentType, arrWordMeaning, mSwapplicationDB, mSwtranslates, mViewModel, arrAye, arrSurahName, context, ayaInfoUpdater);
            // Prev and next buttons share one listener and are null-checked because the layout may
            // lack them.
            if (btnPrevWord != null) {
                btnPrevWord.setOnClickListener(audioClickListener);
            }
            if (btnNextWord != null) {
                btnNextWord.setOnClickListener(audioClickListener);
            }

            // mPlayer is a one-slot holder, so the listener can keep the MediaPlayer it creates
            // across clicks.
            btnReadWord.setOnClickListener(new MultiClickListener(arrWordMeaning, context, mPlayer, 7));

            layTranlateAye.setOnClickListener(new AyeActionClickListener(context, arrAye, 0));

            laCopy.setOnClickListener(new app.listeners.ActionClickListener(mSwapplicationDB, arrAye, context, arrSurahName, 4));

            laShare.setOnClickListener(new AyeActionClickListener(context, arrAye, 1));

            layBookmark.setOnClickListener(new QuizActionListener(hefzDb, arrAye, imgBookmark, context, txtbookmark));

            layaddtohifz.setOnClickListener(new ActionClickListener(context, arrAye, mViewModel));

            layaddnote.setOnClickListener(new MultiClickListener(context, arrAye, hefzDb, 6));

            layAyenotes.setOnClickListener(new AyeActionClickListener(context, arrAye, 2));

            layHighlight.setOnClickListener(new QuizActionListener(arrWordMeaning, context, arrAye, hefzDb, highlightListener, 8));

            laySearchWord.setOnClickListener(new ActionClickListener(28, arrWordMeaning, context));

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // Without the dialog, a popup menu anchored on the tapped view offers the same aye
            // actions.
            PopupMenu popup = new PopupMenu(context, view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.hifzsafhemenu, popup.getMenu());
            // On chain pages the go-to-aye item is hidden.
            if (currentType == mytype) {
                MenuItem gotoayeItem = popup.getMenu().findItem(R.id.gotoaye);
                if (gotoayeItem != null) gotoayeItem.setVisible(false);
            }
            popup.setOnMenuItemClickListener(new AyahPopupMenuListener(context, currentAye, pageNum,
                    surahName, mViewModel, hefzDb, mSwapplicationDB, currentType));
            popup.show();
        }
    }

    /**
     * Lists topical or selected memorization projects (Type 3 or 4), least advanced first
     * (jabeavg, then LastDate), in a spinner. It lets the user add the current aye to one of them.
     * With no such project it closes its helpers and shows a toast instead.
     */
    public static void showAddToHifzDialog(final Context context, final AyaListViewModel mViewModel) {
        Project dbHolder = new Project();
        SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Uses its own new helper instances, not the shared singletons. They stay open while the
        // dialog is shown and are handed to the confirm listener through dbHolder.
        if (dbHolder.database == null) {
            (dbHolder.database = new HefzDatabaseHelper(context)).openWritableDatabase();
        }
        if (dbHolder.helper == null) {
            (dbHolder.helper = new AppDatabaseHelper(context)).ensureDatabaseOpen();
        }

        String query = "select * from hefzproject where Type =3 Or Type=4 order by jabeavg asc, LastDate asc";
        Cursor resultSet = dbHolder.database.getReadableDatabase().rawQuery(query, null);
        ArrayList<Project> hifzproject = new ArrayList<>();
        Project item;
        JalaliCalendar jc2 = new JalaliCalendar();

        for (int i = 0; i < resultSet.getCount(); i++) {
            resultSet.moveToPosition(i);
            item = new Project();
            // Columns are read by fixed position, so these indices depend on the hefzproject
            // column order.
            item.id = resultSet.getInt(0);
            item.name = resultSet.getString(1);
            String startdate = resultSet.getString(4);
            item.boxes = resultSet.getString(5);
            item.type = resultSet.getInt(6);
            item.progress = resultSet.getDouble(9);
            item.startPage = resultSet.getInt(10);
            item.endPage = resultSet.getInt(11);
            String endTime = resultSet.getString(12);
            item.loadCount = resultSet.getInt(13);
            item.rank = resultSet.getInt(14);

            HefzDatabaseHelper.toJalaliDate(item.boxes);
            // memberCount holds how many ayes of the project are due, as counted by countDueAyes.
            item.memberCount = dbHolder.database.countDueAyes(item.id);
            // Default box sizes, used when the Boxes column is null, empty or not a valid JSON
            // array of ints.
            int[] boxSizes = {0, 1, 2, 4, 8, 15, 30}; // پیکربندی پیش‌فرض
            String boxesJsonString = resultSet.getString(resultSet.getColumnIndexOrThrow("Boxes"));
            if (boxesJsonString != null && !boxesJsonString.isEmpty()) {
                try {
                    JSONArray boxesJsonArray = new JSONArray(boxesJsonString);
                    int[] parsedSizes = new int[boxesJsonArray.length()];
                    for (int j = 0; j < boxesJsonArray.length(); j++) {
                        parsedSizes[j] = boxesJsonArray.getInt(j);
                    }
                    // Assigned only after the whole array parses, so an element that fails part
                    // way leaves the default in place. For "[0,1,3]" the project gets {0, 1, 3}.
                    boxSizes = parsedSizes;
                } catch (JSONException e) {

                }
            }
            item.boxSizes = boxSizes;
            hifzproject.add(item);
        }
        resultSet.close();
        if (hifzproject.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_select_hefz_toadd, null);
            Spinner spinsureaz = view.findViewById(R.id.spinsureaz);
            MultiTypeSpinnerAdapter sureazadapter = new MultiTypeSpinnerAdapter(context, R.layout.spin_item_smaller, hifzproject, 4);
            sureazadapter.items = hifzproject;
            spinsureaz.setAdapter(sureazadapter);
            spinsureaz.setSelection(0);
            // The selection listener writes the chosen project into this one-slot holder, and the
            // confirm listener reads it from there.
            Project[] addinfo = new Project[]{new Project()};
            spinsureaz.setOnItemSelectedListener(new SpinnerSelectionListener(0, addinfo, sureazadapter));

            builder.setPositiveButton("تایید", new AddAyeNoteClickListener(dbHolder, addinfo, mViewModel, context, 0));
            builder.setNegativeButton("انصراف", new DialogButtonListener(2));
            // Not cancelable, so only the buttons close the dialog.
            builder.setCancelable(false);
            builder.setView(view);

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            dbHolder.database.close();
            dbHolder.helper.close();
            FancyToast.makeStyledToast(context, "باید قبلا یک لیست حفظ از نوع موضوعی یا انتخابی ایجاد کرده باشید", 1, 2).show();
        }
    }

    /**
     * Shows a note editor for the aye; the save listener reads the EditText and writes the note
     * through mDatabase.
     */
    public static void showAddNoteDialog(Context context, Verse hifzAye, HefzDatabaseHelper mDatabase) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_add_note, null);
        EditText editText = view.findViewById(R.id.editTextNote);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setPositiveButton("ذخیره", new AddAyeNoteClickListener(editText, mDatabase, hifzAye, context, 1));
        builder.setNegativeButton("انصراف", new DialogButtonListener(4));
        // This later call overrides the earlier setCancelable(false), so back or an outside tap
        // still dismisses the dialog.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Fills the surah filter spinner with an "all surahs" entry followed by the categories. Both
     * the spinner and the filter text box call onChange when they change. If the layout has no
     * spinner it returns before wiring anything, including the text box.
     */
    public static void setupSurahFilterSpinner(BaseActivity activity, View layFilterAye, ArrayList<Category> filter, Runnable onChange) {
        Spinner spFilter = layFilterAye.findViewById(R.id.spFilterSurah);
        EditText editText = layFilterAye.findViewById(R.id.edListFilter);
        if (spFilter == null) return;

        ArrayList<String> labels = new ArrayList<>();
        // values runs parallel to labels, one longer than filter, with -1 at position 0 meaning no
        // surah filter. Filter ids 2 and 5 give {-1, 2, 5}.
        int[] values = new int[(filter != null ? filter.size() : 0) + 1];
        labels.add("همه سوره‌ها");
        values[0] = -1;
        if (filter != null) {
            for (int i = 0; i < filter.size(); i++) {
                Category category = filter.get(i);
                labels.add(category.name);
                values[i + 1] = category.id;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.filter_spinner_item, labels);
        adapter.setDropDownViewResource(R.layout.filter_spinner_dropdown_item);
        spFilter.setAdapter(adapter);
        // The id array is kept in the spinner's tag for getSelectedSpinnerValue to read back.
        spFilter.setTag(values);
        spFilter.setOnItemSelectedListener(new SelectionListener(13, onChange));
        if (editText != null) {
            editText.addTextChangedListener(new MultiTextWatcher(4, onChange));
        }
    }

    // Lists the storage locations that can hold downloaded files.
    public static ArrayList<StorageInfo> getStorageLocations(BaseActivity activity) {
        // Lists folders that can hold downloads. Below API 28 the public Downloads folder comes
        // first. Then comes one entry per app-specific external folder, and only the Downloads
        // entry can carry primaryIsInternal as true.
        int sdk = Build.VERSION.SDK_INT;
        ArrayList<StorageInfo> locations = new ArrayList<>();
        boolean primaryIsInternal = true;
        // Below API 23 at least two app folders are required before anything is listed; from 23
        // one is enough.
        int minDirs = sdk >= 23 ? 1 : 2;
        File[] externalFilesDirs = activity.getExternalFilesDirs(null);
        if (externalFilesDirs != null && externalFilesDirs.length >= minDirs) {
            int labelRes;
            // A removable, non-emulated primary storage is labelled external; otherwise the first
            // entry is labelled internal.
            if (Environment.isExternalStorageRemovable() && !Environment.isExternalStorageEmulated()) {
                labelRes = R.string.prefs_sdcard_external;
                primaryIsInternal = false;
            } else {
                labelRes = R.string.prefs_sdcard_internal;
            }
            if (sdk < 28) {
                locations.add(new StorageInfo(activity.getString(labelRes),
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                        primaryIsInternal));
            }
            // The first folder keeps the primary label and every later one is labelled external.
            // On API 30 with an emulated primary and one SD card this gives internal, then
            // external.
            for (File dir : externalFilesDirs) {
                // An entry that throws, such as a null entry for a volume that is not available,
                // is logged and skipped. The label then stays unchanged for the next folder.
                try {
                    locations.add(new StorageInfo(activity.getString(labelRes), dir.getAbsolutePath(), false));
                    labelRes = R.string.prefs_sdcard_external;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return locations;
    }

    /**
     * Gives "" when the box is missing or empty, otherwise its trimmed text.
     */
    public static String getListFilterText(View layFilterAye) {
        EditText editText = layFilterAye.findViewById(R.id.edListFilter);
        return editText == null || editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Gives the id stored by setupSurahFilterSpinner for the selected position. It returns -1,
     * which also means all surahs, when there is no spinner, no int[] tag or the position is out
     * of range.
     */
    public static int getSelectedSpinnerValue(Spinner spinner) {
        if (spinner == null || !(spinner.getTag() instanceof int[])) return -1;
        int[] values = (int[]) spinner.getTag();
        int position = spinner.getSelectedItemPosition();
        return position >= 0 && position < values.length ? values[position] : -1;
    }

    /**
     * The surah check comes first, and -1 skips it. The text match is a case-insensitive substring
     * search over "surah-name aye-number text". A null or empty filter matches every aye in the
     * surah. Filter "12" matches aye 12 and aye 112.
     */
    public static boolean matchesAyeFilter(Verse ayah, String filterText, int surahId) {
        if (surahId != -1 && ayah.shso != surahId) return false;
        String searchBase = "";
        searchBase += ayah.sname + " " + ayah.shaye + " " + ayah.displayText;
        return filterText == null || filterText.isEmpty() || searchBase != null && searchBase.toLowerCase(Locale.getDefault()).contains(filterText.toLowerCase(Locale.getDefault()));
    }

    /**
     * Finds the next (direction > 0) or previous (any other direction) word that has a meaning in
     * fa_meanings. It moves into the neighbouring aye when the current one has no more words. It
     * then loads that word's quran15 record and aye, and the last result flag is true when the aye
     * changed. A queryInt result of 0 or less is treated as no row.
     */
    public static WordLookupResult findAdjacentWord(int ayahId, int wordNo, int direction, AppDatabaseHelper page, TranslationDatabase trans) {
        int nextAyahId = ayahId;
        int nextWordNo = 0;
        if (direction > 0) {
            nextWordNo = trans.queryInt("select wordno from fa_meanings where ayeid = ? and wordno > ? order by wordno asc limit 1",
                    new String[]{String.valueOf(ayahId), String.valueOf(wordNo)});
            // No later word in this aye: from aye 10 it takes the lowest word number of aye 11. No
            // forward step is taken from id 6236 or above.
            if (nextWordNo <= 0) {
                if (ayahId >= 6236) return WordLookupResult.empty();
                nextAyahId = ayahId + 1;
                nextWordNo = trans.queryInt("select min(wordno) from fa_meanings where ayeid = ?", new String[]{String.valueOf(nextAyahId)});
                if (nextWordNo <= 0) return WordLookupResult.empty();
            }
        } else {
            nextWordNo = trans.queryInt("select wordno from fa_meanings where ayeid = ? and wordno < ? order by wordno desc limit 1",
                    new String[]{String.valueOf(ayahId), String.valueOf(wordNo)});
            // No earlier word: it takes the highest word number of the previous aye. No backward
            // step is taken from id 1 or below.
            if (nextWordNo <= 0) {
                if (ayahId <= 1) return WordLookupResult.empty();
                nextAyahId = ayahId - 1;
                nextWordNo = trans.queryInt("select max(wordno) from fa_meanings where ayeid = ?", new String[]{String.valueOf(nextAyahId)});
                if (nextWordNo <= 0) return WordLookupResult.empty();
            }
        }

        Session session = page.querySettingsRecord("select * from quran15 where aya_index = ? and wordno = ? and type = 1 limit 1", new String[]{String.valueOf(nextAyahId), String.valueOf(nextWordNo)});
        // A found record with index 0 gets the aye's highest word number in index instead.
        if (session.endPage != 0 && session.index == 0) {
            // Highest word number of the aye; 0 when it can't be read.
            int maxWordNo;
            try (Cursor cursor = page.database.rawQuery("select max(wordno) from quran15 where aya_index = ? and type = 1",
                    new String[]{String.valueOf(nextAyahId)})) {
                maxWordNo = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
            } catch (Exception e) {
                e.printStackTrace();
                maxWordNo = 0;
            }
            session.index = maxWordNo;
        }
        // endPage 0 means no quran15 row matched the word, so there is no result.
        if (session.endPage == 0) return WordLookupResult.empty();

        Verse ayah = page.getAyahById(new String[]{String.valueOf(nextAyahId)});
        // An aye id of 0 means the aye could not be loaded.
        if (ayah.id == 0) return WordLookupResult.empty();
        return new WordLookupResult(true, session, ayah, nextAyahId != ayahId);
    }
}
