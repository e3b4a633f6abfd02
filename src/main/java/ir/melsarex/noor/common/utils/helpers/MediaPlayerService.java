/*
 * Plays one Quran audio file chosen from a list saved in shared preferences, and keeps a media
 * session, audio focus and a client callback in step with the player. onStartCommand either
 * handles a media button or a custom play/pause action, or reloads the list, index, qari path and
 * A-B repeat settings. In that reload it picks the active Label, requests focus and loads the file
 * when playWhenReady is set. initMediaPlayer resets the single, lazily created MediaPlayer, builds
 * the file path and starts asynchronous preparation; start, pause, resume and seek completion then
 * update the session state. Failures report onStop2 and stop the service, and a finished source
 * reports onStart2 once.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;

import app.callbacks.DispatchRunnable;
import app.callbacks.PlayerPreparedListener;
import com.google.gson.Gson;
import app.model.Label;
import app.model.StorageInfo;
import com.google.gson.reflect.TypeToken;
import androidx.core.content.ContextCompat;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance receives the player's completion, seek, info, error and buffering events as well as
 * audio focus changes, so all of them act on the same fields.
 */
public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * onBind hands this same binder to every client that binds.
     */
    public final PlayerBinder iBinder = new PlayerBinder(this);
    public MediaPlayer mediaPlayer;

    /**
     * Raw list of Label entries decoded from JSON in onStartCommand; audioIndex stays -1 until an
     * index is read, and -1 is rejected there.
     */
    public ArrayList audioList;
    public int audioIndex = -1;

    /**
     * Joined straight between the base folder and the label text with no separator added, so one
     * of the two must carry the slash.
     */
    public String qariPath;
    public boolean abRepeat = false;
    /**
     * A-B repeat only schedules its runnable after a seek when abEnd is greater than abStart.
     */
    public int abStart, abEnd;
    public AudioManager audioManager;
    public PlaybackCallbacks callback;
    public Label activeAudio;
    /**
     * Cleared by every initMediaPlayer call; startPlayback and resumeMedia use it to choose
     * between starting the player and loading the source again.
     */
    public boolean prepared = false;
    /**
     * Set only when a transient focus loss pauses active playback, and consumed by the next focus
     * gain.
     */
    public boolean resumeOnFocus = false;

    public int lastDuration = 0;
    /**
     * Lets onCompletion report once per loaded source; initMediaPlayer sets it back to false for
     * each new load.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);

    /**
     * Set by setCallback; onStartCommand loads the file only when this is true.
     */
    public boolean playWhenReady = false;
    public MediaSessionCompat mediaSession;
    /**
     * The three receivers differ only by their int code; onCreate registers them and onDestroy
     * unregisters them, so they live exactly as long as the service.
     */
    public final PlayerCommandReceiver playReceiver = new PlayerCommandReceiver(this, 0);
    public final PlayerCommandReceiver qariReceiver = new PlayerCommandReceiver(this, 2);
    public final PlayerCommandReceiver audioListReceiver = new PlayerCommandReceiver(this, 1);
    /**
     * Reused builder: updatePlaybackState overwrites its state and builds a fresh snapshot each
     * time.
     */
    public PlaybackStateCompat.Builder playbackState;
    /**
     * Captured by pausePlayback; resumeMedia seeks to it, and the seek completion starts the
     * player.
     */
    public int pausePosition;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most one runnable is pending at a time: cancelPendingSeek removes it before a new one is
     * posted.
     */
    public DispatchRunnable pendingSeekRunnable; // reusable runnable

    public MediaPlayerService() {

    }

    /**
     * Must run before every new source, because the player only accepts a data source after reset.
     * A missing label, a missing file or an IOException each report onStop2 and stop the service.
     */
    public final void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(2, this));
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnInfoListener(this);
        }

        // Ensure prepared flag matches reality
        if (mediaPlayer != null) {
            // reset returns the player to the Idle state, which setDataSource requires, and stops
            // any source that was loaded.
            mediaPlayer.reset();
            prepared = false;
        }

        completed.set(false);            // reset for every new load

        // Resolve the storage base path
        Context context = getApplicationContext();
        String storagePath;
        // On API 24 and later the base folder comes from the KEYST_PATH preference, assigned
        // inside the constructor call; a missing value is a null that string concatenation turns
        // into the text null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
            StorageInfo storageInfo = new StorageInfo(sharedPreferences.getString("KEYST_STORELABEL", null),
                    storagePath = sharedPreferences.getString("KEYST_PATH", null), sharedPreferences.getBoolean("KEYST_INTEROREXTER", true));
        } else {
            // Older versions use the public Downloads folder; appending an empty string turns the
            // File into its path text.
            storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
        }

        try {
            // Checked before the path is built, since the label text becomes the file name.
            if (activeAudio == null || activeAudio.text == null) {
                Log.e("MediaPlayerService", "activeAudio or its data is null");
                if (callback != null) callback.onStop2();
                stopSelf();
                return;
            }
            String path = storagePath + "/HifzQuran/"; // Default base path

            // With base /storage/X, qariPath minshawi/ and text 001.mp3, the result is
            // /storage/X/HifzQuran/minshawi/001.mp3.
            String fullAudioFilePath = path + qariPath + activeAudio.text;
            Log.e("PATHFILNAL MEDIA", fullAudioFilePath);

            File audioFile = new File(fullAudioFilePath);
            // Checking first turns a missing download into a clean stop instead of a failure
            // inside setDataSource.
            if (!audioFile.exists()) {
                Log.e("MediaPlayerService", "File does not exist: " + fullAudioFilePath);
                if (callback != null) callback.onStop2();
                stopSelf();
                return;
            }

            mediaPlayer.setDataSource(fullAudioFilePath);
            // Returns at once; playback does not start here but only after the prepared listener
            // runs.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("MediaPlayerService", "IOException in initMediaPlayer: " + e.getMessage());

            if (callback != null) {
                callback.onStop2();
            } else {
                Log.e("MediaPlayerService", "myCallback is null, cannot call OnPlayFailed");
            }
            stopSelf();
        }
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public final boolean isPlaying() {
        try {
            // isPlaying can throw IllegalStateException when the player is in a bad state; that
            // case counts as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Acts only while playing. The position is saved before the session update, so resumeMedia can
     * seek back to it.
     */
    public final void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausePosition = mediaPlayer.getCurrentPosition();
            updatePlaybackState(false);
            if (callback != null) callback.onBuffering(false);
        }
    }

    /**
     * Does nothing while already playing. An unprepared player is reloaded from scratch, so a call
     * during preparation restarts loading. A null player reports onStop2.
     */
    public final void startPlayback() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            if (prepared) {
                Log.e("INJAAA DARAD PLAY MISHA", "AVADDDDDD");
                mediaPlayer.start();
                if (mediaSession != null) {
                    mediaSession.setActive(true);  // force active
                }
                updatePlaybackState(true);
                if (callback != null) callback.onBuffering(true);
            } else {
                // Not prepared yet: load and prepare the source again
                initMediaPlayer();
            }
        } else if (mediaPlayer == null) {
            Log.e("MediaPlayerService", "mediaPlayer is null, cannot play");
            if (callback != null) callback.onStop2();
        }
    }

    /**
     * Setting playWhenReady lets a later onStartCommand load the file; if an earlier
     * onStartCommand already chose the audio, loading starts now.
     */
    public final void setCallback(PlaybackCallbacks callback) {
        this.callback = callback;
        playWhenReady = true;
        if (activeAudio != null && audioList != null) {
            initMediaPlayer();
        }

    }

    /**
     * Both branches register this service as the focus listener; API 26 and later use an
     * AudioFocusRequest with media/music attributes. On denial the service reports onStop2, stops
     * itself and returns false, which makes onStartCommand abort.
     */
    public final boolean requestAudioFocus() {
        if (audioManager == null) {
            Log.e("MediaPlayerService", "audioManager is null - cannot request focus");
            return false;
        }

        int result;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attrs)
                    .setOnAudioFocusChangeListener(this)  // implement onAudioFocusChange
                    .build();

            result = audioManager.requestAudioFocus(request);
        } else {
            result = audioManager.requestAudioFocus(
                    this,  // OnAudioFocusChangeListener
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
            );
        }

        // Log result for debugging
        Log.e("MediaPlayerService",
                "Audio focus requested - result: " + result +
                        " (granted: " + (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) + ")"
        );

        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e("MediaPlayerService", "Audio focus NOT granted - stopping service");
            if (callback != null) callback.onStop2();
            stopSelf();
        }

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * When prepared and paused at, say, 12000 ms, it calls seekTo(12000) and onSeekComplete then
     * starts the player. At position 0 it starts directly. pausePosition is not cleared, so each
     * later resume seeks too.
     */
    public final void resumeMedia() {
        if (mediaPlayer == null) return;
        try {
            if (!mediaPlayer.isPlaying()) {
                if (prepared) {
                    // Seek to the paused position if there is one, otherwise start
                    if (pausePosition > 0) {
                        mediaPlayer.seekTo(pausePosition);
                    } else {
                        mediaPlayer.start();
                    }
                    if (callback != null) callback.onBuffering(true);
                } else {
                    // Not prepared yet: load and prepare the source again
                    initMediaPlayer();
                }
            }
        } catch (IllegalStateException e) {
            Log.e("MediaPlayerService", "resumeMedia IllegalState: " + e.getMessage());
        }
    }

    /**
     * Nulling the field makes onSeekComplete create a fresh runnable instead of reposting a
     * removed one.
     */
    public final void cancelPendingSeek() {
        if (pendingSeekRunnable != null) {
            handler.removeCallbacks(pendingSeekRunnable);
            pendingSeekRunnable = null;
        }
    }

    /**
     * Exceptions from stop are swallowed, so the pending seek is still cancelled and the session
     * still deactivated.
     */
    public final void stopPlayback() {
        if (mediaPlayer == null) return;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
        }
        cancelPendingSeek();
        updatePlaybackState(false);
        if (mediaSession != null) mediaSession.setActive(false);
    }

    /**
     * Does nothing before onCreate builds the session or after onDestroy clears it. The position
     * plus an elapsedRealtime timestamp at speed 1.0 lets controllers extrapolate progress.
     */
    public final void updatePlaybackState(boolean isPlaying) {
        if (mediaSession == null || playbackState == null) return;

        int stateCode = isPlaying
                ? PlaybackStateCompat.STATE_PLAYING
                : PlaybackStateCompat.STATE_PAUSED;

        // Stays 0 if the player is missing or throws in its current state.
        int currentPos = 0;
        if (mediaPlayer != null) {
            try {
                currentPos = mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
            }
        }

        long updateTime = SystemClock.elapsedRealtime();
        playbackState.setState(stateCode, currentPos, 1.0f, updateTime);

        mediaSession.setPlaybackState(playbackState.build());
    }

    @Override
    public final void onAudioFocusChange(int focusState) {
        // Debug log to confirm callback is working
        Log.e("MediaPlayerService", "onAudioFocusChange called with focusState: " + focusState);

        switch (focusState) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Permanent audio focus - other apps stopped, we can play full volume
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                        // Resumes only if a transient loss paused playback, so a user pause is not
                        // undone by regaining focus.
                        if (resumeOnFocus && !mediaPlayer.isPlaying()) {
                            resumeMedia();
                        }
                    } catch (IllegalStateException e) {
                        Log.e("MediaPlayerService", "Error restoring volume: " + e.getMessage());
                    }
                }
                resumeOnFocus = false;
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pausePlayback();
                    if (callback != null) callback.onBuffering(false);
                }
                resumeOnFocus = false;
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Transient loss - can just lower volume instead of pausing
                Log.e("MediaPlayerService", "Audio focus TRANSIENT CAN DUCK - reducing volume");
                if (mediaPlayer != null) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            // Drops to 10% volume only while playing; the next AUDIOFOCUS_GAIN
                            // restores full volume.
                            mediaPlayer.setVolume(0.1f, 0.1f);
                        }
                    } catch (IllegalStateException e) {
                        Log.e("MediaPlayerService", "Error ducking volume: " + e.getMessage());
                    }
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Transient loss: pause and resume once focus is regained
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    // Set before pausing so the matching focus gain resumes playback.
                    resumeOnFocus = true;
                    pausePlayback();
                    if (callback != null) callback.onBuffering(false);
                } else {
                    // Cleared so a gain after this loss does not start audio the user had paused.
                    resumeOnFocus = false;
                }
                break;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        cancelPendingSeek();
        // Read before the once-only check, so every completion event updates lastDuration.
        lastDuration = mediaPlayer != null ? mediaPlayer.getDuration() : 0;
        android.util.Log.e("onCompletion", "MEDIAPLAYer");

        // Only trigger once per loaded source
        if (completed.compareAndSet(false, true)) {
            // Completion is reported to the callback through onStart2.
            if (callback != null) callback.onStart2();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Perform one-time setup procedures

        // Get the device's AudioManager class instance (it's a SystemService)
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Create the MediaSession object
        MediaSessionCompat session = new MediaSessionCompat(this, "HefzNoorSession");
        mediaSession = session;

        // Indicate that the MediaSession handles transport control commands
        // through its MediaSessionCallback.
        session.setFlags(
                MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Supported transport actions
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        // The allowed transport actions are given as a single bitmask value.
        stateBuilder.setActions(567L);
        playbackState = stateBuilder;

        mediaSession.setPlaybackState(stateBuilder.build());

        //MediaSession Callback: Where All MediaSession Events Are Handled:
        MediaSessionCallback mediaSessionCallback = new MediaSessionCallback(this);
        // A Handler created without a Looper binds to the thread running onCreate, which for a
        // service is the main thread.
        mediaSession.setCallback(mediaSessionCallback, new Handler());

        // Activate the session
        mediaSession.setActive(true);

        // Not exported, so only broadcasts from within this app reach these receivers; onDestroy
        // must unregister all three.
        ContextCompat.registerReceiver(this, playReceiver, new IntentFilter("ir.melsarex.noor.audioplayer.PlayNewAudio"), ContextCompat.RECEIVER_NOT_EXPORTED);

        ContextCompat.registerReceiver(this, qariReceiver, new IntentFilter("ir.melsarex.noor.audioplayer.changeqari"), ContextCompat.RECEIVER_NOT_EXPORTED);

        boolean firstRun = ActivityQuranPage.useAlternateAudio;

        ContextCompat.registerReceiver(this, audioListReceiver, new IntentFilter("ir.melsarex.noor.audioplayer.changeaudiolist"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Tears down in order: it releases the session, stops and releases the player, abandons focus,
     * cancels notification 101, unregisters the receivers and clears the playback preferences.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();

            mediaSession = null;

        }

        if (mediaPlayer != null) {
            stopPlayback();
            mediaPlayer.release();
        }

        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(101);

        unregisterReceiver(playReceiver);
        unregisterReceiver(qariReceiver);
        unregisterReceiver(audioListReceiver);

        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", MODE_PRIVATE).edit();
        // Clearing the whole file removes audioArrayList and audioIndex. Gson turns the missing
        // JSON into a null list, so a later restart stops with the invalid-index check.
        editor.clear();
        editor.apply();
    }

    /**
     * initMediaPlayer registers a PlayerPreparedListener rather than this service as the prepared
     * listener. When this method does run, startPlayback starts only if prepared is already true.
     */
    @Override
    public final void onPrepared(MediaPlayer mp) {
        Log.e("INJAAA DARAD PREPAAARE ", "MISHAAVADDDDDD");
        startPlayback();
    }

    /**
     * Starts the player after any seek, which is how a resume from a saved position begins
     * playing. With A-B repeat on and, for example, abStart 5000 and abEnd 9000, it replaces any
     * pending runnable with a new DispatchRunnable posted to the main handler. If abEnd is 0,
     * nothing is posted.
     */
    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                updatePlaybackState(true);
            }
        } catch (IllegalStateException e) {
            // Returning here also skips the A-B scheduling when the player cannot start.
            return;
        }
        if (abRepeat && abEnd > abStart) {
            cancelPendingSeek();
            pendingSeekRunnable = new DispatchRunnable(20, this);
            handler.post(pendingSeekRunnable);
        }
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Returning false marks the error as unhandled, and MediaPlayer then calls onCompletion, which
     * reports onStart2 once.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            // A media-button intent returns right after dispatch, like the custom actions below,
            // without reaching the reload.
            if (mediaSession != null && "android.intent.action.MEDIA_BUTTON".equals(intent.getAction()) && intent.hasExtra("android.intent.extra.KEY_EVENT")) {
                KeyEvent keyEvent = intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                if (keyEvent == null) {
                    // A MEDIA_BUTTON intent that carries the extra but no KeyEvent is treated as a
                    // caller error.
                    throw new IllegalArgumentException("KeyEvent may not be null");
                }
                mediaSession.getController().dispatchMediaButtonEvent(keyEvent);
                return START_STICKY;
            }

            String action = intent.getAction();
            if ("ir.melsarex.noor.audioplayer.ACTION_PLAY".equals(action)) {
                resumeMedia();
                // The session reports playing right away, even when resumeMedia only started a
                // seek or a reload.
                updatePlaybackState(true);
                return START_STICKY;
            } else if ("ir.melsarex.noor.audioplayer.ACTION_PAUSE".equals(action)) {
                pausePlayback();
                updatePlaybackState(false);
                return START_STICKY;
            } else if ("ir.melsarex.noor.audioplayer.ACTION_NEXT".equals(action)) {
                // Next and previous are accepted but change nothing, and they skip the reload
                // below.
                return START_STICKY;
            } else if ("ir.melsarex.noor.audioplayer.ACTION_PREVIOUS".equals(action)) {
                return START_STICKY;
            }
        }

        try {
            Context context = getApplicationContext();

            // Reached for null intents and for any action not handled above; the list is decoded
            // with AudioListTypeToken into a raw ArrayList of Label entries.
            SharedPreferences sharedPreferences = context.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE);

            Gson gson = new Gson();
            String json = sharedPreferences.getString("audioArrayList", null);
            TypeToken listType = new AudioListTypeToken();
            audioList = (ArrayList) gson.fromJson(json, listType.getType());
            audioIndex = context.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getInt("audioIndex", -1);
            // The qari path is read from a separate preferences file and falls back to minshawi.
            qariPath = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE).getString("qari_path", "minshawi");

            abRepeat = context.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getBoolean("abstate", false);
            abStart = context.getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE).getInt("abstart", 0);

            // Safety: invalid index or null list
            if (audioIndex == -1 || audioList == null || audioIndex >= audioList.size()) {
                Log.e("MediaPlayerService", "Invalid audioIndex or audioList: index=" + audioIndex);
                if (callback != null) callback.onStop2();
                stopSelf();
                return START_NOT_STICKY;
            }

            activeAudio = (Label) audioList.get(audioIndex);

            // Focus must be granted before loading; requestAudioFocus has already reported onStop2
            // on denial.
            if (!requestAudioFocus()) {
                Log.e("MediaPlayerService", "Failed to gain audio focus");
                stopSelf();
                return START_NOT_STICKY;
            }


            // Without a callback the list and active audio are kept, and loading waits for
            // setCallback.
            if (playWhenReady) {
                initMediaPlayer();
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("MediaPlayerService", "NPE in onStartCommand: " + e.getMessage());

            if (callback != null) callback.onStop2();
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
