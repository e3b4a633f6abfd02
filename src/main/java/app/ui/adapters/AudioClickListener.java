/*
 * Handles clicks for two unrelated jobs, chosen by which constructor ran. Mode 0 plays, pauses,
 * resumes or downloads a chat voice message. Mode 1 steps a word-by-word session one word forward
 * or back. Both constructors pack their arguments into the same ten generic fields, and onClick
 * casts them back according to mode, so each field's meaning depends on the mode. In mode 0 the
 * ChatAdapter's shared state (playingPosition, playingFile, playingName, playbackState,
 * mediaPlayer, handler) decides which branch runs; in mode 1 results are written into one-element
 * arrays that the creator also holds.
 */
package app.ui.adapters;

import app.ui.toast.FancyToast;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.model.PageType;
import app.model.Session;
import app.model.Verse;
import app.reader.AyaListViewModel;
import app.result.WordLookupResult;
import app.tasks.VoicePlayer;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.AyahInfoUpdater;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.ResultListener;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Fields are typed Object because both modes share them; reading a field with the other mode's
 * cast throws ClassCastException.
 */
public final class AudioClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Serializable data;
    public final Object sender;
    public final Object audioName;
    public final Object wordView;
    public final Object button;
    public final Object callback;
    public final Object seekBar;
    public final Object indicator;

    /**
     * Chat voice mode: messageKey finds the row index, fileName is the local name under the app's
     * music directory, remoteName is appended to the download query, and voicePlayer is the
     * runnable posted to the adapter's handler to advance the seek bar.
     */
    public AudioClickListener(ChatAdapter adapter, String messageKey, MessageHolderBase holder, String fileName, AppCompatButton appCompatButton, VoicePlayer voicePlayer, SeekBar seekBar, CircularProgressIndicator circularProgressIndicator, String remoteName) {
        this.mode = 0;
        this.owner = adapter;
        this.data = messageKey;
        this.wordView = holder;
        this.sender = fileName;
        this.button = appCompatButton;
        this.callback = voicePlayer;
        this.seekBar = seekBar;
        this.indicator = circularProgressIndicator;
        this.audioName = remoteName;
    }

    /**
     * Word-step mode: sessions, verses and names are one-element holders that onClick overwrites,
     * context receives the found verse only if it is a ResultListener, and infoUpdater runs after
     * each successful step.
     */
    public AudioClickListener(PageType pageType, Session[] sessions, AppDatabaseHelper adh, TranslationDatabase tdb, AyaListViewModel viewModel, Verse[] verses, String[] names, Context context, AyahInfoUpdater infoUpdater) {
        this.mode = 1;
        this.owner = pageType;
        this.data = sessions;
        this.sender = adh;
        this.audioName = tdb;
        this.wordView = viewModel;
        this.button = verses;
        this.callback = names;
        this.seekBar = context;
        this.indicator = infoUpdater;
    }

    @Override
    public final void onClick(View view) {
        WordLookupResult result;
        switch (this.mode) {
            case 0:
                ChatAdapter chatAdapter = (ChatAdapter) this.owner;
                String messageKey = (String) this.data;
                int findMessageIndex = chatAdapter.findMessageIndex(messageKey);
                // If a different row is marked as playing, that row is redrawn and the cached
                // play-button holder has its seek bar zeroed and its icon set back to play, so
                // only one message shows a playing state.
                if (chatAdapter.playingPosition != -1 && findMessageIndex != chatAdapter.playingPosition) {
                    chatAdapter.notifyItemChanged(chatAdapter.playingPosition);
                    MessageHolderBase previousHolder = chatAdapter.playButtonHolder;
                    if (previousHolder != null) {
                        previousHolder.seekBar.setProgress(0);
                        chatAdapter.playButtonHolder.actionButton.setBackgroundResource(R.drawable.baseline_play_circle_filled_24_white);
                    }
                }
                MessageHolderBase holder = (MessageHolderBase) this.wordView;
                chatAdapter.lastVoiceHolder = holder;
                String fileName = (String) this.sender;
                // A pending autoPlay flag is consumed on this click: the name is recorded once and
                // the flag cleared.
                if (chatAdapter.autoPlay) {
                    chatAdapter.playingName = fileName;
                    chatAdapter.autoPlay = false;
                }
                // True only when this file is the one last recorded as loaded into mediaPlayer;
                // otherwise the file must first be prepared from disk or downloaded.
                boolean equals = chatAdapter.playingFile.equals(fileName);
                Context context = chatAdapter.activity;
                AppCompatButton appCompatButton = (AppCompatButton) this.button;
                VoicePlayer voicePlayer = (VoicePlayer) this.callback;
                SeekBar seekBar = (SeekBar) this.seekBar;
                Handler handler = chatAdapter.handler;
                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) this.indicator;
                if (!equals) {
                    chatAdapter.playingPosition = chatAdapter.findMessageIndex(messageKey);
                    // A file already in the music directory is prepared on the UI thread by
                    // PreparePlaybackTask; otherwise BackgroundTask mode 0 downloads it on a new
                    // thread.
                    if (ChatAdapter.fileExists(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)), fileName)) {
                        appCompatButton.setBackgroundResource(R.drawable.baseline_play_circle_filled_24_white);
                        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName);
                        ((ScreenChat) context).runOnUiThread(new PreparePlaybackTask(chatAdapter, fileName, file, circularProgressIndicator, appCompatButton, seekBar, voicePlayer));
                    } else {
                        String remoteName = (String) this.audioName;
                        // An empty local or remote name shows an error toast instead of starting a
                        // download.
                        if (fileName == null || fileName.isEmpty() || remoteName.isEmpty()) {
                            FancyToast.makeStyledToast(context, "در دریافت اطلاعات مشکلی پیش آمده", 1, 3).show();
                        } else {
                            // The spinner replaces the play button while the download runs;
                            // BackgroundTask receives the spinner and the row's stop button for
                            // its UI callbacks.
                            circularProgressIndicator.setVisibility(View.VISIBLE);
                            circularProgressIndicator.show();
                            appCompatButton.setVisibility(View.GONE);
                            new Thread(new BackgroundTask(chatAdapter, (ScreenChat) context, fileName, "https://www.dl.voicehost.example/app/uploads/download_voice.php?file_name=" + remoteName, circularProgressIndicator, (AppCompatButton) holder.itemView.findViewById(R.id.btn_ScreenChat_btnstopVoice), 0)).start();
                        }
                    }
                    return;
                }
                // Same file as the loaded one: the click toggles between pause and resume.
                chatAdapter.playingPosition = chatAdapter.findMessageIndex(messageKey);
                chatAdapter.playButtonHolder = holder;
                boolean isPlaying = chatAdapter.mediaPlayer.isPlaying();
                Runnable runnable = voicePlayer;
                // Pausing also removes the progress runnable from the handler, so the seek bar
                // stops advancing while paused.
                if (isPlaying) {
                    chatAdapter.playingName = fileName;
                    chatAdapter.mediaPlayer.pause();
                    appCompatButton.setBackgroundResource(R.drawable.baseline_play_circle_filled_24_white);
                    handler.removeCallbacks(runnable);
                    return;
                }
                // Resume seeks to the saved playbackState first when it is positive;
                // PlaybackCompletionListener resets it to 0, so a message that played to the end
                // restarts from the beginning.
                if (chatAdapter.playingFile.equals(fileName)) {
                    int resumePosition = chatAdapter.playbackState;
                    if (resumePosition > 0) {
                        chatAdapter.mediaPlayer.seekTo(resumePosition);
                    }
                    chatAdapter.playingName = fileName;
                    chatAdapter.mediaPlayer.start();
                    appCompatButton.setBackgroundResource(R.drawable.baseline_pause_circle_white);
                    seekBar.setMax(chatAdapter.mediaPlayer.getDuration());
                    handler.post(runnable);
                    return;
                }
                // Reloads the file from scratch: reset, set the source and prepare synchronously
                // before starting; IO failures are rethrown unchecked.
                File audioFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), fileName);
                chatAdapter.mediaPlayer.reset();
                try {
                    chatAdapter.mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                try {
                    chatAdapter.mediaPlayer.prepare();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                chatAdapter.mediaPlayer.start();
                // Here the saved position is applied after start; a playbackState of 0 leaves
                // playback at the beginning.
                int startPosition = chatAdapter.playbackState;
                if (startPosition > 0) {
                    chatAdapter.mediaPlayer.seekTo(startPosition);
                }
                appCompatButton.setBackgroundResource(R.drawable.baseline_pause_circle_white);
                seekBar.setMax(chatAdapter.mediaPlayer.getDuration());
                handler.post(runnable);
                return;
            default:
                // For CHAINHIFZ pages the click does nothing.
                if (((PageType) this.owner) != PageType.CHAINHIFZ) {
                    Session[] sessions = (Session[]) this.data;
                    Verse verse = null;
                    // The next-word button steps +1 and any other view steps -1. A null session,
                    // or one whose count is not 1, yields an empty result instead of a lookup.
                    if (view.getId() == R.id.btnNextWord) {
                        Session current = sessions[0];
                        if (current == null || current.count != 1) {
                            result = WordLookupResult.empty();
                        } else {
                            result = HifzHelpers.findAdjacentWord(
                                    current.startPage, current.round, 1,
                                    (AppDatabaseHelper) this.sender, (TranslationDatabase) this.audioName);
                        }
                    } else {
                        Session current = sessions[0];
                        if (current == null || current.count != 1) {
                            result = WordLookupResult.empty();
                        } else {
                            result = HifzHelpers.findAdjacentWord(
                                    current.startPage, current.round, -1,
                                    (AppDatabaseHelper) this.sender, (TranslationDatabase) this.audioName);
                        }
                    }
                    // On success the new session replaces sessions[0] and the verse to publish is
                    // resolved.
                    if (result.success) {
                        sessions[0] = (Session) result.value;
                        AyaListViewModel viewModel = (AyaListViewModel) this.wordView;
                        List list = (List) viewModel.ayaList.getValue();
                        Verse resultVerse = (Verse) result.extra;
                        // Prefer the matching instance already held in the list
                        if (resultVerse != null && list != null) {
                            // Linear search by id; if no element matches, the looked-up verse
                            // itself is used. Example: list ids 5, 6, 7 and result id 6 picks the
                            // list's own element 6.
                            Iterator it = list.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    verse = resultVerse;
                                    break;
                                }
                                verse = (Verse) it.next();
                                if (verse.id == resultVerse.id) {
                                    break;
                                }
                            }
                        } else {
                            verse = resultVerse;
                        }
                        ((Verse[]) this.button)[0] = verse;
                        // Element 1 of the user info row for the verse id becomes names[0].
                        String name = ((AppDatabaseHelper) this.sender).getUserInfo(verse.id)[1];
                        ((String[]) this.callback)[0] = name;
                        // ayaFilter receives the new session on every success; the listener block
                        // below only runs when the result reports a change.
                        viewModel.ayaFilter.setValue((Session) result.value);
                        if (result.changed && (((Context) this.seekBar) instanceof ResultListener)) {
                            Integer num = viewModel.jumpTarget.getValue();
                            // dbSession is updated unless jumpTarget already equals the verse's sa
                            // value; hasNext is cleared before the listener receives the verse.
                            if (num == null || resultVerse.sa != num.intValue()) {
                                viewModel.dbSession = (Session) result.value;
                            }
                            viewModel.setHasNext(Boolean.FALSE);
                            ((ResultListener) ((Context) this.seekBar)).onResult(verse);
                        }
                        ((AyahInfoUpdater) this.indicator).run();
                        return;
                    }
                    return;
                }
        }
    }
}
