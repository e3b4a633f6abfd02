/*
 * Refreshes a top info panel for one selected word. When exactly one word is selected, it shows
 * the panel and looks up that word's row in the fa_meanings table of the translation database. It
 * stores the result on the selection as Options, fills the text views with the word, its search
 * text and a verse and surah caption, and sets the bookmark button to its add or remove state. It
 * then runs the completion task. With no selection, or with more than one word selected, it only
 * hides the panel views and returns without running that task. It changes views directly, so it
 * must run on the UI thread.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ir.melsarex.noor.R;
import app.model.Options;
import app.model.PageType;
import app.model.Session;
import app.model.Verse;
import app.ui.adapters.BackgroundTask;

import java.text.MessageFormat;

/**
 * Runnable for updating top layout info.
 * Loads the selected word's meaning from the database and updates all top layout views.
 */
public final class AyahInfoUpdater implements Runnable
{
    /**
     * Shared one-element holder whose element 0 is the current selection; it is read here and gets
     * the loaded Options written back onto it.
     */
    public final Session[] ayahs;
    public final View visibilityViewA;
    public final View visibilityViewB;
    public final View visibilityViewC;
    public final View optionalView;
    public final PageType pageType;
    public final Context context;
    public final TextView arabicTextView;
    public final TextView searchTextView;
    public final TextView searchLabelView;
    public final TextView translationView;
    /**
     * Only element 0 of this array and of surahNames is read, for the caption and the bookmark
     * lookup.
     */
    public final Verse[] ayahList;
    public final String[] surahNames;
    public final HefzDatabaseHelper bookmarkDatabase;
    public final ImageView bookmarkIcon;
    public final TextView bookmarkLabel;
    /**
     * Runs after every view is filled, and is skipped when the panel is hidden.
     */
    public final BackgroundTask onDone;

    public AyahInfoUpdater(Session[] ayahs,
                           View visibilityViewA, View visibilityViewB, View visibilityViewC,
                           View optionalView, PageType pageType, Context context,
                           TextView arabicTextView, TextView searchTextView,
                           TextView searchLabelView, TextView translationView,
                           Verse[] ayahList, String[] surahNames,
                           HefzDatabaseHelper bookmarkDatabase,
                           ImageView bookmarkIcon, TextView bookmarkLabel,
                           BackgroundTask onDone)
    {
        this.ayahs = ayahs;
        this.visibilityViewA = visibilityViewA;
        this.visibilityViewB = visibilityViewB;
        this.visibilityViewC = visibilityViewC;
        this.optionalView = optionalView;
        this.pageType = pageType;
        this.context = context;
        this.arabicTextView = arabicTextView;
        this.searchTextView = searchTextView;
        this.searchLabelView = searchLabelView;
        this.translationView = translationView;
        this.ayahList = ayahList;
        this.surahNames = surahNames;
        this.bookmarkDatabase = bookmarkDatabase;
        this.bookmarkIcon = bookmarkIcon;
        this.bookmarkLabel = bookmarkLabel;
        this.onDone = onDone;
    }

    @Override
    public void run()
    {
        // A null entry or a count other than 1 (for example 0 or 3 selected words) leaves no
        // single word to describe, so the panel collapses.
        if (ayahs[0] == null || ayahs[0].count != 1)
        {
            visibilityViewA.setVisibility(View.GONE);
            visibilityViewB.setVisibility(View.GONE);
            visibilityViewC.setVisibility(View.GONE);
            if (optionalView != null) optionalView.setVisibility(View.GONE);
            return;
        }
        visibilityViewA.setVisibility(View.VISIBLE);
        visibilityViewB.setVisibility(View.VISIBLE);
        visibilityViewC.setVisibility(View.VISIBLE);
        if (optionalView != null)
        {
            // On chain-hifz pages the optional view stays hidden even when a word is selected.
            optionalView.setVisibility(pageType != PageType.CHAINHIFZ ?
                    View.VISIBLE : View.GONE);
        }
        // Load the word's meaning from the translation database
        Session word = ayahs[0];
        String databaseName = TranslationDatabase.databaseDir;
        // Runs before the shared TranslationDatabase instance is opened and read.
        HifzHelpers.ensureContentDatabase(context);
        TranslationDatabase worker = TranslationDatabase.instance;
        worker.openWritableDatabase();
        SQLiteDatabase readableDatabase = worker.getReadableDatabase();
        Options options = new Options();
        // The word's startPage value is matched against ayeid and its round value against wordno,
        // so startPage 12 and round 3 selects the row with ayeid 12 and wordno 3.
        Cursor cursor = readableDatabase.rawQuery("select * from fa_meanings where ayeid = " + word.startPage
                + " and wordno = " + word.round, null);
        cursor.moveToPosition(0);
        // When no row matches, options keeps the fields of a freshly constructed Options, and the
        // views below show those values.
        if (cursor.getCount() > 0)
        {
            // Columns are read by position (0 into from, 8 into label, 9 into start), so the
            // column order of fa_meanings must not change.
            options.from = cursor.getInt(0);
            options.label = cursor.getString(8);
            options.start = cursor.getString(9);
        }
        cursor.close();
        // Stored on the shared selection, so other readers of ayahs[0] see the loaded meaning.
        word.options = options;
        String label = ayahs[0].options.label;
        arabicTextView.setText(label);
        String searchText = ayahs[0].options.start;
        searchTextView.setText(searchText);
        // The search label is a fixed prefix followed by the same label shown in arabicTextView.
        String searchLabel = "جستجو: " + ayahs[0].options.label;
        searchLabelView.setText(searchLabel);
        // MessageFormat puts the first verse's number (shaye) at {0} and the first surah name at
        // {1}.
        String ayahInfo = MessageFormat.format("آیه {0} سوره {1}",
                ayahList[0].shaye, surahNames[0]);
        translationView.setText(ayahInfo);
        int ayahId = ayahList[0].id;
        // Bookmark state is keyed by the first verse's id, the same key the popup menu uses to add
        // and remove bookmarks.
        boolean isBookmarked = bookmarkDatabase.isBookmarked(ayahId);
        if (isBookmarked)
        {
            // Bookmarked: a remove icon tinted with the error color, plus the remove label.
            bookmarkIcon.setImageResource(R.drawable.bookmark_remove);
            bookmarkIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.error),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            bookmarkLabel.setText("حذف نشان");
        }
        else
        {
            // Not bookmarked: an outline icon in the normal icon color, plus the add label.
            bookmarkIcon.setImageResource(R.drawable.baseline_bookmark_border_24);
            bookmarkIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.new_icon_color),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            bookmarkLabel.setText("نشان کردن آیه");
        }
        onDone.run();
    }
}
