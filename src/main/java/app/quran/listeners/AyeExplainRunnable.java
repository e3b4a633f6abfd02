/*
 * Runs one of three follow-up jobs on the aye detail screen, chosen by the action code. Action 0
 * reports a failed download. Action 1 rebuilds the word grid's layout manager from the current
 * width and saved font size. Any other action finishes a successful download and then starts or
 * pauses playback. Because it changes views, it must run on the main thread, for example posted to
 * a view the way AyeExplainClickListener does.
 */
package app.quran.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.JustifiedSpanSizeLookup;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.RtlGridLayoutManager;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;
import app.ui.toast.FancyToast;
import androidx.recyclerview.widget.RecyclerView;

public final class AyeExplainRunnable implements Runnable {

    public final int action;
    public final ActivityAyeExplain activity;

    public AyeExplainRunnable(ActivityAyeExplain activity, int action) {
        this.action = action; this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: ActivityAyeExplain explain = this.activity;
                    // Both flags are cleared before updatePlayButton, so the button reflects that
                    // no file is downloading or available.
                    explain.isDownloading = false;
                    explain.isAudioDownloaded = false;
                    explain.updatePlayButton();
                    FancyToast.makeStyledToast(explain.getApplicationContext(), "دانلود انجام نشد", 1, 3).show();
                    break;
            case 1: ActivityAyeExplain activity3 = this.activity;
                    if (activity3.recyclerView != null) {
                        // Fall back to the screen width minus margins when the list is not laid out yet
                        int width = activity3.recyclerView.getWidth() > 0 ? activity3.recyclerView.getWidth() : activity3.getResources().getDisplayMetrics().widthPixels - ((int) (42.0f * activity3.getResources().getDisplayMetrics().density));
                        if (width > 0) {
                            PrefsManager prefs = activity3.preferenceHelper;
                            // 16 is used when there is no prefs helper or when nothing is stored
                            // under meaningfontsize.
                            int fontSize = 16;
                            if (prefs != null) {
                                SharedPreferences storage = ((Context) prefs.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                                prefs.storage = storage;
                                fontSize = storage.getInt("meaningfontsize", 16);
                            }
                            // A 12-column grid whose JustifiedSpanSizeLookup computes each word's
                            // span from the font size, the width and the word list.
                            GridLayoutManager manager = new RtlGridLayoutManager(12);
                            manager.setSpanSizeLookup(new JustifiedSpanSizeLookup(fontSize, width, activity3, activity3.wordList));
                            activity3.recyclerView.setLayoutManager(manager);
                            RecyclerView.Adapter recyclerAdapterBase = activity3.wordAdapter;
                            if (recyclerAdapterBase != null) {
                                // The adapter is refreshed so items rebind under the new layout
                                // manager. With no adapter, only the manager is replaced.
                                recyclerAdapterBase.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
            default: ActivityAyeExplain activity2 = this.activity;
                    activity2.isDownloading = false;
                    // The flags are set before the toast and updatePlayButton, so the button
                    // already shows the downloaded state.
                    activity2.isAudioDownloaded = true;
                    FancyToast.makeStyledToast(activity2.getApplicationContext(),"دانلود با موفقیت انجام شد", 0, 1).show();
                    activity2.updatePlayButton();
                    activity2.sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.changeqari"));
                    Log.e("ISPLAYING>>>>>>>", activity2.isAudioPlaying+"");
                    // If audio is marked as playing and the player really is playing, it is
                    // paused. If it is not marked as playing, playback starts with the pause icon.
                    // A marked-playing flag with an idle or null player only gets the button
                    // update above.
                    if (activity2.isAudioPlaying) {
                        MediaPlayer mediaPlayer = activity2.mediaPlayer;
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            activity2.mediaPlayer.pause();
                            activity2.updatePlayButton();
                            break;
                        }
                    } else {
                        activity2.startAudioPlayback();
                        activity2.playButton.setImageResource(R.drawable.pause_svgrepo_com);
                        break;
                    }
                    break;
        }
    }
}
