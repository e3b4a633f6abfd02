/*
 * Persists the app's settings, playback state and signed-in user profile in several Android
 * SharedPreferences files, one wrapper method per value. Every method first reopens its file by
 * name through the shared Context, stores the handle in the preferences field, and then reads with
 * a fixed default or writes through an Editor that is applied. Writers use apply(), so the
 * in-memory value changes at once and the disk write happens later; a load straight after a store
 * already sees the new value. Some keys are shared by more than one method, so writers can
 * overwrite each other: KEY_MBSCORE and KEY_QSTOKEN are written by SaveUserData, logout,
 * storemb_score and storemb_qstoken. Each file name and key string must stay exactly as written,
 * or values saved earlier can no longer be found.
 */
package ir.melsarex.noor.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.melsarex.noor.classes.Audio;
import ir.melsarex.noor.classes.Storage;
import ir.melsarex.noor.classes.User;
import ir.melsarex.noor.classes.UserLevel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import static android.content.Context.MODE_PRIVATE;

/**
 * Holds no cached values of its own, so several instances built on the same Context read and write
 * the same underlying files.
 */
public class SharedStorageUtils {
    /**
     * File for the audio list, A-B loop bounds, track index, reciter path and full-screen flag;
     * clearCachedAudioPlaylist wipes every key in it, not only the list. The leading space is part
     * of the file name and must be kept.
     */
    private final String STORAGE = " ir.melsarex.noor.audioplayer.STORAGE";
    /**
     * The largest file: play speeds, font sizes, color indices, spinner positions, page number,
     * night and frame flags, the login flag, the user profile keys and the device UUID.
     */
    private final String STORAGE2 = " ir.melsarex.noor.somedata.STORAGE";
    /**
     * Holds only the two unseen counters, KEY_UNSEENPR and KEY_UNSEENPRADMIN.
     */
    private final String STORAGE4 = " ir.melsarex.noor.otherdata.STORAGE";
    /**
     * Holds the KEY_10 family of keys, the range type, the DL method and the screen name to open
     * after login.
     */
    private final String STORAGE5 = " ir.melsarex.noor.tenlessons.STORAGE";
    /**
     * Holds the auto-next and mute flags and the five last-moroor values.
     */
    private final String STORAGE3 = " ir.melsarex.noor.qs.STORAGE";
    /**
     * Holds the daily and exam notification times and their on/off flags, plus the one-shot
     * first-setup marker.
     */
    private final String STORAGENotif = " ir.melsarex.noor.notif.STORAGE";
    /**
     * Holds only the chosen storage location's label, mount point and internal flag.
     */
    private final String STORAGEST = " ir.melsarex.noor.st.STORAGE";
    /**
     * Overwritten at the start of every method; it is only a scratch handle and always points at
     * whichever file was touched last.
     */
    private SharedPreferences preferences;
    /**
     * Every getSharedPreferences call goes through this Context, so it must stay valid for as long
     * as this object is used.
     */
    private Context context;


    /**
     * Stores the Context only; nothing is opened or read until a method is called.
     */
    public SharedStorageUtils(Context context) {
        this.context = context;
    }

    /**
     * Serialises the whole list to one JSON string under a single key, so each call replaces the
     * previous list completely.
     */
    public void storeAudio(ArrayList<Audio> arrayList) {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        // A null list serialises to the JSON text null, which loadAudio turns back into null.
        String json = gson.toJson(arrayList);
        editor.putString("audioArrayList", json);
        editor.apply();
    }

    /**
     * Returns null when no list has ever been stored, or after clearCachedAudioPlaylist, because
     * Gson maps a null JSON string to null; callers must check for that.
     */
    public ArrayList<Audio> loadAudio() {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preferences.getString("audioArrayList", null);
        // The anonymous TypeToken subclass keeps the generic element type at runtime. Passing
        // ArrayList.class alone would lose it to erasure, and Gson would then build map objects
        // instead of Audio elements.
        Type type = new TypeToken<ArrayList<Audio>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * When the flag has never been written it defaults to true, so auto-next is on for a fresh
     * install.
     */
    public boolean loadIsAutoNext() {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        return preferences.getBoolean("isautonext", true);
    }

    public void storeIsAutoNext(boolean value) {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isautonext", value);
        editor.apply();
    }

    /**
     * When the flag has never been written it defaults to false, so playback starts unmuted.
     */
    public boolean loadIsMuted() {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        return preferences.getBoolean("ismuted", false);
    }

    public void storeIsMuted(boolean value) {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ismuted", value);
        editor.apply();
    }

    /**
     * The A-B state and its start and end positions are three separate keys with separate apply
     * calls, so callers that change the loop should write all three.
     */
    public void storeABState(boolean abstate) {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("abstate", abstate);
        editor.apply();
    }

    public boolean loadABState() {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        return preferences.getBoolean("abstate", false);
    }

    /**
     * No check is made that the end is not before the start; the values are stored as given.
     */
    public void storeABEnd(int abend) {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("abend", abend);
        editor.apply();
    }

    /**
     * Returns 0 when never stored, which is the same as the default start, so an unset loop reads
     * as start 0 and end 0.
     */
    public int loadABEnd() {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        return preferences.getInt("abend", 0);
    }

    public void storeABStart(int abstart) {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("abstart", abstart);
        editor.apply();
    }

    public int loadABStart() {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        return preferences.getInt("abstart", 0);
    }

    /**
     * Shares the STORAGE file with the audio list, so clearCachedAudioPlaylist also resets this
     * index.
     */
    public void storeAudioIndex(int index) {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("audioIndex", index);
        editor.apply();
    }

    public int loadAudioIndex() {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        // Returns -1 when nothing is stored, so callers can tell "no saved position" apart from a
        // real index of 0.
        return preferences.getInt("audioIndex", -1);
    }

    /**
     * The speed is stored as a raw float with no range check; its spinner position is kept
     * separately by storePlaySpeedSpinnerindex, and the two are not kept in step here.
     */
    public void storePlaySpeed(float speed) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("playspeed", speed);
        editor.apply();
    }

    public float loadPlaySpeed() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getFloat("playspeed", 1.0f);
    }

    /**
     * Kept under its own key apart from the main play speed, so the two speeds change
     * independently.
     */
    public void storeTafsirPlaySpeed(float speed) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("tafsirplayspeed", speed);
        editor.apply();
    }

    public float loadTafsirPlaySpeed() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getFloat("tafsirplayspeed", 1.0f);
    }

    /**
     * Writes showayespeed, a different key from storeShowAyeSpeeSpinnerindex, so the value and its
     * spinner index live side by side.
     */
    public void storeShowAyeSpeed(int spinnerindex) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("showayespeed", spinnerindex);
        editor.apply();
    }

    public int loadShowAyeSpeed() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("showayespeed", 0);
    }

    /**
     * Stores under showayespeedspindex; loading either value never touches the other.
     */
    public void storeShowAyeSpeeSpinnerindex(int index) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("showayespeedspindex", index);
        editor.apply();
    }

    public int loadShowAyeSpeeSpinnerindex() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("showayespeedspindex", 0);
    }

    /**
     * This and the four methods after it save separate int keys in STORAGE3, each read back with
     * default 0, so a reader can't tell a saved 0 from a value that was never written.
     */
    public void storeCardOrPageLastmoroor(int moroorId) {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("cardorpagelastmoroor", moroorId);
        editor.apply();
    }

    public int loadCardOrPageLastmoroor() {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        return preferences.getInt("cardorpagelastmoroor", 0);
    }

    public void storeJabeOrKol(int moroorType) {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("jabeorkollastmoroor", moroorType);
        editor.apply();
    }

    public int loadJabeOrKol() {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        return preferences.getInt("jabeorkollastmoroor", 0);
    }

    public void storeSabzJabeOrSefidLastMoroor(int moroorType) {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("sabzsefidlastmoroor", moroorType);
        editor.apply();
    }

    public int loadSabzJabeOrSefidLastMoroor() {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        return preferences.getInt("sabzsefidlastmoroor", 0);
    }

    public void storePIDLastmoroor(int idoor) {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("pidlastmoroor", idoor);
        editor.apply();
    }

    public int loadPIDLastmoroor() {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        return preferences.getInt("pidlastmoroor", 0);
    }

    /**
     * Each of these keys is written with its own apply, so updating several of them is not one
     * atomic change.
     */
    public void storeAYEIDLastmoroor(int idoor) {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ayeidlastmoroor", idoor);
        editor.apply();
    }

    public int loadAYEIDLastmoroor() {
        preferences = context.getSharedPreferences(STORAGE3, MODE_PRIVATE);
        return preferences.getInt("ayeidlastmoroor", 0);
    }

    /**
     * Font sizes are ints; the card size defaults to 27, while the tafsir and meaning sizes below
     * default to 16.
     */
    public void storeCardfontsize(int fontsize) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("cardfontsize", fontsize);
        editor.apply();
    }

    public int loadCardfontsize() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("cardfontsize", 27);
    }

    public void storeTafsirfontsize(int fontsize) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("tafsirfontsize", fontsize);
        editor.apply();
    }

    public int loadTafsirfontsize() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("tafsirfontsize", 16);
    }

    public void storeMeaningfontsize(int fontsize) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("meaningfontsize", fontsize);
        editor.apply();
    }

    public int loadMeaningfontsize() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("meaningfontsize", 16);
    }

    /**
     * The four color-index methods in this group all default to 2 when nothing is stored.
     */
    public void storeTafsirBackColorId(int indexId) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("tafsirbackcolorid", indexId);
        editor.apply();
    }

    public int loadTafsirBackColorId() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("tafsirbackcolorid", 2);
    }

    public void storeHighlighColor(int indexId) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("highlighcolorid", indexId);
        editor.apply();
    }

    public int loadHighlighColor() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("highlighcolorid", 2);
    }

    public void storePageBackColorId(int indexId) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("pagebackcolorid", indexId);
        editor.apply();
    }

    public int loadPageBackColorId() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("pagebackcolorid", 2);
    }

    public void storeCardBackColorId(int indexId) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("cardbackcolorid", indexId);
        editor.apply();
    }

    public int loadCardBackColorId() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("cardbackcolorid", 2);
    }

    /**
     * The spinner index defaults to 2, unlike storePlaySpeed, whose value defaults to 1.0f; this
     * class does not check that the two agree.
     */
    public void storePlaySpeedSpinnerindex(int index) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("playspeedspindex", index);
        editor.apply();
    }

    public int loadPlaySpeedSpinnerindex() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("playspeedspindex", 2);
    }

    public void storeTafsirPlaySpeedSpinnerindex(int index) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("tafsirplayspeedspi", index);
        editor.apply();
    }

    public int loadTafsirPlaySpeedSpinnerindex() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("tafsirplayspeedspi", 2);
    }

    /**
     * Uses the key tafaudiosirspinindex, which is different from tafsirspinindex in the next pair,
     * so the two spinners are stored independently.
     */
    public void storeAudioTafsirSpinnerindex(int index) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("tafaudiosirspinindex", index);
        editor.apply();
    }

    public int loadAudioTafsirSpinnerindex() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("tafaudiosirspinindex", 0);
    }

    public void storeTafsirSpinnerindex(int index) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("tafsirspinindex", index);
        editor.apply();
    }

    public int loadTafsirSpinnerindex() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("tafsirspinindex", 0);
    }

    /**
     * Stored in STORAGE, so clearCachedAudioPlaylist also erases the chosen path.
     */
    public void storeQari(String qariPath) {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("qaripath", qariPath);
        editor.apply();
    }

    public String loadQari() {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        // Returns an empty string rather than null when nothing is saved, so callers test for
        // emptiness, not null.
        return preferences.getString("qaripath", "");
    }

    /**
     * The page number is stored as given, with no range check.
     */
    public void storeQuranPage(int pageNumber) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("quranpage", pageNumber);
        editor.apply();
    }

    public int loadQuranPage() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        // Defaults to page 1 when never saved.
        return preferences.getInt("quranpage", 1);
    }

    /**
     * Saved under the key update_to_11 and defaulting to false, so the flag stays unset until this
     * is called.
     */
    public void storeIS11(boolean ptype) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("update_to_11", ptype);
        editor.apply();
    }

    public boolean loadIS11() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getBoolean("update_to_11", false);
    }

    /**
     * Night mode and frame flags both live in STORAGE2 and default to false.
     */
    public void storeNightCheck(boolean ptype) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isnight", ptype);
        editor.apply();
    }

    public boolean loadNightCheck() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getBoolean("isnight", false);
    }

    public void storeHasFrame(boolean ptype) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("hasframe", ptype);
        editor.apply();
    }

    public boolean loadHasFrame() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getBoolean("hasframe", false);
    }

    /**
     * Always writes true and takes no argument; no method here sets the flag back to false.
     */
    public void storeFirstTimeNotifSet() {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("firstnotifsett", true);
        editor.apply();
    }

    /**
     * Returns false until storeFirstTimeNotifSet has run once.
     */
    public boolean HasFirstNotifSet() {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        return preferences.getBoolean("firstnotifsett", false);
    }

    /**
     * Hour and minute are stored as separate ints with no range check.
     */
    public void storeNotifHour(int pHour) {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("notifHour", pHour);
        editor.apply();
    }

    public int loadNotifHour() {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        // The defaults of 21 here and 0 in loadNotifMin give 21:00 when no time has been chosen.
        return preferences.getInt("notifHour", 21);
    }

    public void storeNotifMin(int pMin) {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("notifMin", pMin);
        editor.apply();
    }

    public int loadNotifMin() {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        return preferences.getInt("notifMin", 0);
    }

    public void storeHasNotif(boolean pHas) {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("hasnotif", pHas);
        editor.apply();
    }


    /**
     * Defaults to true, so the daily notification counts as on until it is turned off.
     */
    public boolean loadHasNOTIF() {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        return preferences.getBoolean("hasnotif", true);
    }

    public void storeEXAMNotifHour(int pHour) {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("examnotifHour", pHour);
        editor.apply();
    }

    /**
     * The defaults of 18 and 0 give 18:00 for the exam reminder.
     */
    public int loadEXAMNotifHour() {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        return preferences.getInt("examnotifHour", 18);
    }

    public void storeEXAMNotifMin(int pMin) {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("examnotifMin", pMin);
        editor.apply();
    }

    public int loadEXAMNotifMin() {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        return preferences.getInt("examnotifMin", 0);
    }

    public void storeHasEXAMNotif(boolean pHas) {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("hasexamnotif", pHas);
        editor.apply();
    }

    /**
     * Unlike the daily flag, the exam flag defaults to false.
     */
    public boolean loadHasEXAMNOTIF() {
        preferences = context.getSharedPreferences(STORAGENotif, MODE_PRIVATE);
        return preferences.getBoolean("hasexamnotif", false);
    }

    /**
     * Kept in STORAGE, so clearCachedAudioPlaylist resets it to false.
     */
    public void storeIsFullScreen(boolean isFull) {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isfullscreen", isFull);
        editor.apply();
    }

    public boolean loadIsFullScreen() {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        return preferences.getBoolean("isfullscreen", false);
    }

    /**
     * Writes the same KEY_QSTOKEN that SaveUserData fills and getUser reads, so whichever is
     * called last wins.
     */
    public void storemb_qstoken(String qstoken) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEY_QSTOKEN", qstoken);
        editor.apply();
    }

    /**
     * Returns null if never set, but an empty string after logout, which writes "" to this key.
     */
    public String loadmb_qstoken() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getString("KEY_QSTOKEN", null);
    }

    /**
     * Shares KEY_MBSCORE with the profile, so this updates the score getUser returns without
     * rewriting the rest of the user.
     */
    public void storemb_score(int score) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_MBSCORE", score);
        editor.apply();
    }

    public int loadmb_score() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("KEY_MBSCORE", 0);
    }

    /**
     * Stores one string; any structure inside it is up to the caller.
     */
    public void store_10days(String daysName) {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEY_10DAYS", daysName);
        editor.apply();
    }

    public String load_10days() {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        return preferences.getString("KEY_10DAYS", null);
    }

    /**
     * The value defaults to 1 when never stored.
     */
    public void store_10sectionsperday(int sectionpday) {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_10SECTIONPDAY", sectionpday);
        editor.apply();
    }

    public int load_10sectionsperday() {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        return preferences.getInt("KEY_10SECTIONPDAY", 1);
    }

    /**
     * Has no matching single setter; KEY_RANGETYPE is written only by store_10range.
     */
    public int load_RangeType() {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        return preferences.getInt("KEY_RANGETYPE", 1);
    }

    /**
     * The start, end and type go into one editor and a single apply, so they are saved together.
     * No order check between start and end is made.
     */
    public void store_10range(int srart, int end, int RangeType) {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_10RANGESTART", srart);
        editor.putInt("KEY_10RANGEEND", end);
        editor.putInt("KEY_RANGETYPE", RangeType);
        editor.apply();
    }

    /**
     * Start and end both default to 1 when no range has been stored.
     */
    public int load_10rangeStart() {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        return preferences.getInt("KEY_10RANGESTART", 1);
    }

    public int load_10rangeEND() {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        return preferences.getInt("KEY_10RANGEEND", 1);
    }

    public void store_10TimeMethode(int type) {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_10METHODE", type);
        editor.apply();
    }

    public int load_10TimeMethode() {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        return preferences.getInt("KEY_10METHODE", 0);
    }

    public void store_10TimeSPPos(int pos) {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_10SPPOS", pos);
        editor.apply();
    }

    /**
     * The stored int is widened to a float on return, so whole numbers come back as values like
     * 3.0f.
     */
    public float load_10TimeSPPos() {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        // stored as an int by store_10TimeSPPos
        return preferences.getInt("KEY_10SPPOS", 0);
    }

    public void store_DLMethode(int method) {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_DLMETHODE", method);
        editor.apply();
    }

    public int load_DLMethode() {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        return preferences.getInt("KEY_DLMETHODE", 0);
    }

    /**
     * Saves a screen name as plain text; load_afterlogin returns the text ActivityClients when
     * none is stored.
     */
    public void store_afterlogin(String aactivity) {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEY_AFTERLOGINACTIVITY", aactivity);
        editor.apply();
    }

    public String load_afterlogin() {
        preferences = context.getSharedPreferences(STORAGE5, MODE_PRIVATE);
        return preferences.getString("KEY_AFTERLOGINACTIVITY", "ActivityClients");
    }


    /**
     * The two unseen counters are the only keys in STORAGE4 and both default to 0.
     */
    public void store_userunseenpr(int count) {
        preferences = context.getSharedPreferences(STORAGE4, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_UNSEENPR", count);
        editor.apply();
    }

    public int load_userunseenpr() {
        preferences = context.getSharedPreferences(STORAGE4, MODE_PRIVATE);
        return preferences.getInt("KEY_UNSEENPR", 0);
    }

    public void store_userunseenpradmin(int count) {
        preferences = context.getSharedPreferences(STORAGE4, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_UNSEENPRADMIN", count);
        editor.apply();
    }

    public int load_userunseenpradmin() {
        preferences = context.getSharedPreferences(STORAGE4, MODE_PRIVATE);
        return preferences.getInt("KEY_UNSEENPRADMIN", 0);
    }

    /**
     * Kept in STORAGE2 but not reset by logout, so it survives a sign-out.
     */
    public void store_usermojoudi(int status) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KEY_UMOJOUD", status);
        editor.apply();
    }

    public int load_usermojoudi() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getInt("KEY_UMOJOUD", 0);
    }

    /**
     * Reads only the islogedin flag, which Login sets and logout clears; SaveUserData does not
     * change it.
     */
    public boolean isLoggedIn() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getBoolean("islogedin", false);
    }


    /**
     * Puts the whole reset into one editor and a single apply, so all keys change together. It
     * overwrites values rather than removing them.
     */
    public void logout() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Because strings are set to "" and ints to 0 instead of being removed, a later getUser
        // returns "" for the id, name and phone, and 0 for age and type, instead of the null and
        // -1 defaults used when nothing was ever saved.
        editor.putBoolean("islogedin", false);

        editor.putString("KEY_ID", "");
        editor.putString("KEY_PHONE", "");
        editor.putString("KEY_NAME", "");
        editor.putInt("KEY_CITYCODED", 0);
        editor.putInt("KEY_MAHFOOZAT", 0);
        editor.putInt("KEY_AGE", 0);
        editor.putInt("KEY_MBSCORE", 0);
        editor.putInt("KEY_JENSIAT", 0);
        editor.putInt("KEY_AVATARID", 0);
        editor.putInt("KEY_COMPLETED", 0);
        editor.putInt("KEY_TYPE", 0);
        editor.putString("KEY_CHMOBILE", "");

        editor.putInt("KEY_MEDALS", 0);
        editor.putInt("KEY_SATH", 0);
        editor.putInt("KEY_QUIZCOUNT", 0);
        editor.putInt("KEY_CORRECTCOUNT", 0);
        editor.putInt("KEY_RANK1", 0);
        editor.putInt("KEY_RANK2", 0);
        editor.putInt("KEY_RANK3", 0);
        editor.putInt("KEY_HAMI", 0);
        editor.putInt("KEY_KHADEM", 0);
        // The token is reset as well, so loadmb_qstoken returns "" after logout instead of null.
        editor.putString("KEY_QSTOKEN", "");
        editor.apply();
    }

    /**
     * Calls clear() on the whole STORAGE file, removing the audio list as well as the A-B values,
     * track index, reciter path and full-screen flag, which then fall back to their defaults.
     */
    public void clearCachedAudioPlaylist() {
        preferences = context.getSharedPreferences(STORAGE, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Builds the user from STORAGE2 only and never returns null; for a fresh install it gets null
     * strings, -1 for age, mahfoozat and type, and 0 elsewhere.
     */
    public User getUser() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);

        // The seven stored counters fill the first arguments; the last two are always 0 because no
        // key holds them.
        UserLevel level = new UserLevel(
                preferences.getInt("KEY_MEDALS", 0),
                preferences.getInt("KEY_SATH", 0),
                preferences.getInt("KEY_QUIZCOUNT", 0),
                preferences.getInt("KEY_CORRECTCOUNT", 0),
                preferences.getInt("KEY_RANK1", 0),
                preferences.getInt("KEY_RANK2", 0),
                preferences.getInt("KEY_RANK3", 0)
                , 0, 0);
        // The arguments follow the constructor's order, which is not the order of the keys in
        // SaveUserData; changing the constructor means updating this list to match.
        return new User(
                preferences.getString("KEY_ID", null),
                preferences.getString("KEY_NAME", null),
                preferences.getString("KEY_PHONE", null),
                preferences.getInt("KEY_AGE", -1),
                preferences.getInt("KEY_MAHFOOZAT", -1),
                preferences.getInt("KEY_CITYCODED", 0),
                preferences.getInt("KEY_JENSIAT", 0),
                preferences.getInt("KEY_TYPE", -1),
                preferences.getInt("KEY_MBSCORE", 0),
                preferences.getInt("KEY_AVATARID", 0),
                preferences.getInt("KEY_COMPLETED", 0),
                preferences.getString("KEY_CHMOBILE", null),
                level
                , preferences.getInt("KEY_HAMI", 0)
                , preferences.getInt("KEY_KHADEM", 0)
                , preferences.getString("KEY_QSTOKEN", null));
    }

    /**
     * Expects a non-null user whose getUserLevel() is not null; otherwise the level lines throw
     * before apply, and nothing is written.
     */
    public void SaveUserData(User user) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEY_ID", user.getId());
        editor.putString("KEY_PHONE", user.getPhone());
        editor.putString("KEY_NAME", user.getName());
        editor.putInt("KEY_CITYCODED", user.getCitycode());
        editor.putInt("KEY_MAHFOOZAT", user.getMahfoozat());
        editor.putInt("KEY_AGE", user.getAge());
        editor.putInt("KEY_TYPE", user.getType());
        editor.putInt("KEY_MBSCORE", user.getMbscore());
        editor.putInt("KEY_JENSIAT", user.getJensiat());
        editor.putInt("KEY_AVATARID", user.getAvatarid());
        editor.putInt("KEY_COMPLETED", user.getIsComplted());
        editor.putString("KEY_CHMOBILE", user.getChPhone());

        // The seven level counters are flattened into their own keys so getUser can rebuild the
        // level without JSON.
        editor.putInt("KEY_MEDALS", user.getUserLevel().getMedal());
        editor.putInt("KEY_SATH", user.getUserLevel().getSath());
        editor.putInt("KEY_QUIZCOUNT", user.getUserLevel().getCountQuiz());
        editor.putInt("KEY_CORRECTCOUNT", user.getUserLevel().getCountCorrect());
        editor.putInt("KEY_RANK1", user.getUserLevel().getCount1Rank());
        editor.putInt("KEY_RANK2", user.getUserLevel().getCount2Rank());
        editor.putInt("KEY_RANK3", user.getUserLevel().getCount3Rank());
        editor.putInt("KEY_HAMI", user.getHamiHefz());
        editor.putInt("KEY_KHADEM", user.getKhadem());
        // Overwrites any token saved earlier by storemb_qstoken.
        editor.putString("KEY_QSTOKEN", user.getUserTokens());
        editor.apply();
    }

    /**
     * Sets only the login flag; the profile must be saved separately through SaveUserData.
     */
    public void Login() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("islogedin", true);
        editor.apply();
    }

    /**
     * Returns a new Storage on every call; when nothing is saved, label and path are null and the
     * internal flag is true.
     */
    public Storage getStorage() {
        preferences = context.getSharedPreferences(STORAGEST, MODE_PRIVATE);
        return new Storage(preferences.getString("KEYST_STORELABEL", null),
                preferences.getString("KEYST_PATH", null),
                preferences.getBoolean("KEYST_INTEROREXTER", true));
    }

    /**
     * Saves the mount point under KEYST_PATH, the key getStorage passes back as its second
     * argument.
     */
    public void SaveStoragePath(Storage storage) {
        preferences = context.getSharedPreferences(STORAGEST, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEYST_STORELABEL", storage.getLabel());
        editor.putString("KEYST_PATH", storage.getMountPoint());
        editor.putBoolean("KEYST_INTEROREXTER", storage.isInternal());
        editor.apply();
    }

    /**
     * Returns null until storeUUID has been called, and logout does not clear it.
     */
    public String getUUID() {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        return preferences.getString("deviceuuid", null);
    }

    /**
     * Each call replaces any earlier value under deviceuuid.
     */
    public void storeUUID(String uuid) {
        preferences = context.getSharedPreferences(STORAGE2, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceuuid", uuid);
        editor.apply();
    }
}
