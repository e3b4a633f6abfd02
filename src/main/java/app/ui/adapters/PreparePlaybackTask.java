/*
 * Loads a voice file into the chat adapter's shared MediaPlayer and starts it; AudioClickListener
 * runs it on the UI thread. It sets playingName first, then resets, sets the source and prepares
 * synchronously. Only after prepare succeeds does it swap the spinner for the button, record
 * playingFile, start playback, size the seek bar to the duration and post the progress runnable.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.tasks.VoicePlayer;
import ir.melsarex.noor.R;

import java.io.File;
import java.io.IOException;

public final class PreparePlaybackTask implements java.lang.Runnable {
    public final ChatAdapter player;
    public final String fileName;
    public final File file;
    public final CircularProgressIndicator indicator;
    public final AppCompatButton button;
    public final SeekBar seekBar;
    public final VoicePlayer progressUpdater;

    public PreparePlaybackTask(ChatAdapter chatAdapter, String fileName, File file, CircularProgressIndicator circularProgressIndicator, AppCompatButton appCompatButton, SeekBar seekBar, VoicePlayer voicePlayer) {
        this.player = chatAdapter;
        this.fileName = fileName;
        this.file = file;
        this.indicator = circularProgressIndicator;
        this.button = appCompatButton;
        this.seekBar = seekBar;
        this.progressUpdater = voicePlayer;
    }

    @Override
    public final void run() {
        ChatAdapter chatAdapter = this.player;
        String name = this.fileName;
        File f = this.file;
        CircularProgressIndicator circularProgressIndicator = this.indicator;
        AppCompatButton appCompatButton = this.button;
        SeekBar seekBar = this.seekBar;
        VoicePlayer voicePlayer = this.progressUpdater;
        // Saved so a failed prepare does not leave playingName naming a file that never played.
        String previousName = chatAdapter.playingName;
        try {
            chatAdapter.playingName = name;
            chatAdapter.mediaPlayer.reset();
            chatAdapter.mediaPlayer.setDataSource(f.getAbsolutePath());
            chatAdapter.mediaPlayer.prepare();
            circularProgressIndicator.setVisibility(View.GONE);
            circularProgressIndicator.hide();
            appCompatButton.setVisibility(View.VISIBLE);
            // Written only on success, so after a failure AudioClickListener still treats the file
            // as not loaded and prepares it again on the next click.
            chatAdapter.playingFile = name;
            chatAdapter.mediaPlayer.start();
            appCompatButton.setBackgroundResource(R.drawable.baseline_pause_circle_white);
            seekBar.setMax(chatAdapter.mediaPlayer.getDuration());
            chatAdapter.handler.post(voicePlayer);
        } catch (IOException e) {
            // On IOException it logs, restores the previous name, hides the indicator and shows
            // the button.
            e.printStackTrace();
            chatAdapter.playingName = previousName;
            circularProgressIndicator.setVisibility(View.GONE);
            circularProgressIndicator.hide();
            appCompatButton.setVisibility(View.VISIBLE);
        }
    }
}
