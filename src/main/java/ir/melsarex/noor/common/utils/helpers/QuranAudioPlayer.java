/*
 * Plays Quran verse audio for the reading page in two ways. In normal playback it hands a playlist
 * index to a media service and then repeats the verse, loops an A-B range, follows with a
 * translation reciter and waits a configurable pause before each next step. In chain playback it
 * walks each word segment of a verse through the enabled stages: full verse, second reciter,
 * listening, whisper, reading and memory. Each stage is repeated a set number of times, and
 * cumulative segment and verse reviews follow. A chain flows start → loadSegments → nextMode →
 * enterState → optional guide clip → playCurrentSegment, and each completion arrives in onStart2 →
 * advanceModeRepeat → nextMode or nextSegment. Before the service plays anything, prepareAudio
 * checks that the files exist and can be read, and starts a download or a permission request
 * instead when they cannot.
 */
package ir.melsarex.noor.common.utils.helpers;

import app.ui.toast.FancyToast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.listeners.IntRange;
import app.callbacks.MediaServiceConnection;
import app.quran.listeners.PlaybackController;
import app.quran.listeners.SectionPickerTask;
import app.quran.listeners.VerseSelectTask;
import app.callbacks.DispatchRunnable;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import app.ui.adapters.PlaybackCompletionListener;
import app.util.FilterMapper;
import app.model.AyaSegment;
import app.model.ChapterRef;
import app.model.PageType;
import app.model.PlaybackState;
import app.model.Verse;
import app.quran.listeners.ChainActionTask;
import app.reader.AyaListViewModel;
import app.reader.PlaybackViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives the media service's callbacks through PlaybackCallbacks (onStart2, onStop2,
 * onBuffering) and turns each one into the next normal or chain step, sharing its counters and
 * handlers across all of these methods.
 */
public final class QuranAudioPlayer implements PlaybackCallbacks {

    /**
     * Bound media service; the methods below test it for null before each use, and postWithDelay
     * reads its lastDuration.
     */
    public MediaPlayerService service;
    /**
     * Base directory handed to Verse.buildAudioPath together with a reciter's label to locate the
     * verse mp3 files.
     */
    public String qariPath;
    public ChainSettings chain;
    /**
     * Timer runnable of the reading and memory stages; pause removes exactly this instance from
     * tickHandler.
     */
    public ProgressUpdater tickUpdater;
    /**
     * Plays asset clips such as tick.mp3 and stage announcements; playAsset replaces it and
     * releaseGuidePlayer frees it.
     */
    public MediaPlayer guidePlayer;
    /**
     * The one step scheduled by postWithDelay, kept so that a newer step or stop can cancel it
     * before it fires.
     */
    public Runnable pendingAction;
    /**
     * Plays the raw-resource intro clip that playAya starts before a sura's first verse.
     */
    public MediaPlayer ayaPlayer;
    public final Handler mainHandler;
    /**
     * True from start until stop; while set, completion callbacks drive the chain stages instead
     * of normal repetition.
     */
    public boolean chainActive;
    public Verse currentVerse;
    /**
     * Finished passes of the current chain stage, compared against modeRepeatCount, which
     * enterState keeps at 1 or more.
     */
    public int modeRepeat;
    public int modeRepeatCount;
    public long elapsedMs;
    public boolean abMode;
    /**
     * Completions of the current verse in normal mode; playAya resets it, and so does reaching the
     * repeat target.
     */
    public int repeatCounter;
    public IntRange abRange;
    /**
     * Playlist index in normal mode; it is -1 until playAya sets it, and onStart2 stops playback
     * while it is negative.
     */
    public int currentIndex;
    public Verse currentAya;
    /**
     * Word segments of currentVerse; after loadSegments runs with a verse set, the list holds at
     * least one entry.
     */
    public ArrayList<AyaSegment> segments;
    public int segmentIndex;
    /**
     * Set once the translation reciter has been requested, so that the next completion posts step
     * 1 instead of counting another repeat.
     */
    public boolean waitingSecondQari;
    public int reviewIndex;
    /**
     * Verses of the cumulative verse review (mode 8), in ascending order; playGroupItem plays the
     * one at groupIndex.
     */
    public ArrayList<Verse> groupVerses;
    public int groupIndex;
    /**
     * Chooses in startPlayback between broadcasting PlayNewAudio and starting and binding the
     * service directly.
     */
    public boolean useBroadcast;
    public ArrayList playlist;
    /**
     * 0 means no chain stage; 1 to 6 are the chain stages in the order nextMode walks them; 7 and
     * 8 are the reviews.
     */
    public int mode;

    /**
     * Indexed by mode number, so entry 0 is empty; modeName throws ArrayIndexOutOfBoundsException
     * for a value outside 0 to 8.
     */
    private static final String[] MODE_NAMES = {"", "تلاوت کامل آیه", "ترجمه", "شنیدن", "زمزمه", "خواندن", "از حفظ", "مرور تجمعی قطعه‌ها", "مرور تجمعی آیه‌ها"};

    /** A chain mode's name, as the chain setup dialog labels its stages; 7 and 8 are the reviews. */
    public static String modeName(int mode) {
        return MODE_NAMES[mode];
    }

    /**
     * Checked by playCurrentSegment, so a callback that arrives while paused does not restart a
     * stage.
     */
    public boolean paused;
    public final Handler tickHandler;
    public final Handler actionHandler;
    /**
     * Passed to bindService in startPlayback; this player is the callback target handed to it.
     */
    public final MediaServiceConnection serviceConnection;
    public final ActivityQuranPage activity;
    public final Context appContext;
    public final PlaybackViewModel settings;
    public final AyaListViewModel session;
    public final PrefsManager storage;
    public final PlaybackController view;

    /**
     * Only stores the collaborators and sets starting values; nothing plays and no service is
     * bound until playAya, startPlayback or start is called.
     */
    public QuranAudioPlayer(ActivityQuranPage page, PlaybackViewModel settings, AyaListViewModel session, PrefsManager storage, PlaybackController view) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.chainActive = false;
        this.currentVerse = null;
        this.modeRepeat = 0;
        this.modeRepeatCount = 1;
        this.elapsedMs = 0L;
        this.abMode = false;
        this.repeatCounter = 0;
        this.abRange = null;
        this.currentIndex = -1;
        this.currentAya = null;
        this.segments = new ArrayList<>();
        this.segmentIndex = 0;
        this.waitingSecondQari = false;
        this.reviewIndex = 0;
        this.groupVerses = new ArrayList<>();
        this.groupIndex = 0;
        this.useBroadcast = false;
        this.playlist = new ArrayList<>();
        this.mode = 0;
        this.paused = false;
        // The no-argument Handler constructor takes the looper of the calling thread, so the
        // player must be built on a thread that has a looper, normally the main thread.
        this.tickHandler = new Handler();
        this.actionHandler = new Handler();
        this.serviceConnection = new MediaServiceConnection(2, this);
        this.activity = page;
        this.appContext = page.getApplicationContext();
        this.settings = settings;
        this.session = session;
        this.storage = storage;
        this.view = view;
    }

    /**
     * Returns true only when every file the next step needs is present and readable. Otherwise it
     * switches the play state to the pre-download state, may start a download through the page,
     * and returns false so that the caller abandons this attempt.
     */
    public final boolean prepareAudio(Verse verse) {
        boolean primaryOk;
        boolean secondaryOk;

        boolean inChain = this.chainActive && this.chain != null;
        // A second file is needed in chain mode 2, when translation is on, or when the chain
        // enables the second reciter at all.
        boolean hasSecondary = (inChain && this.mode == 2)
                || Boolean.TRUE.equals(this.settings.translateOn.getValue())
                || (inChain && this.chain.secondQariEnabled);

        // In chain mode 2 only the second reciter is heard, so the main reciter's file is not
        // checked.
        if (!(inChain && this.mode == 2)) {
            ChapterRef qari = this.settings.qari.getValue();
            if (qari == null) primaryOk = false;
            else primaryOk = this.hasLocalFile(new File(verse.buildAudioPath(qari.label, this.qariPath), verse.shaye + ".mp3").getAbsolutePath());
        } else {
            primaryOk = true;
        }

        if (hasSecondary) {
            ChapterRef sec = (inChain && this.mode == 2)
                    ? this.chain.secondQari
                    : null;
            // The chain's second reciter is used only in chain mode 2; in every other case, and
            // when that reciter is null, the selected translation supplies the second file.
            if (sec == null) sec = this.settings.selectedTranslate.getValue();
            if (sec == null) secondaryOk = false;
            else secondaryOk = this.hasLocalFile(new File(verse.buildAudioPath(sec.label, this.qariPath), verse.shaye + ".mp3").getAbsolutePath());
        } else {
            secondaryOk = true;
        }

        if (primaryOk && secondaryOk) return true;

        PlaybackState current = this.settings.playState.getValue();
        PlaybackState downloading = PlaybackState.INTEROP_BEFORE_AUDIO_DOWNLOAD;
        // When the state is already the download state, nothing else is started, which keeps
        // repeated calls from opening several downloads.
        if (current != downloading) {
            this.settings.setPlayState(downloading);
            if (this.view != null) {
                ActivityQuranPage act = this.view.activity;
                // busy marks a download in progress on the page; a second request only shows a
                // short toast.
                if (act.busy) {
                    Toast.makeText(act, "دانلود در حال انجام است...", Toast.LENGTH_SHORT).show();
                } else {
                    act.busy = true;
                    ActivityQuranPage.useAlternateAudio = false;
                    act.playbackViewModel.setPlayState(downloading);
                    List missing;
                    // A Quran page downloads the user's selected verses; other page types download
                    // the whole verse list.
                    if (act.pageType == PageType.QURAN_PAGE) {
                        missing = (List) act.viewModel.selectedAyaList.getValue();
                    } else {
                        missing = (List) act.viewModel.ayaList.getValue();
                    }
                    if (missing != null && !missing.isEmpty()) {
                        // bDown is false only on a Quran page in single-audio mode.
                        boolean bDown = (act.pageType != PageType.QURAN_PAGE) || !ActivityQuranPage.singleAudioMode;
                        // Download method 0 uses FileDownloader and method 1 uses
                        // AudioDownloadTask, which asks for permissions first; any other value
                        // starts nothing.
                        if (act.prefsHelper.getDownloadMethod() == 0)
                            new FileDownloader(act, act, act.buildAudioList(missing), act, bDown, 8888, false,
                                    act.prefsHelper.getStorageInfo().mounted, act.pageType).startTask();
                        else if (act.prefsHelper.getDownloadMethod() == 1)
                            new AudioDownloadTask(act, act, act.buildAudioList(missing), act, bDown, 8888, false,
                                    act.prefsHelper.getStorageInfo().mounted, act.pageType).requestPermissionsAndStart();
                    } else {
                        act.busy = false;
                    }
                }
            }
        }
        // False whether a download started, a toast appeared or no view exists, so playback
        // resumes only when the caller tries again.
        return false;
    }

    /**
     * True only when the path is readable and the file exists. A path inside the app's own files
     * directories needs no permission; elsewhere it needs READ_MEDIA_AUDIO on Android 13 and up,
     * or READ_EXTERNAL_STORAGE below that.
     */
    public final boolean hasLocalFile(String path) {
        Context context = this.appContext;
        boolean accessible = false;

        try {
            File file = new File(path);
            File filesDir = context.getFilesDir();
            File externalFilesDir = context.getExternalFilesDir(null);
            String absolutePath = file.getAbsolutePath();
            // App-private folders need no storage permission
            if (filesDir != null && absolutePath.startsWith(filesDir.getAbsolutePath())
                    || externalFilesDir != null && absolutePath.startsWith(externalFilesDir.getAbsolutePath())) {
                accessible = true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                accessible = ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED;
            } else {
                accessible = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Existence is checked only once reading is allowed; otherwise the method reports false
        // even for a file that is on disk.
        if (accessible) {
            return new File(path).exists();
        }

        // The request result goes to the activity's onRequestPermissionsResult under request code
        // 1001; this call still returns false, so playback has to be started again after the
        // grant.
        if (this.view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this.view.activity, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1001);
            } else {
                ActivityCompat.requestPermissions(this.view.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
            }
        }

        return false;
    }

    /**
     * Reports on ayaPlayer, the sura intro clip player, not on guidePlayer.
     */
    public final boolean isGuidePlaying() {
        boolean isPlaying = false;

        try {
            MediaPlayer ap = this.ayaPlayer;
            // isPlaying can throw IllegalStateException when the player is in an error state, and
            // that counts as not playing.
            if (ap != null && ap.isPlaying()) {
                isPlaying = true;
            }
        } catch (IllegalStateException e) {
            // Player is in an invalid state
        }

        return isPlaying;
    }

    @Override
    public final void onStart2() {
        if (this.chainActive) {
            this.advanceModeRepeat();
        } else if (this.mode != 0) {
            // A nonzero mode without an active chain only clears the timer callbacks.
            this.tickHandler.removeCallbacksAndMessages(null);
        } else {
            if (this.currentIndex >= 0 && this.currentAya != null) {
                // The translation file has just finished, so step 1 is posted instead of counting
                // another repeat.
                if (this.waitingSecondQari) {
                    this.waitingSecondQari = false;
                    this.postWithDelay(new PlaybackRunnable(this, 1));
                    return;
                }

                this.settings.playbackPosition.setValue(this.settings.playbackPosition.getValue().intValue() + 1);
                ++this.repeatCounter;
                int times = 1;
                Integer rt = this.settings.repeatCount.getValue();
                // A missing or nonpositive repeat setting counts as 1.
                if (rt != null && rt > 0) times = rt;

                // 99 or more repeats means endless repetition
                boolean infinite = times >= 99;

                // A-B loop: the range replays (step 2) until the counter reaches times; with times
                // 2, the first completion posts 2 and the second resets the counter and posts 3.
                if (this.abMode && this.abRange != null) {
                    if (!infinite && this.repeatCounter >= times) {
                        this.repeatCounter = 0;
                        this.postWithDelay(new PlaybackRunnable(this, 3));
                    } else {
                        this.postWithDelay(new PlaybackRunnable(this, 2));
                    }
                    return;
                }

                // With repeatCount 3, completions one and two post step 4 and replay the verse;
                // the third resets the counter and leaves the verse.
                if (!infinite && this.repeatCounter >= times) {
                    this.repeatCounter = 0;
                    boolean moveNext = Boolean.TRUE.equals(this.settings.translateOn.getValue());
                    if (moveNext) {
                        this.waitingSecondQari = true;
                        ChapterRef ch = this.settings.selectedTranslate.getValue();
                        // Translation is on but none is chosen, so the flag is cleared again and
                        // the view is told the second reciter is missing.
                        if (ch == null) {
                            this.waitingSecondQari = false;
                            if (this.view != null) this.view.onSecondQariMissing();
                            return;
                        }

                        // The same index is saved and PlayNewAudio is broadcast with
                        // FORCE_QARI_PATH set to the translation's label, so that verse plays
                        // again in the translation reciter; its completion takes the
                        // waitingSecondQari branch above.
                        this.storage.saveAudioIndex(this.currentIndex);
                        Intent i = new Intent("ir.melsarex.noor.audioplayer.PlayNewAudio");
                        i.putExtra("FORCE_QARI_PATH", ch.label);
                        this.appContext.sendBroadcast(i);
                    } else {
                        this.postWithDelay(new PlaybackRunnable(this, 5));
                    }
                } else {
                    this.postWithDelay(new PlaybackRunnable(this, 4));
                }
            } else {
                // Without a played index or verse there is nothing to continue, so playback stops.
                this.setPlaybackState(PlaybackState.STOPPED);
            }

        }
    }

    /**
     * Rebuilds segments for currentVerse from the parts table, in segment_index order, and
     * attaches each segment's Arabic words and its start and end times from the current reciter's
     * timing table.
     */
    public final void loadSegments() {
        this.segments.clear();
        this.segmentIndex = 0;
        if (this.currentVerse == null) return;

        AppDatabaseHelper originalDb = AppDatabaseHelper.instance;
        TranslationDatabase translationDb = TranslationDatabase.instance;

        ChapterRef chapterRef = this.settings.qari.getValue();
        // Without a chosen reciter, the timing table of reciter id 1 is used.
        int chapterId = (chapterRef != null) ? chapterRef.id : 1;
        String timingTable = originalDb.getQariSegmentTable(chapterId);
        int ayeId = this.currentVerse.id;
        ArrayList<AyaSegment> list = new ArrayList<>();

        try (Cursor cursor = originalDb.database.rawQuery(
                "SELECT * FROM parts WHERE aye_id = ? ORDER BY segment_index ASC",
                new String[]{String.valueOf(ayeId)})) {
            if (cursor.moveToFirst()) {
                do {
                    cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("segment_index"));
                    int startWord = cursor.getInt(cursor.getColumnIndexOrThrow("start_word"));
                    int endWord = cursor.getInt(cursor.getColumnIndexOrThrow("end_word"));
                    String text = translationDb.getArabicWords(ayeId, startWord, endWord);

                    // Segment start and end times come from the reciter's timing table
                    long startMs;
                    try (Cursor fromCursor = originalDb.database.rawQuery("SELECT frommil FROM " + timingTable
                                    + " WHERE thisayeid = ? AND position = ?",
                            new String[]{String.valueOf(ayeId), String.valueOf(startWord)})) {
                        // startMs is the start time of the segment's first word and endMs, below,
                        // the end time of its last word; a missing timing row leaves 0.
                        startMs = fromCursor.moveToFirst() ? fromCursor.getInt(0) : 0L;
                    }

                    long endMs;
                    try (Cursor toCursor = originalDb.database.rawQuery("SELECT tomil FROM " + timingTable
                                    + " WHERE thisayeid = ? AND position = ?",
                            new String[]{String.valueOf(ayeId), String.valueOf(endWord)})) {
                        endMs = toCursor.moveToFirst() ? toCursor.getInt(0) : 0L;
                    }

                    list.add(new AyaSegment(ayeId, startWord, endWord, startMs, endMs, text));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.segments = list;
        // The fallback covers the whole verse from word 1 to verse.teka with zero times, which
        // makes playCurrentSegment time it from the file length and play it without a range.
        if (list.isEmpty()) {
            Verse verse = this.currentVerse;
            this.segments.add(new AyaSegment(verse.id, 1, verse.teka, 0L, 0L, verse.displayText));
        }
    }

    /**
     * Called when a chain stage pass finishes. It reports progress and then either replays the
     * same segment or moves to the next enabled stage.
     */
    public final void advanceModeRepeat() {
        if (this.chainActive && this.chain != null) {
            int count = ++this.modeRepeat;
            if (this.view != null) {
                String label = this.mode != 0 ? modeName(this.mode) : "";
                this.view.postProgress(count, this.modeRepeatCount, 0, label);
            }

            // With modeRepeatCount 3, passes one and two replay the segment, after tick.mp3 when
            // tickEnabled is set; the third reaches 3 and calls nextMode.
            if (this.modeRepeat < this.modeRepeatCount) {
                this.elapsedMs = 0L;
                if (this.chain.tickEnabled) this.playAsset("tick.mp3", new PlaybackRunnable(this, 0));
                else this.playCurrentSegment();
            } else {
                this.nextMode(false);
            }

        }
    }

    @Override
    public final void onStop2() {
        this.setPlaybackState(PlaybackState.STOPPED);
        if (this.view != null) {
            FancyToast.makeStyledToast(this.view.activity, "پخش فایل با خطا رو به رو شد", 1, 3).show();
        }
    }

    /**
     * Marks the player paused, stops the guide clip and pauses the service in the audio stages 1
     * to 4, then cancels the queued dispatch and the stage timer.
     */
    public final void pause() {
        this.paused = true;
        this.releaseGuidePlayer();
        if (this.service != null && (this.mode == 3 || this.mode == 4 || this.mode == 1 || this.mode == 2)) {
            try { this.service.pausePlayback(); } catch (Exception e) { e.printStackTrace(); }
        }

        this.actionHandler.removeCallbacksAndMessages(null);
        // Only the current tickUpdater is removed, so other messages on tickHandler stay queued.
        if (this.tickHandler != null) this.tickHandler.removeCallbacks(this.tickUpdater);

        this.setPlaybackState(PlaybackState.PAUSED);
    }

    /**
     * Plays an asset clip and runs onDone through PlaybackCompletionListener when it ends.
     */
    public final void playAsset(String name, Runnable onDone) {
        this.releaseGuidePlayer();

        try {
            AssetFileDescriptor afd = this.appContext.getAssets().openFd(name);
            this.guidePlayer = new MediaPlayer();
            this.guidePlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // MediaPlayer keeps its own reference to the descriptor, so the asset descriptor can
            // be closed right after setDataSource.
            afd.close();

            this.guidePlayer.setOnCompletionListener(new PlaybackCompletionListener(this, onDone, 1));
            // prepare is synchronous, so start can follow at once.
            this.guidePlayer.prepare();
            this.guidePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            onDone.run();
        }

    }

    /**
     * Hands the verse to the media service. It first stores the A-B state and range bounds in the
     * service's preference file, then checks the files, saves the playlist and index, and starts
     * playback by broadcast or by starting and binding the service.
     */
    public final void startPlayback(int index, IntRange range) {
        this.releaseAyaPlayer();
        // The verse whose files are checked comes from the session's current verse, not from
        // index.
        Verse verse = this.session.getCurrentAya().getValue() != null ? this.session.getCurrentAya().getValue() : null;
        PlaybackState stopped = PlaybackState.STOPPED;
        if (verse == null) {
            this.setPlaybackState(stopped);
        } else {
            PrefsManager storage = this.storage;

            // abstart and abend are written to the STORAGE preference file with the range bounds,
            // or with 0 when there is no range, so that no earlier loop is left behind.
            if (range != null) {
                storage.setAbState(true);
                int startMs = range.start;
                SharedPreferences startPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE);
                storage.preferences = startPrefs;
                startPrefs.edit().putInt("abstart", startMs).apply();

                int endMs = range.end;
                SharedPreferences endPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE);
                storage.preferences = endPrefs;
                endPrefs.edit().putInt("abend", endMs).apply();
            } else {
                storage.setAbState(false);
                SharedPreferences startPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE);
                storage.preferences = startPrefs;
                startPrefs.edit().putInt("abstart", 0).apply();

                SharedPreferences endPrefs = ((Context) storage.context).getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", Context.MODE_PRIVATE);
                storage.preferences = endPrefs;
                endPrefs.edit().putInt("abend", 0).apply();
            }
            // The index must fall inside playlist; otherwise playback stops with an error toast.
            if (this.playlist != null && index >= 0 && index < this.playlist.size()) {
                // A false result means a download or permission request is under way, and the play
                // state is left as prepareAudio set it.
                if (!this.prepareAudio(verse)) {
                    return;
                }

                storage.saveAudioList(this.playlist);
                storage.saveAudioIndex(index);

                // Both paths depend on the saved list and index written just above.
                if (this.useBroadcast) {
                    this.appContext.sendBroadcast(new Intent("ir.melsarex.noor.audioplayer.PlayNewAudio"));
                    Log.e("BROADCAST", "sent PlayNewAudio via Broadcast");
                } else {
                    Intent svc = new Intent(this.appContext, MediaPlayerService.class);
                    this.appContext.startService(svc);
                    this.activity.bindService(svc, this.serviceConnection, Context.BIND_AUTO_CREATE);
                    Log.e("BROADCAST", "Service Started & Bound (No Broadcast)");
                }

            } else {
                this.setPlaybackState(stopped);
                FancyToast.makeStyledToast(this.view.activity, "خطا در انتخاب فایل صوتی", 1, 3).show();
            }
        }
    }

    /**
     * Plays the current segment for the current chain stage. Stages 1 to 4 go through audio; every
     * other mode runs a ProgressUpdater timer sized from the segment's timing. It does nothing
     * when the chain is inactive or paused.
     */
    public final void playCurrentSegment() {
        if (this.chainActive && !this.paused) {
            if (this.view != null) {
                // Stages 1 and 2 highlight the whole verse; the rest highlight the segment,
                // passing true only in memory mode 6.
                if (this.mode != 1 && this.mode != 2) {
                    this.view.selectPart(this.segments.get(this.segmentIndex), this.mode == 6);
                } else {
                    Verse verse = this.currentVerse;
                    this.view.selectPart(new AyaSegment(verse.id, 1, verse.teka, 0L, 0L, verse.displayText), false);
                }
            }

            AyaSegment segment = this.segments.get(this.segmentIndex);
            int currentMode = this.mode;
            PlaybackViewModel viewModel = this.settings;
            Context context = this.appContext;
            if (currentMode != 3 && currentMode != 4 && currentMode != 1 && currentMode != 2) {
                // Reading and memory modes run on a timer instead of audio
                this.tickHandler.removeCallbacksAndMessages(null);
                this.elapsedMs = 0L;
                long duration;
                // Length from timing: a segment from 1200 ms to 3700 ms lasts 2500 ms.
                if (segment.endMs > segment.startMs) {
                    duration = segment.endMs - segment.startMs;
                } else {
                    // Without usable timing, the verse file's metadata length is used when it is
                    // positive, and otherwise 3000 ms.
                    Verse verse = this.currentVerse;
                    duration = 3000L;
                    if (verse != null) {
                        try {
                            String dir = verse.buildAudioPath(viewModel.qari.getValue().label, this.qariPath);
                            File file = new File(dir, verse.shaye + ".mp3");
                            if (file.exists()) {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                try {
                                    retriever.setDataSource(context, Uri.fromFile(file));
                                    long parsed = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                    if (parsed > 0L) {
                                        duration = parsed;
                                    }
                                } finally {
                                    retriever.release();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reading and memory get 20% more time: 2500 ms becomes ceil(3000.0), that is 3000
                // ms, and 2501 ms becomes 3002 ms.
                long total = this.mode != 5 && this.mode != 6 ? duration : (long) Math.ceil(duration * 1.2);
                // elapsedMs was just zeroed, so the timer counts from now.
                long startTime = System.currentTimeMillis() - this.elapsedMs;
                this.tickUpdater = new ProgressUpdater(this, startTime, total);
                this.tickHandler.post(this.tickUpdater);
            } else {
                // The verse's lastIndex is used as its playlist index.
                int position = this.currentVerse.lastIndex;
                boolean secondQariMode = currentMode == 2;
                ChapterRef qari;
                IntRange range;
                // Stage 1 plays the whole verse; stage 2 uses the chain's second reciter, or the
                // selected translation; stages 3 and 4 clip to the segment's times.
                if (currentMode != 1) {
                    if (secondQariMode) {
                        qari = this.chain.secondQari;
                        if (qari == null) {
                            qari = viewModel.selectedTranslate.getValue();
                        }
                        range = null;
                    } else {
                        long start = segment.startMs;
                        long end = segment.endMs;
                        // A segment with both times 0, such as the whole-verse fallback, plays
                        // without a range.
                        if (start > 0L || end > 0L) {
                            range = new IntRange((int) start, (int) end);
                        } else {
                            range = null;
                        }
                        qari = null;
                    }
                } else {
                    qari = null;
                    range = null;
                }

                // With a second reciter, the index is saved and PlayNewAudio carries
                // FORCE_QARI_PATH; without one, stage 2 falls back to playAya with no range.
                if (secondQariMode && qari != null) {
                    this.storage.saveAudioIndex(position);
                    Intent intent = new Intent("ir.melsarex.noor.audioplayer.PlayNewAudio");
                    intent.putExtra("FORCE_QARI_PATH", qari.label);
                    context.sendBroadcast(intent);
                } else {
                    this.playAya(position, this.currentVerse, range != null, range);
                }

                // The previous dispatch is cleared before DispatchRunnable 21 is posted again, so
                // only one stays queued.
                this.actionHandler.removeCallbacksAndMessages(null);
                this.actionHandler.post(new DispatchRunnable(21, this));
            }
        }

    }

    /**
     * Picks the next enabled stage after the current mode; with fromStart it searches from stage
     * 1. Stages 1 and 2 are offered only on the first segment. When no stage is left, it starts
     * the cumulative segment review or moves on to the next segment. chain must be non-null.
     */
    public final void nextMode(boolean fromStart) {
        boolean firstSegment = this.segmentIndex == 0;
        int next;
        if (fromStart) {
            if (firstSegment && this.chain.fullVerseEnabled) {
                next = 1;
            } else if (firstSegment && this.chain.secondQariEnabled) {
                next = 2;
            } else if (this.chain.listeningEnabled) {
                next = 3;
            } else if (this.chain.whisperEnabled) {
                next = 4;
            } else if (this.chain.readingEnabled) {
                next = 5;
            } else if (this.chain.memoryEnabled) {
                next = 6;
            } else {
                next = 0;
            }
        } else if (this.mode == 1) {
            if (firstSegment && this.chain.secondQariEnabled) {
                next = 2;
            } else if (this.chain.listeningEnabled) {
                next = 3;
            } else if (this.chain.whisperEnabled) {
                next = 4;
            } else if (this.chain.readingEnabled) {
                next = 5;
            } else if (this.chain.memoryEnabled) {
                next = 6;
            } else {
                next = 0;
            }
        } else if (this.mode == 2) {
            if (this.chain.listeningEnabled) {
                next = 3;
            } else if (this.chain.whisperEnabled) {
                next = 4;
            } else if (this.chain.readingEnabled) {
                next = 5;
            } else if (this.chain.memoryEnabled) {
                next = 6;
            } else {
                next = 0;
            }
        } else if (this.mode == 3) {
            if (this.chain.whisperEnabled) {
                next = 4;
            } else if (this.chain.readingEnabled) {
                next = 5;
            } else if (this.chain.memoryEnabled) {
                next = 6;
            } else {
                next = 0;
            }
        } else if (this.mode == 4) {
            if (this.chain.readingEnabled) {
                next = 5;
            } else if (this.chain.memoryEnabled) {
                next = 6;
            } else {
                next = 0;
            }
        } else if (this.mode == 5 && this.chain.memoryEnabled) {
            next = 6;
        } else {
            next = 0;
        }

        // For example, from stage 3 with whisper off and reading on, next is 5.
        if (next != 0) {
            this.enterState(next);
        } else {
            if (this.view != null) {
                this.view.clearSelectedVerse(this.currentVerse);
            }

            // The segment review runs only with cumulativeReview on, more than one segment, and
            // after the first segment.
            boolean review = this.chain != null && this.chain.cumulativeReview && this.segments.size() > 1 && this.segmentIndex > 0;
            if (review) {
                this.mode = 7;
                this.reviewIndex = 0;
                if (this.view != null) {
                    this.view.setControlsVisible(true);
                    AyaSegment first = this.segments.get(0);
                    AyaSegment current = this.segments.get(this.segmentIndex);
                    Verse verse = this.currentVerse;
                    // The combined range runs from the first segment's start word to the current
                    // segment's end word: at segmentIndex 2 it spans segments 0 to 2, and the
                    // label shows 3.
                    AyaSegment combined = new AyaSegment(verse.id, first.startWord, current.endWord, 0L, 0L, verse.displayText);
                    ActivityQuranPage page = this.view.activity;
                    page.ayaSegment = combined;
                    page.rangeFlag = true;
                    page.runOnUiThread(new app.dispatch.DispatchRunnable(15, this.view, combined));
                    String label = "مرور تجمیعی (قطعه ۱ تا " + (this.segmentIndex + 1);
                    int index = this.reviewIndex;
                    if (this.view != null) {
                        this.view.postProgress(index, 3, 0, label);
                    }
                }
            } else {
                this.nextSegment();
            }
        }

    }

    /**
     * Hides the chain controls and hands control back to the page through ChainActionTask 2 on the
     * UI thread; without a view it does nothing.
     */
    public final void finishGroup() {
        if (this.view != null) {
            this.view.setControlsVisible(false);
            Log.e("ChainDebug", "3. Callback received in Activity. ShowDialog: false");
            this.view.activity.runOnUiThread(new ChainActionTask(this.view, 2));
        }
    }

    /**
     * Advances to the next segment and restarts its stages from the beginning. After the last
     * segment it either builds the cumulative verse review (mode 8) or finishes the group.
     */
    public final void nextSegment() {
        if (this.segmentIndex < this.segments.size() - 1) {
            ++this.segmentIndex;
            this.mode = 0;
            this.nextMode(true);
        } else {
            if (this.chain != null && this.chain.cumulativeReview) {
                // The verse review is skipped only when the chain's start verse has a single
                // segment.
                if (this.currentVerse.id != this.chain.startVerse.id || this.segments.size() > 1) {
                    this.mode = 8;
                    if (this.view != null) {
                        // Collect up to five preceding consecutive verses of the same sura for review
                        Verse verse = this.currentVerse;
                        ActivityQuranPage page = this.view.activity;
                        Verse rangeStart = page.chainSession.startVerse;
                        List verses = (List) page.viewModel.ayaList.getValue();
                        ArrayList<Verse> group = new ArrayList<>();
                        if (verses != null && verse != null) {
                            // The walk runs backward through the page's verse list from the
                            // current verse's index to the chain start's index, or to 0 without
                            // one.
                            int from = verse.lastIndex;
                            int to = rangeStart != null ? rangeStart.lastIndex : 0;
                            group.add(verse);

                            for (int index = from - 1; index >= to; --index) {
                                Verse previous = (Verse) verses.get(index);
                                Verse following = (Verse) verses.get(index + 1);
                                // It stops at the first gap in verse ids or change of sura.
                                boolean consecutive = following.id - previous.id == 1;
                                boolean sameSura = following.shso == previous.shso;
                                if (!consecutive || !sameSura) {
                                    break;
                                }

                                group.add(previous);
                                // The cap counts the current verse too, so the group holds at most
                                // four earlier verses. For example, with ids 47 to 50 at indices 7
                                // to 10 and the start at index 7, the group becomes 50, 49, 48,
                                // 47.
                                if (group.size() >= 5) {
                                    break;
                                }
                            }

                            // Reversing restores reading order, for example 47, 48, 49, 50.
                            Collections.reverse(group);
                        }

                        QuranAudioPlayer player = page.audioPlayer;
                        player.groupVerses = group;
                        player.groupIndex = 0;
                        // The group is empty only when the verse list or the current verse was
                        // null.
                        if (group.isEmpty()) {
                            player.finishGroup();
                        } else {
                            PlaybackController controller = player.view;
                            if (controller != null) {
                                controller.setControlsVisible(true);
                                controller.selectPart(null, false);
                                controller.activity.runOnUiThread(new SectionPickerTask(controller, group, 0));
                            }

                            player.playGroupItem();
                        }
                    }

                    return;
                }

                this.finishGroup();
            } else {
                this.finishGroup();
            }
        }

    }

    @Override
    public final void onBuffering(boolean playing) {
        PlaybackState current = this.settings.playState.getValue();
        PlaybackState playingState = PlaybackState.PLAYING;
        if (playing) {
            if (current != playingState) {
                this.setPlaybackState(playingState);
            }
        } else if (current == playingState) {
            this.setPlaybackState(PlaybackState.PAUSED);
        }

    }

    /**
     * Selects the verse at groupIndex, marks it current and labels it by its verse number; past
     * the end it finishes the group. groupIndex is read here, not advanced.
     */
    public final void playGroupItem() {
        if (this.groupIndex >= this.groupVerses.size()) {
            this.finishGroup();
        } else {
            Verse verse = this.groupVerses.get(this.groupIndex);
            this.currentVerse = verse;
            if (this.view != null) {
                Activity page = this.view.activity;
                page.runOnUiThread(new VerseSelectTask(this.view, verse, 0));
                page.runOnUiThread(new ChainActionTask(this.view, 1));
                String label = "مرور تجمیعی: آیه " + verse.shaye;
                page.runOnUiThread(new app.dispatch.DispatchRunnable(14, this.view, label));
            }

        }
    }

    /**
     * Clears the paused flag and shows PLAYING. Audio modes resume the service, or replay the
     * segment when no service is bound; reading and memory restart the segment timer from zero;
     * the review modes 7 and 8 change only the state.
     */
    public final void resume() {
        this.paused = false;
        this.setPlaybackState(PlaybackState.PLAYING);
        if (this.mode != 5 && this.mode != 6 && this.mode != 7 && this.mode != 8) {
            if (this.service != null) {
                this.service.resumeMedia();
                this.actionHandler.removeCallbacksAndMessages(null);
                this.actionHandler.post(new DispatchRunnable(21, this));
            } else {
                this.playCurrentSegment();
            }
        } else if (this.mode != 7 && this.mode != 8) {
            this.playCurrentSegment();
        }

    }

    /**
     * Runs action after the configured pause, replacing any step still waiting. A null or zero
     * pause runs it at once.
     */
    public final void postWithDelay(Runnable action) {
        if (this.pendingAction != null) {
            this.mainHandler.removeCallbacks(this.pendingAction);
            this.pendingAction = null;
        }

        boolean enabled = this.settings.pauseDuration.getValue() != null;
        Integer delay = this.settings.pauseDuration.getValue();
        if (enabled && delay != null && delay != 0) {
            long delayMs;
            // -1 waits as long as the last audio, scaled by speed, plus one second: 4000 ms at
            // speed 2.0 gives ceil(2000) + 1000 = 3000 ms.
            if (delay == -1) {
                // Wait as long as the last played audio, adjusted for playback speed
                int duration = this.service != null ? this.service.lastDuration : 0;
                // When the service is missing or reports no length, the action runs at once.
                if (duration <= 0) {
                    action.run();
                    return;
                }

                float speed;
                try {
                    Float value = this.settings.playSpeed.getValue();
                    speed = value != null ? value : 1.0F;
                } catch (Exception e) {
                    speed = 1.0F;
                }

                delayMs = (long) Math.ceil(duration / (!(speed <= 0.0F) ? speed : 1.0F)) + 1000L;
            } else {
                // Any other value counts in seconds: 3 gives 3000 ms.
                delayMs = delay * 1000L;
            }

            this.pendingAction = action;
            this.mainHandler.postDelayed(action, delayMs);
        } else {
            action.run();
        }

    }

    /**
     * Stores the state in the view model and switches the play button icon, showing pause only
     * while PLAYING.
     */
    public final void setPlaybackState(PlaybackState state) {
        this.settings.setPlayState(state);
        if (this.view != null) {
            ActivityQuranPage page = this.view.activity;
            if (state == PlaybackState.PLAYING) {
                page.playButton.setImageResource(R.drawable.pause_svgrepo_com);
            } else {
                page.playButton.setImageResource(R.drawable.play_svg2);
            }
        }

    }

    /**
     * Begins a chain from cfg.currentVerse. stop clears any previous playback first, so the chain
     * state below starts fresh.
     */
    public final void start(ChainSettings cfg) {
        this.stop();
        this.chain = cfg;
        this.chainActive = true;
        this.paused = false;
        this.currentVerse = cfg.currentVerse;
        this.loadSegments();
        this.mode = 0;
        this.setPlaybackState(PlaybackState.PLAYING);
        if (!this.segments.isEmpty()) {
            AyaSegment first = this.segments.get(0);
            PlaybackController controller = this.view;
            if (controller != null) {
                // mode was set to 0 just above, so the memory flag passed here is false.
                controller.selectPart(first, cfg.memoryEnabled && this.mode == 6);
            }
        }

        // The first enabled stage is chosen from the start, so stages 1 and 2 are offered because
        // segmentIndex is 0.
        this.nextMode(true);
    }

    /**
     * Enters a chain stage: reads its repeat count, resets the counters, reports 0 of that count,
     * then plays the segment, first announcing the stage with a guide clip when one is configured.
     */
    public final void enterState(int state) {
        this.mode = state;
        ChainSettings cfg = this.chain;

        // FilterMapper.ordinal picks the settings: 0 full verse, 1 second reciter, 2 listening, 3
        // whisper, 4 reading, 5 memory; a disabled stage reads 0.
        int index = FilterMapper.ordinal(state);
        int repeats;
        if (index == 0) {
            repeats = cfg.fullVerseEnabled ? cfg.fullVerseRepeats : 0;
        } else if (index == 1) {
            repeats = cfg.secondQariEnabled ? cfg.secondQariRepeats : 0;
        } else if (index == 2) {
            repeats = cfg.listeningEnabled ? cfg.listeningRepeats : 0;
        } else if (index == 3) {
            repeats = cfg.whisperEnabled ? cfg.whisperRepeats : 0;
        } else if (index == 4) {
            repeats = cfg.readingEnabled ? cfg.readingRepeats : 0;
        } else if (index == 5 && cfg.memoryEnabled) {
            repeats = cfg.memoryRepeats;
        } else {
            repeats = 0;
        }

        // A count of 0 or less becomes 1, so the stage still plays once.
        this.modeRepeatCount = repeats;
        if (repeats <= 0) {
            this.modeRepeatCount = 1;
        }
        this.modeRepeat = 0;
        this.elapsedMs = 0L;
        if (this.view != null) {
            this.view.postProgress(0, this.modeRepeatCount, 0, modeName(this.mode));
        }

        // Stages 1 and 2 never get a guide clip.
        if (state != 1 && state != 2) {
            int style = this.chain.guideVoice;
            if (style > 0) {
                // Announce the new mode with a spoken guide or a beep
                String guideFile = "guide_beep.mp3";
                // Style 3 plays the plain beep. Style 1 or 2 adds guide_male_ or guide_female_ to
                // the stage's file, so style 2 with ordinal 3 gives guide_female_whisper.mp3; an
                // ordinal outside 2 to 5 keeps guide_beep.mp3 with the prefix.
                if (style != 3) {
                    String prefix;
                    if (style == 1) prefix = "guide_male_";
                    else if (style == 2) prefix = "guide_female_";
                    else prefix = "";

                    int guideIndex = FilterMapper.ordinal(state);
                    if (guideIndex == 2) guideFile = "listening.mp3";
                    else if (guideIndex == 3) guideFile = "whisper.mp3";
                    else if (guideIndex == 4) guideFile = "reading.mp3";
                    else if (guideIndex == 5) guideFile = "memory.mp3";

                    guideFile = prefix.concat(guideFile);
                }

                // PlaybackRunnable 0 runs after the clip, or at once when the asset fails.
                playAsset(guideFile, new PlaybackRunnable(this, 0));
                return;
            }
        }

        this.playCurrentSegment();
    }

    /**
     * Resets the per-verse state for index and verse, then starts it through startPlayback, first
     * playing the reciter's intro clip when the verse is a sura opening and playback starts at the
     * verse's beginning.
     */
    public final void playAya(int index, Verse verse, boolean useRange, IntRange range) {
        if (this.mode != 2) {
            ChapterRef qari = this.settings.qari.getValue();
        }

        this.releaseAyaPlayer();
        this.waitingSecondQari = false;
        this.currentIndex = index;
        this.currentAya = verse;
        this.abRange = range;
        // A non-null range turns on A-B looping for onStart2.
        this.abMode = range != null;
        this.repeatCounter = 0;
        this.waitingSecondQari = false;
        // The first verse of every sura except 1 and 9 is preceded by an intro clip
        if (verse != null && verse.shaye == 1 && verse.shso != 1 && verse.shso != 9 && (!useRange || range == null || range.start == 0L)) {
            Context context = this.appContext;

            try {
                // Playback already in the service is stopped so that it does not overlap the intro
                // clip.
                if (this.service != null && this.service.isPlaying()) {
                    this.service.stopPlayback();
                }

                this.releaseAyaPlayer();
                String qariKey = this.storage.getQariPath();
                // getIdentifier returns 0 when the reciter has no b_ raw resource, and
                // MediaPlayer.create then returns null, so the verse starts without the clip.
                int resId = context.getResources().getIdentifier("b_" + qariKey, "raw", context.getPackageName());
                this.ayaPlayer = MediaPlayer.create(context, resId);
                if (this.ayaPlayer == null) {
                    this.startPlayback(index, range);
                    return;
                }

                // CompletionListener receives the same index, range and flag, so it can go on to
                // the verse after the clip.
                this.ayaPlayer.setOnCompletionListener(new CompletionListener(this, index, range, useRange));
                this.ayaPlayer.start();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                this.startPlayback(index, range);
                return;
            }
        }
        this.startPlayback(index, range);
    }

    /**
     * Frees the intro clip player; errors during stop or release are only logged, and the field is
     * cleared in every case.
     */
    public final void releaseAyaPlayer() {
        if (this.ayaPlayer != null) {
            try {
                // The listener is detached first, so the released player no longer calls back into
                // this class.
                this.ayaPlayer.setOnCompletionListener(null);
                if (this.ayaPlayer.isPlaying()) {
                    this.ayaPlayer.stop();
                }

                this.ayaPlayer.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            this.ayaPlayer = null;
        }

    }

    /**
     * Ends both chain and normal playback: clears the chain state, frees both local players,
     * cancels the delayed step and every handler message, stops the service and shows STOPPED.
     */
    public final void stop() {
        this.chainActive = false;
        this.chain = null;
        this.currentVerse = null;
        this.paused = false;
        this.mode = 0;
        this.releaseGuidePlayer();
        this.releaseAyaPlayer();
        if (this.pendingAction != null) {
            this.mainHandler.removeCallbacks(this.pendingAction);
            this.pendingAction = null;
        }

        this.actionHandler.removeCallbacksAndMessages(null);
        this.tickHandler.removeCallbacksAndMessages(null);
        if (this.service != null) {
            this.service.stopPlayback();
        }

        this.setPlaybackState(PlaybackState.STOPPED);
    }

    /**
     * Frees the asset clip player; its completion listener stays attached, errors are only logged,
     * and the field is always set to null.
     */
    public final void releaseGuidePlayer() {
        if (this.guidePlayer != null) {
            try {
                if (this.guidePlayer.isPlaying()) {
                    this.guidePlayer.stop();
                }

                this.guidePlayer.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            this.guidePlayer = null;
        }

    }

}
