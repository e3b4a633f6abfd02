/*
 * Started service that plays one audio source named by a "path" extra. It keeps a single
 * MediaPlayer for the life of the service and stops and releases it on destroy.
 */
package ir.melsarex.noor.helpers;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class BackgroundAudioService extends Service implements MediaPlayer.OnCompletionListener {

    MediaPlayer mediaPlayer;

    String Path;

    Intent in;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding stores the path but returns no binder, so playback only begins through a start
        // command.
        Bundle ext = intent.getExtras();
        if (ext != null) {
            Path = ext.getString("path");
        }
        return null;
    }

    public void onCreate() {
        Log.v("TEST", "1");
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a START_STICKY restart can deliver, keeps whatever path is already
        // stored.
        Bundle ext = intent != null ? intent.getExtras() : null;
        if (ext != null) {
            Path = ext.getString("path");
        }
        // The player is built only once: a later start with a different path does not replace it,
        // it only starts the existing one again if it is not playing.
        if (mediaPlayer == null && Path != null) {
            mediaPlayer = MediaPlayer.create(this, Uri.parse(Path));
            if (mediaPlayer != null)
                mediaPlayer.setOnCompletionListener(this);
        }
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            Log.v("TEST", "2");
            mediaPlayer.start();
        }
        return Service.START_STICKY;
    }

    public void onDestroy() {
        if (mediaPlayer == null)
            return;
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
