/*
 * A single callback class whose kind field picks its behaviour: it observes LiveData values,
 * handles a Volley JSON response to a rename request, and receives download results for a
 * suspended coroutine. The two untyped fields carry per-kind state: second holds the object acted
 * on (listener, activity, fragment or pending request), while first holds the previous observed
 * value, the progress dialog, or the cache key. Observer kinds compare each new value with first
 * and redraw or stop playback only when it changes. Download callbacks drop their cache entry,
 * then resume the waiting continuation with a result or null.
 */
package app.listeners;



import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import app.callbacks.ActionClickListener;
import app.telralor.HistoryRenameListener;
import app.telralor.TelralorListAdapter;
import app.model.DownloadItem;
import app.model.Verse;
import app.quran.listeners.PageFragment;
import app.ui.toast.FancyToast;
import app.model.PlayerCallback;
import app.reader.PlaybackViewModel;

import com.google.android.material.textfield.TextInputEditText;

import app.quran.reader.AudioDownloadUtils;
import app.quran.reader.PendingAwait;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are created with one of the constructors below and then registered as an observer,
 * response listener or player callback, depending on kind.
 */
public final class TaskHandler implements androidx.lifecycle.Observer, com.android.volley.Response.Listener, PlayerCallback {
    // Selects which of the merged behaviours this instance implements.
    public final int kind;
    /**
     * Read and rewritten on each observer emission, so one instance keeps the last value it saw.
     */
    public Object first;
    /**
     * Cast to a different type in each branch, so the constructor's kind must match what is stored
     * here.
     */
    public Object second;

    /**
     * Leaves first null, so for kinds 13 and default the first emission is only recorded and
     * triggers no redraw.
     */
    public TaskHandler(int kind, Object value) {
        this.kind = kind;
        second = value;
        first = null;
    }

    @Override
    public void onResponse(Object value) {
        // No case labels exist here, so every kind runs the rename-response branch.
        switch (kind) {
            default:
                {
                    JSONObject response = (JSONObject) value;
                    ActionClickListener listener = (ActionClickListener) second;
                    HistoryRenameListener renameListener = (HistoryRenameListener) listener.owner;
                    boolean success;
                    try {
                        // A missing status key throws JSONException; that path dismisses only the
                        // progress dialog and leaves the rename dialog open.
                        success = response.getString("status").equals("success");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((ProgressDialog) first).dismiss();
                        TelralorListAdapter.showFetchError(renameListener.adapter);
                        Log.e("ContentValues", e.toString());
                        return;
                    }
                    Dialog dialog = (AlertDialog) listener.extra;
                    if (success) {
                        AppCompatEditText nameInput = (TextInputEditText) listener.input;
                        renameListener.holder.titleView.setText(nameInput.getText());
                        SessionStore store = SessionStore.getInstance();
                        String name = nameInput.getText().toString();
                        // The holder's adapter position indexes the shared titles list so the
                        // stored name stays aligned with the row just renamed.
                        int position = renameListener.holder.getAdapterPosition();
                        ((ArrayList) store.titles).set(position, name);
                        dialog.dismiss();
                        ((ProgressDialog) first).dismiss();
                        // Success and failure both close both dialogs and call showFetchError;
                        // success additionally updates the row title and stored name.
                        TelralorListAdapter.showFetchError(renameListener.adapter);
                        return;
                    }
                    dialog.dismiss();
                    ((ProgressDialog) first).dismiss();
                    TelralorListAdapter.showFetchError(renameListener.adapter);
                    return;
                }
        }
    }

    @Override
    public void onDownloadFailed() {
        // first is the Context used as the key in the shared weak map of pending requests.
        AudioDownloadUtils.cache.remove(first);
        kotlinx.coroutines.CancellableContinuation continuation = ((PendingAwait) second).cont;
        // Both callbacks remove their key from AudioDownloadUtils.cache before resuming, so that map no longer
        // finds this request afterwards.
        if (continuation.isActive()) {
            // A null result tells the suspended caller that no audio is available.
            continuation.resumeWith(null);
        }
    }

    @Override
    public void onProgress(DownloadItem audioFile) {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 12:
                {
                    Boolean enabled = (Boolean) value;
                    if (enabled != null) {
                        boolean booleanValue = enabled;
                        ActivityQuranPage activity = (ActivityQuranPage) second;
                        activity.recording = booleanValue;
                        // Compares with the state saved from the previous emission or the
                        // constructor, so range playback stops only when recording is actually
                        // toggled.
                        if (enabled != (Boolean) first) {
                            ActivityQuranPage.stopRangePlayback(activity);
                        }
                        activity.repeatText.setBackgroundColor(activity.getResources()
                                .getColor(activity.recording ? R.color.sort_title_dn : R.color.null_dn));
                        // When recording turns on, unset range bounds default to the current verse
                        // and the last verse of the loaded list.
                        if (activity.recording) {
                            if (activity.playbackViewModel.startAya.getValue() == null) {
                                PlaybackViewModel viewModel = activity.playbackViewModel;
                                Verse verse = activity.getCurrentAye();
                                boolean flag = ActivityQuranPage.useAlternateAudio;
                                viewModel.startAya.setValue(verse);
                            }
                            if (activity.playbackViewModel.ayaTotal.getValue() == null) {
                                PlaybackViewModel viewModel = activity.playbackViewModel;
                                Verse verse = (Verse) ((List) activity.viewModel.ayaList.getValue())
                                        .get(((List) activity.viewModel.ayaList.getValue()).size() - 1);
                                boolean flag = ActivityQuranPage.useAlternateAudio;
                                viewModel.ayaTotal.setValue(verse);
                            }
                        }
                        // Saved after the comparison so the next emission compares against this
                        // one.
                        first = activity.recording;
                    }
                    return;
                }
            case 13:
                {
                    Integer current = (Integer) value;
                    Integer previous = (Integer) first;
                    // Example: emissions 2, 2, 3 give null→2 (recorded only), 2→2 (no change), 2→3
                    // (cache cleared and page redrawn).
                    if (previous != null && !previous.equals(current)) {
                        PageFragment fragment = (PageFragment) second;
                        // Layout is marked not pending and the cache cleared before showPage, so
                        // the page is rebuilt rather than served from cache.
                        fragment.layoutPending = false;
                        fragment.clearCache();
                        fragment.showPage();
                    }
                    first = current;
                    return;
                }
            default:
                {
                    Boolean current = (Boolean) value;
                    // Null emissions are ignored and do not overwrite the stored previous value.
                    if (current != null) {
                        Boolean previous = (Boolean) first;
                        if (previous != null && previous != current) {
                            PageFragment fragment = (PageFragment) second;
                            fragment.layoutPending = false;
                            fragment.clearCache();
                            fragment.showPage();
                        }
                        first = current;
                    }
                    return;
                }
        }
    }

    @Override
    public void onDownloadComplete() {
        WeakHashMap pending = AudioDownloadUtils.cache;
        Context key = (Context) first;
        pending.remove(key);
        PendingAwait request = (PendingAwait) second;
        kotlinx.coroutines.CancellableContinuation continuation = request.cont;
        if (continuation.isActive()) {
            // When any downloaded file is missing the continuation gets null, the same result as a
            // failed download; otherwise it gets the file pairs built for the requested verses and
            // reciters.
            continuation.resumeWith(AudioDownloadUtils.allFilesExist(request.dlFiles) ? AudioDownloadUtils.createAudioFilePairs(key, request.ayeIds, request.mainQari, request.transQari) : null);
        }
    }

    public TaskHandler(int kind, Object firstValue, Object secondValue) {
        this.kind = kind;
        first = firstValue;
        second = secondValue;
    }

    /**
     * Takes second before first; the boolean only distinguishes this signature and is not read.
     */
    public TaskHandler(int kind, Object secondValue, Object firstValue, boolean swapped) {
        this.kind = kind;
        second = secondValue;
        first = firstValue;
    }

    /**
     * first keeps its default null; the boolean is not read.
     */
    public TaskHandler(int kind, Object value, boolean unused) {
        this.kind = kind;
        second = value;
    }

    /**
     * Seeding first with the current recording state means an initial emission equal to it does
     * not stop range playback.
     */
    public TaskHandler(ActivityQuranPage activity) {
        kind = 12;
        second = activity;
        first = activity.recording;
    }

}
