package app.dispatch;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import app.model.Verse;
import app.ui.adapters.ChatAdapter;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several actions, chosen by mode, on the four objects it is given.
 * Mode 3 (ActivityHifzList, through DialogClickListener2 0) deletes the projects whose ids are in
 * the set, with their verses and review log, counting the deleted ones in counter[0] and the latch
 * down once per id, then hands the count to DispatchRunnable 8 on the UI thread.
 * Mode 2 (ChatAdapter, on the UI thread after BackgroundTask 0 saved a chat voice) loads the saved
 * file into the chat's player and puts the play button back in place of the progress, so the next
 * tap plays it.
 * Mode 4 (ActivityQuranPage's chain setup dialog) names the start and end verses on their buttons.
 * Other modes are their callers' own; each owner adds its case here.
 */
public final class AyatAddTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int mode;

    public AyatAddTask(Object first, Object second, Object third, Object fourth, int mode) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 2: {
                ChatAdapter adapter = (ChatAdapter) this.first;
                CircularProgressIndicator indicator = (CircularProgressIndicator) this.third;
                AppCompatButton button = (AppCompatButton) this.fourth;
                try {
                    adapter.playingName = (String) this.second;
                    adapter.mediaPlayer.reset();
                    adapter.mediaPlayer.setDataSource(adapter.audioFile.getAbsolutePath());
                    adapter.mediaPlayer.prepare();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                indicator.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                button.setBackgroundResource(R.drawable.baseline_play_circle_filled_24_white);
                return;
            }
            case 3: {
                ActivityHifzList activity = (ActivityHifzList) this.first;
                HashSet ids = (HashSet) this.second;
                int[] counter = (int[]) this.third;
                CountDownLatch latch = (CountDownLatch) this.fourth;
                HefzDatabaseHelper helper = activity.database;
                helper.openWritableDatabase();
                SQLiteDatabase db = helper.database;
                for (Object id : ids) {
                    String[] args = {String.valueOf(id)};
                    try {
                        db.delete("AyeDarJabe", "ProjectId = ?", args);
                        db.delete("MoroorLog", "ProjectId = ?", args);
                        if (db.delete("hefzproject", "id = ?", args) > 0) {
                            counter[0]++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        latch.countDown();
                    }
                }
                activity.runOnUiThread(new DispatchRunnable(8, activity, new int[]{counter[0]}));
                return;
            }
            case 4: {
                Verse start = ((Verse[]) this.first)[0];
                Verse end = ((Verse[]) this.third)[0];
                ((Button) this.second).setText(start.sname + " آیه " + start.shaye);
                ((Button) this.fourth).setText(end.sname + " آیه " + end.shaye);
                return;
            }
            default:
                throw new IllegalStateException("AyatAddTask mode " + this.mode + " is not written");
        }
    }
}
