package app.tasks;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.ui.adapters.ChatAdapter;

/**
 * Moves a chat voice row's seek bar with the adapter's shared player. Posted on the adapter's
 * handler when playback starts; it posts itself again every 100 ms while the player plays this
 * row's file, and stops once removed from the handler or the player stops. Mode 2 is the chat's.
 */
public final class VoicePlayer implements Runnable {
    public final ChatAdapter adapter;
    public final String fileName;
    public final SeekBar seekBar;
    public final int mode;
    public boolean stopped;

    public VoicePlayer(ChatAdapter adapter, String fileName, SeekBar seekBar, int mode, boolean stopped) {
        this.adapter = adapter;
        this.fileName = fileName;
        this.seekBar = seekBar;
        this.mode = mode;
        this.stopped = stopped;
    }

    @Override
    public void run() {
        MediaPlayer player = adapter.mediaPlayer;
        if (stopped || player == null || !fileName.equals(adapter.playingFile)) {
            return;
        }
        seekBar.setProgress(player.getCurrentPosition());
        if (player.isPlaying()) {
            adapter.handler.postDelayed(this, 100);
        }
    }
}
