/*
 * Serves two kinds of owner, chosen by the constructor. With an AwardListAdapter it acts as the
 * ResponseCallback of a switch state request: mode 0 reads the server reply, and any other mode
 * handles a failed request. With a WordByWordAdapter (mode 2) it acts as a BooleanCallback that,
 * given a connectivity result, plays one word's audio or resets playback. switchView holds a
 * SwitchCompat in the first case and an Options in the second, and the casts rely on which
 * constructor was used.
 */
package app.quiz.adapters;

import android.media.MediaPlayer;
import android.net.Uri;

import androidx.appcompat.widget.SwitchCompat;

import ir.melsarex.noor.common.utils.helpers.BooleanCallback;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.Utils.Contest;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.PlaybackCompletionListener;
import app.adapters.PlaybackErrorListener;
import app.adapters.WordByWordAdapter;
import api.ApiUrls;
import app.listeners.MediaPreparedListener;
import app.model.Options;
import app.quiz.listeners.ActionDispatcher;
import app.ui.toast.FancyToast;
import androidx.recyclerview.widget.RecyclerView;

public final class SwitchStateCallback implements ResponseCallback, BooleanCallback {
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final Object switchView;
    /**
     * In the award use, this is the value the switch and the contest are set to when a change is
     * not accepted. In the audio use, it decides whether the dispatcher is told about a playback
     * error.
     */
    public final boolean checked;
    public final int position;

    public SwitchStateCallback(AwardListAdapter owner, SwitchCompat stateSwitch, boolean checked, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.switchView = stateSwitch;
        this.checked = checked;
        this.position = position;
    }

    @Override
    public void onResponse(Object result) {
        switch (this.mode) {
            // mode 0 handles the server reply, any other mode a failed request
            case 0: {
                SwitchCompat stateSwitch = (SwitchCompat) this.switchView;
                // checked maps to state 1 when true and 0 when false.
                int state = this.checked ? 1 : 0;
                int position = this.position;
                JSONObject response = (JSONObject) result;
                AwardListAdapter adapter = (AwardListAdapter) this.owner;
                ArrayList items = adapter.items;
                try {
                    // When "error" is true, or the key is missing or not a boolean, the switch and
                    // the contest state are both set from checked. When "error" is false, only a
                    // toast is shown.
                    if (response.getBoolean("error")) {
                        stateSwitch.setChecked(state != 0);
                        ((Contest) items.get(position)).setState(state);
                    } else {
                        FancyToast.makeStyledToast(adapter.context, "وضعیت تغییر کرد", 0, 1).show();
                    }
                } catch (JSONException e) {
                    stateSwitch.setChecked(state != 0);
                    ((Contest) items.get(position)).setState(state);
                }
                return;
            }
            // A failed request gets the same reset as an error reply, and no response is read.
            default: {
                AwardListAdapter adapter = (AwardListAdapter) this.owner;
                SwitchCompat stateSwitch = (SwitchCompat) this.switchView;
                int state = this.checked ? 1 : 0;
                stateSwitch.setChecked(state != 0);
                ((Contest) adapter.items.get(this.position)).setState(state);
                return;
            }
        }
    }

    @Override
    public void onChanged(boolean connected) {
        WordByWordAdapter adapter = (WordByWordAdapter) owner;
        ActivityAyeExplain activity = adapter.activity;
        boolean notifyListener = checked;
        int index = position;
        if (!connected) {
            FancyToast.makeStyledToast(activity, "عدم دسترسی به اینترنت", 0, 2).show();
            // playingIndex -1 marks that no word is playing before stopPlayback runs; the setup
            // failure below does the same.
            adapter.playingIndex = -1;
            adapter.stopPlayback();
            if (notifyListener) {
                ActionDispatcher dispatcher = adapter.listener;
                if (dispatcher != null) {
                    dispatcher.showWordError(index);
                }
            }
        } else {
            Locale locale = Locale.US;
            Options options = (Options) switchView;
            int newSize = options.size;
            String sizeStr = String.format(locale, "%03d", new Object[]{newSize});
            int newLevel = options.level;
            String levelStr = String.format(locale, "%03d", new Object[]{newLevel});
            int newTo = options.to;
            String toStr = String.format(locale, "%03d", new Object[]{newTo});

            int to = options.to;
            // With to 2, size 15 and level 3, this gives the base URL followed by
            // "2/002_015_003.mp3". The folder is unpadded, and each part of the file name is
            // padded to three digits.
            String base = ApiUrls.AUDIO_BASE_URL + to + "/" + toStr + "_" + sizeStr + "_" + levelStr;
            base += ".mp3";
            MediaPlayer player = new MediaPlayer();
            // The player is stored on the adapter first, and every later setup step goes through
            // adapter.player.
            adapter.player = player;

            try {
                player.setDataSource(activity, Uri.parse(base));
                // Preparation runs asynchronously. The completion and error listeners get the
                // adapter, the notify flag and the word index.
                adapter.player.prepareAsync();
                adapter.player.setOnPreparedListener(new MediaPreparedListener(2));
                adapter.player.setOnCompletionListener(new PlaybackCompletionListener(adapter, notifyListener, index));
                adapter.player.setOnErrorListener(new PlaybackErrorListener(adapter, notifyListener, index));
            } catch (Exception e) {
                e.printStackTrace();
                adapter.playingIndex = -1;
                adapter.stopPlayback();
                if (notifyListener) {
                    ActionDispatcher dispatcher = adapter.listener;
                    if (dispatcher != null) {
                        dispatcher.showWordError(index);
                    }
                }

                return;
            }
        }

    }

    public SwitchStateCallback(WordByWordAdapter owner, boolean checked, int position, Options options) {
        this.mode = 2;
        this.owner = owner;
        this.checked = checked;
        this.position = position;
        this.switchView = options;
    }
}
