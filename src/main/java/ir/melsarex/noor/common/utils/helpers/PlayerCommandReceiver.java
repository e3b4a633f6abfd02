/*
 * One receiver class serves several broadcasts, and command chooses what is done to the shared
 * MediaPlayerService. Command 0 reloads the qari path and the saved audio list and index from
 * shared preferences. It then selects the active item and restarts playback on a reset player, or
 * stops the service when the saved position is invalid. Command 1 reloads the list and the A-B
 * repeat settings, and any other command reloads only the qari path. Both stop playback and reset
 * any current player.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import app.model.Label;

import java.util.ArrayList;

public final class PlayerCommandReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction: 0 and 1 select their cases, and any other value takes the default
     * branch.
     */
    public final int command;
    public final MediaPlayerService service;

    public PlayerCommandReceiver(MediaPlayerService mediaPlayerService, int command) {
        this.command = command;
        this.service = mediaPlayerService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MediaPlayerService mediaPlayerService = this.service;
        switch (this.command) {
            case 0:
                Context applicationContext = mediaPlayerService.getApplicationContext();
                // A FORCE_QARI_PATH extra overrides the stored choice; the stored preference is
                // not changed here.
                if (intent.hasExtra("FORCE_QARI_PATH")) {
                    mediaPlayerService.qariPath = intent.getStringExtra("FORCE_QARI_PATH");
                } else {
                    mediaPlayerService.qariPath = applicationContext.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE).getString("qari_path", "minshawi");
                }
                // Gson needs the TypeToken's generic type to build list elements of the right
                // class. A missing key passes null JSON, for which fromJson returns null, leaving
                // audioList null.
                mediaPlayerService.audioList = (ArrayList) new com.google.gson.Gson().fromJson(applicationContext.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getString("audioArrayList", null), new AudioListTypeToken().getType());
                // -1 means no index was saved.
                mediaPlayerService.audioIndex = applicationContext.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getInt("audioIndex", -1);
                int index = mediaPlayerService.audioIndex;
                // Both -1 and an index at or past the list size go to the error path; for example,
                // index 3 in a 3-item list is rejected.
                if (index != -1) {
                    ArrayList list = mediaPlayerService.audioList;
                    if (list != null && index < list.size()) {
                        mediaPlayerService.activeAudio = (Label) mediaPlayerService.audioList.get(mediaPlayerService.audioIndex);
                        // Playback is stopped and the old player reset before initMediaPlayer, so
                        // the new item starts on a clean player.
                        mediaPlayerService.stopPlayback();
                        MediaPlayer mediaPlayer = mediaPlayerService.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                        }
                        mediaPlayerService.initMediaPlayer();
                        return;
                    }
                }
                StringBuilder builder = new StringBuilder("Invalid audioIndex or audioList: index=");
                builder.append(mediaPlayerService.audioIndex);
                builder.append(", audioList=");
                ArrayList audioList = mediaPlayerService.audioList;
                builder.append(audioList == null ? "null" : Integer.valueOf(audioList.size()));
                Log.e("hefzo", builder.toString());
                // callback may be unset; the service stops itself either way.
                PlaybackCallbacks callback = mediaPlayerService.callback;
                if (callback != null) {
                    callback.onStop2();

                }
                mediaPlayerService.stopSelf();
                return;

            case 1:
                Context serviceContext = mediaPlayerService.getApplicationContext();
                mediaPlayerService.audioList = (ArrayList) new com.google.gson.Gson().fromJson(serviceContext.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getString("audioArrayList", null), new AudioListTypeToken().getType());
                mediaPlayerService.abRepeat = serviceContext.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getBoolean("abstate", false);
                // abstart defaults to 0 when no start point was saved.
                mediaPlayerService.abStart = serviceContext.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getInt("abstart", 0);
                mediaPlayerService.stopPlayback();
                MediaPlayer currentPlayer = mediaPlayerService.mediaPlayer;
                // An existing player is only reset here; initMediaPlayer runs only when there is
                // no player.
                if (currentPlayer != null) {
                    currentPlayer.reset();
                    return;
                } else {
                    mediaPlayerService.initMediaPlayer();
                    return;
                }

            default:
                // Only the qari path is refreshed; the list and index keep their current values.
                mediaPlayerService.qariPath = mediaPlayerService.getApplicationContext().getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE).getString("qari_path", "minshawi");
                mediaPlayerService.stopPlayback();
                MediaPlayer player = mediaPlayerService.mediaPlayer;
                if (player != null) {
                    player.reset();
                    return;
                }
                return;
        }
    }
}
