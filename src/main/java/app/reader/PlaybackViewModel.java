/*
 * Holds playback state in LiveData: speed, repeat counts, reciter, translation and play state.
 * loadSettings fills it from shared preferences and the database helper, and always resets the
 * play flags to stopped. The setters publish new values, and several also save them through
 * savePref under the keys loadSettings reads, so the choices come back next time.
 */
package app.reader;

import app.model.ChapterRef;
import app.model.PlaybackState;
import app.model.Verse;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;

/**
 * PlaybackViewModel فقط وضعیت پخش را نگه می‌دارد.
 * هیچ Context، Activity یا View را در فیلد خود نگه نمی‌دارد.
 */
public class PlaybackViewModel extends ViewModel {

    /**
     * Loaded from repeat_count with a default of 1. setRepeatCount writes the same key.
     */
    public final MutableLiveData<Integer> repeatCount      = new MutableLiveData<>();
    /** تعداد تکرار محدود */
    public final MutableLiveData<Integer> limitRepeatCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> ayaId            = new MutableLiveData<>();

    public final MutableLiveData<Integer> playbackPosition = new MutableLiveData<>();
    public final MutableLiveData<Float> playSpeed        = new MutableLiveData<>();
    public final MutableLiveData<Integer> playSpeedIndex   = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isPlaying        = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isRepeating      = new MutableLiveData<>();
    public final MutableLiveData<ChapterRef> translator       = new MutableLiveData<>();
    public final MutableLiveData<Verse> ayaTotal         = new MutableLiveData<>();
    /** First verse of the limited play range (ayaTotal is its last). */
    public final MutableLiveData<Verse> startAya         = new MutableLiveData<>();
    public final MutableLiveData<Integer> pauseDuration    = new MutableLiveData<>();
    public final MutableLiveData<PlaybackState> playState        = new MutableLiveData<>();

    public final MutableLiveData<ChapterRef> qari             = new MutableLiveData<>();
    public final MutableLiveData<Integer> qariImageRes     = new MutableLiveData<>();
    public final MutableLiveData<Boolean> translateOn      = new MutableLiveData<>();
    public final MutableLiveData<ChapterRef> selectedTranslate = new MutableLiveData<>();

    // ══════════════════════════════════════════════════════════════
    //  Init — بارگذاری تنظیمات از SharedPreferences
    // ══════════════════════════════════════════════════════════════
    public final void loadSettings(
            Context context, AppDatabaseHelper helper) {

        SharedPreferences prefs = context.getSharedPreferences(
            "ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);

        // These defaults apply only when a key is absent. Speed 1.0 comes with index 2.
        playSpeed.setValue(prefs.getFloat("playspeed", 1.0f));
        playSpeedIndex.setValue(prefs.getInt("playspeedspindex", 2));
        pauseDuration.setValue(prefs.getInt("pause_duration", 0));
        repeatCount.setValue(prefs.getInt("repeat_count", 1));
        limitRepeatCount.setValue(prefs.getInt("lim_repeat_count", 2));
        translateOn.setValue(prefs.getBoolean("is_translate_on", false));
        // Play state always starts STOPPED and both flags false, whatever was stored.
        playState.setValue(PlaybackState.STOPPED);
        isPlaying.setValue(false);
        isRepeating.setValue(false);

        // قاری
        ChapterRef savedQari = helper.getQari(prefs.getInt("qari_id", 1));
        qari.setValue(savedQari);

        // عکس قاری
        int img = context.getResources().getIdentifier(
            savedQari.label, "drawable", context.getPackageName());
        qariImageRes.setValue(img);

        // ترجمه
        ChapterRef tr = helper.getQari(
            prefs.getInt("selected_translate", 11));
        selectedTranslate.setValue(tr);
    }

    // ══════════════════════════════════════════════════════════════
    //  HELPER — ذخیره در SharedPreferences
    // ══════════════════════════════════════════════════════════════

    public static void savePref(
            Context context, String key, Object value) {

        SharedPreferences.Editor editor = context
            .getSharedPreferences(
                "ir.melsarex.noor.somedata.STORAGE",
                Context.MODE_PRIVATE).edit();

        // Same rules as the other savePref: only the four listed types are written, and apply
        // saves in the background.
        if (value instanceof Integer)  editor.putInt(key, (int) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (boolean) value);
        else if (value instanceof Float)   editor.putFloat(key, (float) value);
        else if (value instanceof String)  editor.putString(key, (String) value);
        editor.apply();
    }

    public final void setPlayState(PlaybackState state) {
        playState.setValue(state);
    }

    public final void setRepeatCount(Context ctx, int count) {
        // Publishes the value, then stores it under the key loadSettings reads.
        repeatCount.setValue(count);
        savePref(ctx, "repeat_count", count);
    }

    public final void setQari(ChapterRef qariRef, Context context) {
        qari.setValue(qariRef);
        // loadSettings reads qari_id back. qari_path keeps the label and is not read here.
        savePref(context, "qari_id",   qariRef.id);
        savePref(context, "qari_path", qariRef.label);
    }

    public final void setTranslator(ChapterRef translator, Context context) {
        // Updates selectedTranslate, not the translator field. selected_translate is the key
        // loadSettings reads back.
        selectedTranslate.setValue(translator);
        savePref(context, "selected_translate", translator.id);
        savePref(context, "translateor_path",   translator.label);
    }

    public final void setAyaId(int id) {
        // Only publishes the id. Nothing is saved.
        ayaId.setValue(id);
    }
}
