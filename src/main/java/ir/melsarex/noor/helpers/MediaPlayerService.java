/*
 * Plays one audio file at a time from a stored list and mirrors its play or pause state into a
 * media session, so that media buttons and system controls can drive it. onCreate builds the
 * session, publishes an initial state and registers three broadcast receivers. onStartCommand
 * either routes a media-button or play/pause action, or loads the list, index, qari path and A-B
 * values from shared preferences. Playback is prepared only after both a start has set
 * currentAudio and setListener has set initPending, whichever comes second; initMediaPlayer then
 * resolves the file, and prepareAsync leads to onPrepared and playMedia. onDestroy releases the
 * session, player, focus, notification and receivers, and clears the stored preferences.
 */
package ir.melsarex.noor.helpers;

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
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import models.AudioEntry;
import models.KeystoreEntry;
import tasks.UiRunnable;

/**
 * Started and bound service that plays one entry of audioList and reports its state through
 * mediaSession. Every start reads the index and the A-B state from the
 * "ir.melsarex.noor.audioplayer.STORAGE" preferences, and onDestroy clears that file.
 */
public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Receives play-state, completion and failure callbacks. It stays null until setListener runs,
     * and every call site checks it for null first.
     */
    public PlaybackListener listener;

    /**
     * Created lazily in initMediaPlayer and reused for every track. It is reset there and released
     * only in onDestroy.
     */
    public MediaPlayer mediaPlayer = null;
    public String qariPath;
    /**
     * -1 means no track; it is read from the "audioIndex" key on each full start.
     */
    public int audioIndex = -1;
    /**
     * Assigned only in onCompletion, from the finished player, or 0 when there is no player.
     */
    public int duration = 0;
    /**
     * Lets onPlaybackCompleted fire once per prepared track; initMediaPlayer sets it back to
     * false.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Runs posted work on the main thread; pendingSeekTask is the only task queued on it here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by setListener; onStartCommand prepares the player only when this is true.
     */
    public boolean initPending = false;
    /**
     * At most one task is queued at a time, because every new one is preceded by
     * cancelPendingSeek.
     */
    public UiRunnable pendingSeekTask;
    /**
     * Player position in milliseconds, captured by pauseMedia. resumeMedia seeks to it when it is
     * positive.
     */
    public int pausedPosition;

    /**
     * The three receivers share one class and are told apart by the second constructor argument.
     * onDestroy unregisters all three.
     */
    public ActionReceiver playNewAudioReceiver;
    public ActionReceiver changeQariReceiver;
    public ActionReceiver changeAudioListReceiver;
    /**
     * Raw list whose elements are cast to AudioEntry when a track is picked.
     */
    public ArrayList audioList;
    public AudioEntry currentAudio;

    public AudioManager audioManager;
    public android.support.v4.media.session.r_2 mediaSession;

    public android.support.v4.media.session.u_2 playbackState;
    /**
     * Read from the "abstart" key, defaulting to 0, and compared with positionMarker in
     * onSeekComplete.
     */
    public int abStart;
    public int positionMarker;
    /**
     * Read from the "abstate" key, defaulting to false; when false, onSeekComplete never posts a
     * task.
     */
    public boolean abEnabled = false;


    // ============ Lifecycle ============

    @Override
    public final void onCreate() {
        super.onCreate();
        // Initialize ActionReceiver
        playNewAudioReceiver = new ActionReceiver(this, 0);
        changeQariReceiver = new ActionReceiver(this, 1);
        changeAudioListReceiver = new ActionReceiver(this, 2);

        // Initialize AudioManager
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Initialize Media Session
        android.support.v4.media.session.r_2 session = new android.support.v4.media.session.r_2();
        session.m = new ArrayList<>();
        if (TextUtils.isEmpty("HefzNoorSession")) {
            throw new IllegalArgumentException("tag must not be null or empty");
        }

        // Look for the single receiver of this package that handles media buttons
        Intent mediaButtonQuery = new Intent("android.intent.action.MEDIA_BUTTON");
        // Restricts the query to this app's own receivers.
        mediaButtonQuery.setPackage(getPackageName());
        List<ResolveInfo> receivers = getPackageManager().queryBroadcastReceivers(mediaButtonQuery, 0);
        int receiverCount = receivers.size();
        PendingIntent mediaButtonIntent = null;
        ComponentName receiverName;
        // Exactly one match is required. With zero or several matches receiverName stays null, so
        // the session gets a null media-button PendingIntent.
        if (receiverCount == 1) {
            ActivityInfo activityInfo = receivers.get(0).activityInfo;
            receiverName = new ComponentName(activityInfo.packageName, activityInfo.name);
        } else {
            if (receivers.size() > 1) {
                Log.w("MediaButtonReceiver",
                        "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
            }
            receiverName = null;
        }
        if (receiverName == null) {
            Log.w("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.");
        }
        if (receiverName != null) {
            Intent mediaButtonTarget = new Intent("android.intent.action.MEDIA_BUTTON");
            mediaButtonTarget.setComponent(receiverName);
            // API 31 and later require an explicit mutability flag on a PendingIntent, so
            // FLAG_MUTABLE is passed there and 0 below.
            mediaButtonIntent = PendingIntent.getBroadcast(this, 0, mediaButtonTarget,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        }

        // Pick the session implementation for this API level
        int sdk = Build.VERSION.SDK_INT;
        // Thresholds run from the top down: for example, API 30 takes the first branch, API 28 the
        // second, API 25 the third and API 21 the last.
        if (sdk >= 29) {
            session.k = new android.support.v4.media.session.p_2(this);
        } else if (sdk >= 28) {
            session.k = new android.support.v4.media.session.o_2(this);
        } else if (sdk >= 22) {
            session.k = new android.support.v4.media.session.n_2(this);
        } else {
            session.k = new android.support.v4.media.session.m_2(this);
        }
        // Falls back to the main looper when the calling thread has none.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler sessionHandler = new Handler(looper);
        android.support.v4.media.session.i_2 defaultCallback = new android.support.v4.media.session.i_2();
        ((android.support.v4.media.session.m_2) session.k).e(defaultCallback, sessionHandler);
        ((android.support.v4.media.session.m_2) session.k).a.setMediaButtonReceiver(mediaButtonIntent);
        MediaSessionCompat$Token token = ((android.support.v4.media.session.m_2) session.k).c;
        session.l_2 = new R2.e_2(this, token);
        // Computed once per process, because a non-zero value skips the block. It converts 320 dp
        // to pixels and rounds: at density 1.5 that is 480 + 0.5, truncated to 480.
        if (android.support.v4.media.session.r_2.n == 0) {
            android.support.v4.media.session.r_2.n = (int) (TypedValue.applyDimension(1, 320.0F,
                    getResources().getDisplayMetrics()) + 0.5F);
        }
        // Published only after the session is fully built; later methods test this field for null
        // before using it.
        mediaSession = session;

        // Handle media buttons and transport controls
        ((android.support.v4.media.session.m_2) session.k).a.setFlags(3);

        // حالت اولیه
        android.support.v4.media.session.u_2 stateBuilder = new android.support.v4.media.session.u_2();
        // Stop, pause, play, previous, next and play/pause
        stateBuilder.e = 567L;
        // Kept so that updatePlaybackState can reuse this builder and carry the action mask into
        // every later state.
        playbackState = stateBuilder;
        // Publishes the first state with position 0. updatePlaybackState repeats the same
        // constructor argument order, so both calls must change together.
        mediaSession.G(new PlaybackStateCompat(stateBuilder.b, stateBuilder.c, 0L, stateBuilder.d, 567L, 0, null,
                stateBuilder.f, stateBuilder.a, stateBuilder.g, null));

        // تنظیم Callback به mediaSession
        ((android.support.v4.media.session.m_2) mediaSession.k).e(new SessionCallback(this), new Handler());


        // فعال‌سازی
        mediaSession.F(true);


        // Register broadcast receiver
        IntentFilter filter2 = new IntentFilter("ir.melsarex.noor.audioplayer.PlayNewAudio");
        // Each filter pairs with one receiver. onDestroy unregisters the same three objects, and
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        s1.f_2.j(this, playNewAudioReceiver, filter2);

        IntentFilter filter3 = new IntentFilter("ir.melsarex.noor.audioplayer.changeqari");
        s1.f_2.j(this, changeQariReceiver, filter3);

        IntentFilter filterchangeaudiolist = new IntentFilter("ir.melsarex.noor.audioplayer.changeaudiolist");
        s1.f_2.j(this, changeAudioListReceiver, filterchangeaudiolist);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Every client gets the single binder created along with the service.
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Dispatch media button events to MediaSession
        if (intent != null && mediaSession != null &&
                Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) &&
                intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            // A media-button intent has action MEDIA_BUTTON. After dispatch it returns at once,
            // like the custom actions below, without reaching the initial setup.
            KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            R2.e_2 controller = (R2.e_2) mediaSession.l_2;
            // A media-button intent whose KeyEvent extra is null throws instead of being
            // dispatched.
            if (keyEvent == null) {
                throw new IllegalArgumentException("KeyEvent may not be null");
            }
            ((android.support.v4.media.session.f_2) controller.l).a.dispatchMediaButtonEvent(keyEvent);
            // With START_STICKY the system may recreate a killed service and call onStartCommand
            // with a null intent. That skips the action checks and runs the setup below from the
            // stored preferences.
            return START_STICKY;
        }

        // Handle other actions
        if (intent != null) {
            String action = intent.getAction();
            if ("ir.melsarex.noor.audioplayer.ACTION_PLAY".equals(action)) {
                // When a paused position is saved, resumeMedia only seeks, and playback restarts
                // later in onSeekComplete. The state published here therefore says playing before
                // the audio resumes.
                resumeMedia();
                updatePlaybackState(true);
                return START_STICKY;
            } else if ("ir.melsarex.noor.audioplayer.ACTION_PAUSE".equals(action)) {
                pauseMedia();
                updatePlaybackState(false);
                return START_STICKY;
            } else if ("ir.melsarex.noor.audioplayer.ACTION_NEXT".equals(action)) {
                return START_STICKY;
            } else if ("ir.melsarex.noor.audioplayer.ACTION_PREVIOUS".equals(action)) {
                return START_STICKY;
            }
        }

        // Initial setup
        try {
            StorageHelper storage = new StorageHelper(getApplicationContext(), 1);
            Object storageContext = storage.context;
            audioList = storage.loadAudioList();
            // All three reads use the same preferences file, and each sets storage.preferences
            // first. Their defaults (-1, false, 0) mean an empty or cleared file ends in the
            // invalid-index exit below.
            SharedPreferences indexPreferences = ((Context) storageContext)
                    .getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", MODE_PRIVATE);
            storage.preferences = indexPreferences;
            audioIndex = indexPreferences.getInt("audioIndex", -1);
            qariPath = storage.loadQariPath();
            SharedPreferences abStatePreferences = ((Context) storageContext)
                    .getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", MODE_PRIVATE);
            storage.preferences = abStatePreferences;
            abEnabled = abStatePreferences.getBoolean("abstate", false);
            SharedPreferences abStartPreferences = ((Context) storageContext)
                    .getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", MODE_PRIVATE);
            storage.preferences = abStartPreferences;
            abStart = abStartPreferences.getInt("abstart", 0);

            // For example, a list of 3 entries with a stored index of 3 fails here, while an index
            // of 2 passes.
            if (audioIndex == -1 || audioList == null || audioIndex >= audioList.size()) {
                Log.e("MediaPlayerService", "Invalid audioIndex or audioList: index=" + audioIndex);
                if (listener != null) {
                    listener.onPlayFailed();
                }
                stopSelf();
                // START_NOT_STICKY keeps the system from restarting a service that has just
                // stopped itself.
                return START_NOT_STICKY;
            }
            currentAudio = (AudioEntry) audioList.get(audioIndex);

            // Acquire audio focus
            if (!requestAudioFocus()) {
                Log.e("MediaPlayerService", "Failed to gain audio focus");
                stopSelf();
                return START_NOT_STICKY;
            }
            // Preparation waits for setListener. If the listener arrives later, setListener
            // prepares the player itself, because currentAudio is set by then.
            if (initPending) {
                initMediaPlayer();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("MediaPlayerService", "NPE in onStartCommand: " + e.getMessage());
            if (listener != null) {
                listener.onPlayFailed();
            }
            stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The session is torn down first. Nulling it at the end makes the stopMedia call below
        // skip all session work.
        if (mediaSession != null) {
            mediaSession.F(false);
            android.support.v4.media.session.m_2 sessionImpl =
                    (android.support.v4.media.session.m_2) mediaSession.k;
            sessionImpl.e.kill();
            MediaSession frameworkSession = sessionImpl.a;
            if (Build.VERSION.SDK_INT == 27) {
                // Clear pending messages of the framework session's callback handler
                try {
                    Field declaredField = frameworkSession.getClass().getDeclaredField("mCallback");
                    declaredField.setAccessible(true);
                    Handler handler = (Handler) declaredField.get(frameworkSession);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception e) {
                    Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e);
                }
            }
            // The callback is cleared before release so the framework session no longer calls back
            // into the service.
            frameworkSession.setCallback(null);
            sessionImpl.b.e.set(null);
            frameworkSession.release();
            mediaSession = null;
        }

        // Stops, then releases; the field keeps the released player.
        if (mediaPlayer != null) {
            stopMedia();
            mediaPlayer.release();
        }

        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels notification 101; a notification posted under another id is left in place.
        notificationManager.cancel(101);

        unregisterReceiver(playNewAudioReceiver);
        unregisterReceiver(changeQariReceiver);
        unregisterReceiver(changeAudioListReceiver);

        // Clear SharedPreferences
        android.content.SharedPreferences.Editor preferencesEditor = getApplicationContext()
                .getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", MODE_PRIVATE)
                .edit();
        // Removes audioIndex, abstate and abstart. A later start with no newly written values
        // therefore takes the invalid-index exit. apply writes to disk asynchronously.
        preferencesEditor.clear();
        preferencesEditor.apply();
    }

    // ============ MediaPlayer Callbacks ============

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Removes any queued seek task before completion is reported.
        cancelPendingSeek();
        // Reads the duration from the service's own player field, not from the parameter.
        duration = this.mediaPlayer != null ? this.mediaPlayer.getDuration() : 0;
        Log.e("onCompletion", "MEDIAPLAYer");
        // compareAndSet succeeds only for the first completion since initMediaPlayer reset the
        // flag, so repeated calls notify only once.
        if (completed.compareAndSet(false, true) && listener != null) {
            listener.onPlaybackCompleted();
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer go on to call onCompletion, so an error reaches the
        // listener as onPlaybackCompleted.
        return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        Log.e("INJAAA DARAD PREPAAARE ", "MISHAAVADDDDDD");
        // Playback starts as soon as asynchronous preparation finishes.
        playMedia();
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        // Every completed seek restarts playback, including resumeMedia's seek to pausedPosition.
        // This is where a resumed track actually starts again.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                updatePlaybackState(true);
            }
        } catch (IllegalStateException e) {
            // If the player is in a bad state, the method returns without posting the A-B task.
            return;
        }

        // A new task is posted only when A-B is on and positionMarker is past abStart. For
        // example, abStart 10000 and positionMarker 25000 post a task; equal values do not.
        if (abEnabled && positionMarker > abStart) {
            cancelPendingSeek();
            pendingSeekTask = new UiRunnable(16, this);
            mainHandler.post(pendingSeekTask);
        }
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    // ============ Public API ============

    public final void setListener(PlaybackListener cb) {
        listener = cb;
        // Set before the check below, so a later onStartCommand also prepares the player.
        initPending = true;
        // When a start has already loaded the track, preparation happens now. Calling setListener
        // again re-prepares the current track from the beginning.
        if (currentAudio != null && audioList != null) {
            initMediaPlayer();
        }
    }

    public final void stopMedia() {
        if (mediaPlayer == null) return;
        try {
            // stop is called only while playing, so a paused player is left paused. Any exception
            // is ignored.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception ignored) {
        }

        cancelPendingSeek();

        // updatePlaybackState knows only two states, so a stop is published as paused.
        updatePlaybackState(false);
        // اطلاع به متادیتا که توقف است
        if (mediaSession != null) mediaSession.F(false);
    }

    public final void pauseMedia() {
        // Does nothing when not playing, so pausedPosition is not overwritten and the listener is
        // not told.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Captured after pause so the position matches where the audio halted.
            pausedPosition = mediaPlayer.getCurrentPosition();  // ← ذخیره کن
            updatePlaybackState(false);
            if (listener != null) {
                listener.onPlayStateChanged(false);
            }
        }
    }

    public final void resumeMedia() {
        if (mediaPlayer == null) return;

        try {
            if (!mediaPlayer.isPlaying()) {
                // A positive saved position goes through seekTo, and onSeekComplete then starts
                // the player and publishes the state. With 0 the player starts here directly.
                if (pausedPosition > 0) {  // ← از position ذخیره شده استفاده کن
                    mediaPlayer.seekTo(pausedPosition);  // ← seek کن به position
                } else {
                    mediaPlayer.start();
                }
                // The listener hears "playing" at once, even when the start waits for the seek.
                if (listener != null) {
                    listener.onPlayStateChanged(true);
                }
            }
        } catch (IllegalStateException e) {
            Log.e("MediaPlayerService", "resumeMedia IllegalState: " + e.getMessage());
        }
    }

    public final boolean isPlaying() {
        try {
            // Returns false when there is no player or the player throws IllegalStateException.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public final void playMedia() {
        // Does nothing when already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            Log.e("INJAAA DARAD PLAY MISHA", "AVADDDDDD");
            mediaPlayer.start();

            if (mediaSession != null) {
                mediaSession.F(true);
            }

            updatePlaybackState(true);
            if (listener != null) {
                listener.onPlayStateChanged(true);
            }
        } else if (mediaPlayer == null) {
            Log.e("MediaPlayerService", "mediaPlayer is null, cannot play");
            if (listener != null) {
                listener.onPlayFailed();
            }
        }
    }

    // ============ Internal Methods ============

    public final void initMediaPlayer() {

        // Created once, with this service as every listener; later tracks reuse the same player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnInfoListener(this);
        }

        if (mediaPlayer != null) {
            // reset returns the player to its idle state, so setDataSource is accepted again for a
            // new track.
            mediaPlayer.reset();
        }

        // Cleared here so the next track's completion is reported.
        completed.set(false);

        String downloadsPath;
        Context context = getApplicationContext();
        // On API 24+ the base folder is KEYST_PATH from "ir.melsarex.noor.st.STORAGE". Older versions
        // use the public Downloads directory.
        if (Build.VERSION.SDK_INT >= 24) {
            android.content.SharedPreferences preferences = context.getSharedPreferences(
                    "ir.melsarex.noor.st.STORAGE",
                    MODE_PRIVATE
            );

            // The stored storage path is the base folder for the audio files
            new KeystoreEntry(
                    preferences.getString("KEYST_STORELABEL", null),
                    downloadsPath = preferences.getString("KEYST_PATH", null),
                    preferences.getBoolean("KEYST_INTEROREXTER", true)
            );
        } else {
            // String concatenation turns the File into its path text.
            downloadsPath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        try {
            // Checked before the path is built, since fileName is part of it.
            if (currentAudio == null || currentAudio.fileName == null) {
                Log.e("MediaPlayerService", "activeAudio or its data is null");
                if (listener != null) {
                    listener.onPlayFailed();
                }
                stopSelf();
                return;
            }

            // qariPath is joined with no separator, so it must carry its own trailing "/". For
            // example, base "/sdcard/Download", qariPath "q1/" and fileName "001.mp3" give
            // "/sdcard/Download/HifzQuran/q1/001.mp3".
            String filePath = downloadsPath + "/HifzQuran/" + qariPath + currentAudio.fileName;
            Log.e("PATHFILNAL MEDIA", filePath);
            File audioFile = new File(filePath);

            // A missing file fails and stops the service before the player is given a data source.
            if (!audioFile.exists()) {
                Log.e("MediaPlayerService", "File does not exist: " + filePath);
                if (listener != null) {
                    listener.onPlayFailed();
                }
                stopSelf();
                return;
            }

            // prepareAsync returns at once; onPrepared then calls playMedia. An IOException from
            // setDataSource is handled below.
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("MediaPlayerService", "IOException in initMediaPlayer: " + e.getMessage());
            if (listener != null) {
                listener.onPlayFailed();
            } else {
                Log.e("MediaPlayerService", "myCallback is null, cannot call OnPlayFailed");
            }
            stopSelf();
        }
    }

    /**
     * Removes the queued task from mainHandler and forgets it, so the next call does nothing.
     */
    public final void cancelPendingSeek() {
        if (pendingSeekTask != null) {
            mainHandler.removeCallbacks(pendingSeekTask);
            pendingSeekTask = null;
        }
    }

    public final boolean requestAudioFocus() {
        if (audioManager == null) {
            Log.e("MediaPlayerService", "audioManager is null - cannot request focus");
            return false;
        }

        int result;
        // API 26 and later take an AudioFocusRequest built from media attributes; older versions
        // take the stream-based call with this listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(this)
                    .build();
            result = audioManager.requestAudioFocus(request);
        } else {
            result = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

        Log.e("MediaPlayerService", "Audio focus requested - result: " + result +
                " (granted: " + (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) + ")");

        // On denial the listener is told and the service stops itself; the caller still gets
        // false.
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e("MediaPlayerService", "Audio focus NOT granted - stopping service");
            if (listener != null) {
                listener.onPlayFailed();
            }
            stopSelf();
        }

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public final void updatePlaybackState(boolean playing) {
        // Does nothing after onDestroy has nulled the session.
        if (mediaSession == null || playbackState == null) return;

        int state = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        long position = 0;
        if (mediaPlayer != null) {
            try {
                // The position stays 0 when the player is in a state that cannot report it.
                position = mediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                // ignore
            }
        }

        // Use SystemClock for the update time
        long updateTime = SystemClock.elapsedRealtime();

        // Controllers extrapolate from position, update time and speed 1.0. For example, position
        // 5000 at time T shows as 7000 at T + 2000.
        playbackState.b = state;
        playbackState.c = position;
        playbackState.f = updateTime;
        playbackState.d = 1.0F;

        // Same argument order as the initial state in onCreate; the action mask set there is
        // carried over.
        mediaSession.G(new PlaybackStateCompat(playbackState.b, playbackState.c, 0L, playbackState.d,
                playbackState.e, 0, null, playbackState.f, playbackState.a, playbackState.g, null));
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Log.e("MediaPlayerService", "onAudioFocusChange called with focusState: " + focusChange);

        switch (focusChange) {
            // Restores full volume after any ducking to 0.1, then resumes a player that is not
            // playing.
            case AudioManager.AUDIOFOCUS_GAIN:
                // Restore volume first
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                        // Resume if paused
                        if (!mediaPlayer.isPlaying()) {
                            resumeMedia();
                        }
                    } catch (IllegalStateException e) {
                        Log.e("MediaPlayerService", "Error restoring volume: " + e.getMessage());
                    }
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pause but don't destroy
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pauseMedia();
                    if (listener != null) {
                        listener.onPlayStateChanged(false);
                    }
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Just reduce volume briefly
                Log.e("MediaPlayerService", "Audio focus TRANSIENT CAN DUCK - reducing volume");
                // The volume is lowered only while playing; a paused player is not touched.
                if (mediaPlayer != null) {
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.setVolume(0.1f, 0.1f);
                        }
                    } catch (IllegalStateException e) {
                        Log.e("MediaPlayerService", "Error ducking volume: " + e.getMessage());
                    }
                }
                break;

            // Focus changes not listed here fall through with no effect.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pauseMedia();
                    if (listener != null) {
                        listener.onPlayStateChanged(false);
                    }
                }
                break;
        }
    }

    /**
     * Created along with the service, so onBind hands every client the same object, which holds
     * this instance.
     */
    public final MediaBinder binder = new MediaBinder(this);

}
