/*
 * Handles taps on a bookmark row. Mode 0 starts ActivityQuranPage with extras that point at the
 * tapped verse's id. Any other mode deletes the bookmark from the activity's database, drops the
 * verse from the activity's item list and removes its row from the adapter. The adapter's host is
 * cast to BookmarksActivity, so the listener works only inside that screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.model.Verse;
import app.network.callbacks.MultiViewAdapter;

import ir.melsarex.noor.ui.bookmarks.BookmarksActivity;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;

/**
 * Row listener of the bookmarks list (MultiViewAdapter type 4, host BookmarksActivity). Mode 0
 * opens the Quran page at the bookmarked verse; mode 1 removes the bookmark from the database and
 * the row from the list.
 */
public final class VerseClickListener implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final Verse verse;
    public final int mode;

    public VerseClickListener(MultiViewAdapter adapter, Verse verse, int mode) {
        this.adapter = adapter;
        this.verse = verse;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        BookmarksActivity activity = (BookmarksActivity) adapter.host;
        switch (mode) {
            case 0: {
                Intent intent = new Intent(activity, ActivityQuranPage.class);
                intent.putExtra("projectid", -1);
                intent.putExtra("quranpagetype", 0);
                intent.putExtra("queryType", 0);
                intent.putExtra("ayetogo", verse.id);
                activity.startActivity(intent);
                return;
            }
            default: {
                activity.database.removeBookmark(verse.id);
                activity.items.remove(verse);
                ArrayList rows = (ArrayList) adapter.items;
                // The row is found by equality at click time, because earlier removals shift
                // positions. If the verse is no longer listed, the database and activity list are
                // still updated, but no row removal is notified.
                int position = rows.indexOf(verse);
                if (position != -1) {
                    rows.remove(position);
                    adapter.notifyItemRemoved(position);
                }
                return;
            }
        }
    }
}
