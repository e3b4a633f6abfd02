/*
 * Handles both clicks of a QariAdapter row, chosen by mode: 0 plays or stops the qari's sample,
 * and any other value opens ActivityJozListForDM for it. Both paths reach the
 * ActivityDownloadManager held as payload of the adapter's controller. Both call its stopAudio
 * before a new player or screen starts.
 */
package app.adapters;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import app.callbacks.PlaybackCompletionListener;
import app.core.KindWrapper;
import app.listeners.PlaybackErrorListener;
import app.listeners.PlaybackStartListener;
import app.model.ChapterRef;

import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.hifz.ActivityJozListForDM;

import java.io.IOException;
import java.util.Locale;

public final class QariClickListener implements View.OnClickListener {

    public final int mode;
    public final QariViewHolder holder;
    public final ChapterRef qari;

    public QariClickListener(QariViewHolder holder, ChapterRef qari, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.qari = qari;
    }

    @Override
    public final void onClick(View v) {
        ChapterRef qari = this.qari;
        QariViewHolder holder = this.holder;
        switch (mode) {
            case 0: {
                // Sample play button: stop the current sample or start this qari's sample
                QariAdapter adapter = holder.adapter;
                KindWrapper controller = adapter.controller;
                // Clicking the qari that is already playing acts as a stop toggle.
                if (qari.id == adapter.playingId) {
                    ((ActivityDownloadManager) controller.payload).stopAudio();
                } else {
                    ActivityDownloadManager activity = (ActivityDownloadManager) controller.payload;
                    String sampleUrl = qari.summary;
                    if (sampleUrl != null && !sampleUrl.isEmpty()) {
                        // The sample file name is fixed: the format pads each number to three
                        // digits, giving "002255.mp3".
                        String fileName = String.format(Locale.US, "%03d%03d.mp3", 2, 255);
                        String baseUrl = qari.summary.trim();
                        if (!baseUrl.startsWith("http")) {
                            baseUrl = "https://".concat(baseUrl);
                        }
                        String url = (!baseUrl.endsWith("/") ? baseUrl.concat("/") : baseUrl) + fileName;
                        // Must run before audioPlayer is overwritten, since the previous player
                        // can no longer be reached through that field afterwards.
                        activity.stopAudio();
                        try {
                            activity.audioPlayer = new MediaPlayer();
                            activity.audioPlayer.setAudioAttributes(new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                            activity.audioPlayer.setDataSource(url);
                            // playingId and isPlaying are written on the activity's qariAdapter
                            // only after setDataSource succeeds, so the row switches to buffering
                            // as preparation begins.
                            QariAdapter playingAdapter = activity.qariAdapter;
                            playingAdapter.playingId = qari.id;
                            playingAdapter.isPlaying = true;
                            playingAdapter.notifyDataSetChanged();
                            activity.audioPlayer.prepareAsync();
                            activity.audioPlayer.setOnPreparedListener(new PlaybackStartListener(activity, qari, 0));
                            activity.audioPlayer.setOnCompletionListener(new PlaybackCompletionListener(2, activity));
                            activity.audioPlayer.setOnErrorListener(new PlaybackErrorListener(0, activity));
                        } catch (IOException e) {
                            e.printStackTrace();
                            activity.stopAudio();
                        }
                    } else {
                        // An empty or missing summary only shows a short toast.
                        Toast.makeText(activity,
                                "\u0644\u06cc\u0646\u06a9 \u0646\u0645\u0648\u0646\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                // Card click: open the juz list of this qari
                KindWrapper controller = holder.adapter.controller;
                ActivityDownloadManager activity = (ActivityDownloadManager) controller.payload;
                activity.stopAudio();
                Intent intent = new Intent(activity, ActivityJozListForDM.class);
                // qariimage is the drawable id named after the qari's label, or 0 if none matches.
                intent.putExtra("qariid", qari.id);
                intent.putExtra("qariimage", activity.getResources().getIdentifier(qari.label, "drawable", activity.getPackageName()));
                activity.startActivity(intent);
                break;
            }
        }
    }
}
