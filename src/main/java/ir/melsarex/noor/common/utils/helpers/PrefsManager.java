/*
 * Saves app state in several private SharedPreferences files, stores the JWT access and refresh
 * tokens encrypted under an AndroidKeyStore AES/GCM key, and checks whether the server can be
 * reached through OkHttp. The untyped fields storage and base hold different things depending on
 * the constructor. The no-arg constructor, used by getInstance, puts an OkHttpClient in storage
 * and a Handler in base. Mode 2 puts the Context in storage for the token methods, and any other
 * mode puts the Context in base for the preference getters and setters. Each method casts these
 * fields to the type it expects, so it works only on an instance built the matching way.
 */
package ir.melsarex.noor.common.utils.helpers;

import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.groups.LessonItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.model.Label;
import app.model.Person;
import app.model.StorageInfo;
import app.model.UserStats;
import app.quran.listeners.ApiCompat;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class PrefsManager {

    /**
     * Lazily created singleton. It is volatile so the double-checked lock in getInstance publishes
     * a fully constructed object.
     */
    public static volatile PrefsManager instance;

    /**
     * Holds the OkHttpClient (no-arg constructor) or the Context (mode 2). Each preference method
     * overwrites it with the SharedPreferences file it touches, so its type depends on the last
     * call made.
     */
    public Object storage;
    /**
     * Holds a Handler (no-arg constructor), a mode-1 helper (mode 2) or the Context (other modes).
     * The preference methods cast it to Context, so they need an instance built with a mode other
     * than 2.
     */
    public final Object base;
    /** The Context of a preferences helper (mode other than 2), as callers read it. */
    public Object context;
    /** The SharedPreferences file a caller last pointed this helper at. */
    public Object preferences;

    /**
     * Returns the shared instance built with the no-arg constructor. Only checkConnection suits
     * that instance, because base is a Handler rather than a Context.
     */
    public static PrefsManager getInstance(){

        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance==null){
            synchronized (PrefsManager.class){
                if (instance==null){
                    instance=new PrefsManager();
                }
            }
        }

        return instance;
    }

    /**
     * storage gets the OkHttpClient built from these settings, and base gets a Handler; neither field is
     * a Context here.
     */
    public PrefsManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A 5 s connect timeout and a 3 s read timeout with no retry make an unreachable server
        // fail quickly instead of stalling checkConnection's dialog.
        builder.connectTimeout(5L, TimeUnit.SECONDS);
        builder.readTimeout(3L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(false);
        // checkConnection later casts storage back to OkHttpClient, so this instance must not have
        // a preference method called on it, since that would replace storage.
        storage=builder.build();
        Executors.newSingleThreadExecutor();
        // Handler bound to the main thread's Looper.
        base = new Handler(Looper.getMainLooper());

    }

    // mode 2: token storage (storage holds the context, base a preferences helper); otherwise a plain preferences helper
    public PrefsManager(Context context, int mode) {
        // The Context is kept in both branches below, whatever the mode.
        this.context = context;
        switch (mode) {
            case 2:
                // The token methods read the Context from storage, not from base.
                storage = context;
                // Nested helper built with mode 1, so its base is the Context and it can serve the
                // preference methods.
                base = new PrefsManager(context, 1);
                try {

                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                    ks.load(null);

                    // The key is generated only once. Later constructions find the "jwt_token"
                    // alias and reuse the existing key, so tokens encrypted earlier stay readable.
                    if (!ks.containsAlias("jwt_token")) {
                        // On API levels below M no key is created. saveTokens then takes its plain
                        // Base64 branch, because it checks the same version.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            KeyGenerator keyGen = KeyGenerator.getInstance(
                                    KeyProperties.KEY_ALGORITHM_AES,
                                    "AndroidKeyStore"
                            );
                            ApiCompat.doNothing();
                            KeyGenParameterSpec.Builder b = ApiCompat.newJwtKeyBuilder()
                                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
                            // AES key in GCM mode with no padding, matching the
                            // "AES/GCM/NoPadding" transformation that saveTokens and the token
                            // getters request.
                            KeyGenParameterSpec spec = ApiCompat.setKeySize256(b)
                                    .build();

                            keyGen.init(spec);
                            // The generated key stays inside AndroidKeyStore; the token methods
                            // later fetch it by alias rather than holding a reference.
                            keyGen.generateKey();
                        }
                    }
                } catch (Exception e) {
                }
                // Any keystore failure is swallowed, so construction still succeeds. saveTokens
                // then finds no key and writes nothing, and the getters return null for GCM data.
                return;
            default:
                // Mode 1 and every other value except 2 produce a plain preferences helper with no
                // keystore work.
                base = context;
                return;
        }
    }

    //---------------------------------------------------------------------------------------------
    //setter------------------------------------------------------------------------------------
    //--------------------------------------------------------------------------------------------

    public void clearQsToken() {
        // Clears KEY_QSTOKEN in the somedata file, not the qs file. Putting a null string through
        // the editor removes the key, so a later getString returns its default.
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        SharedPreferences.Editor editor =  ((SharedPreferences)storage).edit();
        editor.putString("KEY_QSTOKEN", null);
        editor.apply();
    }

    /**
     * lesson must be non-null. The four values are read back by getLessonInfo from the same lesson
     * file.
     */
    public void saveLessonInfo(LessonItem lesson) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.lesson.STORAGE", MODE_PRIVATE);
        SharedPreferences.Editor editor =  ((SharedPreferences)storage).edit();
        editor.putInt("KEY_TASK_ID", lesson.taskId);
        editor.putInt("KEY_EXAM_ID", lesson.examId);
        editor.putString("KEY_EXAM_NAME", lesson.examName);
        editor.putString("KEY_TASK_NAME", lesson.taskName);
        editor.apply();
    }

    /**
     * profile and profile.extras must both be non-null, or a NullPointerException is thrown before
     * apply. Every key here is read back by getUserProfile.
     */
    public void saveUserProfile(Person profile) {

        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        SharedPreferences.Editor editor =  ((SharedPreferences)storage).edit();
        editor.putString("KEY_ID", profile.getId());
        editor.putString("KEY_PHONE", profile.getPhone());
        editor.putString("KEY_NAME", profile.getName());
        editor.putInt("KEY_CITYCODED", profile.getCityCode());
        editor.putInt("KEY_MAHFOOZAT", profile.getMahfoozat());
        editor.putInt("KEY_AGE", profile.getAge());
        editor.putInt("KEY_TYPE", profile.getType());
        editor.putInt("KEY_MBSCORE", profile.getMbScore());
        editor.putInt("KEY_JENSIAT", profile.getJensiat());
        editor.putInt("KEY_AVATARID", profile.getAvatarId());
        editor.putInt("KEY_COMPLETED", profile.getIsCompleted());
        editor.putString("KEY_CHMOBILE", profile.getChPhone());
        editor.putInt("KEY_MEDALS", profile.extras.medals);
        editor.putInt("KEY_SATH", profile.extras.level);
        editor.putInt("KEY_QUIZCOUNT", profile.extras.quizCount);
        editor.putInt("KEY_CORRECTCOUNT", profile.extras.correctCount);
        editor.putInt("KEY_RANK1", profile.extras.rank1);
        editor.putInt("KEY_RANK2", profile.extras.rank2);
        editor.putInt("KEY_RANK3", profile.extras.rank3);
        // rankB is stored under KEY_HAMI and rankA under KEY_KHADEM. getUserProfile passes them to
        // Person in that same order, HAMI then KHADEM.
        editor.putInt("KEY_HAMI", profile.rankB);
        editor.putInt("KEY_KHADEM", profile.rankA);
        // logout does not reset this key, so the avatar file name survives a logout.
        editor.putString("avatar_file_name", profile.getAvatarFileName());
        editor.apply();
    }

    /**
     * The path is written under KEYST_STORELABEL and the root under KEYST_PATH. getKeyStoreInfo
     * reads them in that order, so the pairing is kept as long as both methods change together.
     */
    public void saveKeyStoreInfo(StorageInfo storageInfo) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.st.STORAGE", MODE_PRIVATE);
        SharedPreferences.Editor editor =  ((SharedPreferences)storage).edit();
        editor.putString("KEYST_STORELABEL", storageInfo.path);
        editor.putString("KEYST_PATH", storageInfo.root);
        editor.putBoolean("KEYST_INTEROREXTER", storageInfo.mounted);
        editor.apply();
    }

    /**
     * Overwrites the profile with empty strings and zeros rather than removing the keys.
     * Afterwards getUserProfile returns "" for the id instead of null, and 0 for age instead of
     * the -1 that marks a never-saved profile. Tokens in STORAGE2 and avatar_file_name are left as
     * they are.
     */
    public void logout() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        SharedPreferences.Editor editor =  ((SharedPreferences)storage).edit();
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
        // apply writes to disk asynchronously, but the in-memory SharedPreferences change is
        // immediate, so isLoggedIn returns false right after this call in the same process.
        editor.apply();
    }


    /**
     * Writes to the keepData file, which none of this class's getters read.
     */
    public void setKeepTime(int time) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.keepData.STORAGE", MODE_PRIVATE);
        ((SharedPreferences) storage).edit().putInt("KEEP_TIME", time).apply();
    }

    //------------------------------------------------------------------------------------------------
    //getter-------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------

    public StorageInfo getKeyStoreInfo() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.st.STORAGE", MODE_PRIVATE);
        // When nothing has been saved, both strings come back null and the mounted flag defaults
        // to true.
        return new StorageInfo(((SharedPreferences)storage).getString("KEYST_STORELABEL", null),
                ((SharedPreferences)storage).getString("KEYST_PATH", null),
                ((SharedPreferences)storage).getBoolean("KEYST_INTEROREXTER", true));
    }

    /**
     * Rebuilds a Person from the somedata file that saveUserProfile writes.
     */
    public Person getUserProfile() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        // Only seven stats fields are stored. The last two constructor arguments are always 0
        // here, whatever the saved profile held.
        UserStats stats = new UserStats(
                ((SharedPreferences)storage).getInt("KEY_MEDALS", 0),
                ((SharedPreferences)storage).getInt("KEY_SATH", 0),
                ((SharedPreferences)storage).getInt("KEY_QUIZCOUNT", 0),
                ((SharedPreferences)storage).getInt("KEY_CORRECTCOUNT", 0),
                ((SharedPreferences)storage).getInt("KEY_RANK1", 0),
                ((SharedPreferences)storage).getInt("KEY_RANK2", 0),
                ((SharedPreferences)storage).getInt("KEY_RANK3", 0),
                0,
                0);
        
        // Age, mahfoozat and type default to -1, while logout writes 0. A profile that was never
        // saved can therefore be told apart from a logged-out one: the id is null versus "", and
        // the age is -1 versus 0.
        Person person = new Person(((SharedPreferences)storage).getString("KEY_ID", null),
                ((SharedPreferences)storage).getString("KEY_NAME", null),
                ((SharedPreferences)storage).getString("KEY_PHONE", null),
                ((SharedPreferences)storage).getInt("KEY_AGE", -1),
                ((SharedPreferences)storage).getInt("KEY_MAHFOOZAT", -1),
                ((SharedPreferences)storage).getInt("KEY_CITYCODED", 0),
                ((SharedPreferences)storage).getInt("KEY_JENSIAT", 0),
                ((SharedPreferences)storage).getInt("KEY_TYPE", -1),
                ((SharedPreferences)storage).getInt("KEY_MBSCORE", 0),
                ((SharedPreferences)storage).getInt("KEY_AVATARID", 0),
                ((SharedPreferences)storage).getInt("KEY_COMPLETED", 0),
                ((SharedPreferences)storage).getString("KEY_CHMOBILE", null),
                stats,
                ((SharedPreferences)storage).getInt("KEY_HAMI", 0),
                ((SharedPreferences)storage).getInt("KEY_KHADEM", 0));

        // Defaults to "" rather than null, so callers get a non-null avatar name even before the
        // first save.
        person.setAvatarFileName(((SharedPreferences)storage).getString("avatar_file_name", ""));
        return person;
    }

    /** The signed-in user, as getUserProfile reads it. */
    public Person getUser() {
        return getUserProfile();
    }

    /** The chosen storage location, as getKeyStoreInfo reads it. */
    public StorageInfo getStorageInfo() {
        return getKeyStoreInfo();
    }

    /** Saves the chosen storage location, as saveKeyStoreInfo does. */
    public void setStorageInfo(StorageInfo storageInfo) {
        saveKeyStoreInfo(storageInfo);
    }

    /**
     * Reads islogedin, which logout sets to false. It defaults to false when never written.
     */
    public boolean isLoggedIn() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getBoolean("islogedin", false);
    }

    /**
     * Static, so every checkConnection call in the process sees the dialog that is currently
     * showing.
     */
    public static ProgressDialog progressDialog;

    public void checkConnection(Activity activity, boolean showProgress, BooleanCallback callback) {
        ProgressDialog currentDialog = null;

        // A new dialog is opened only when none is showing, the activity is still alive and the
        // caller asked for progress. Otherwise currentDialog stays null and the callback receives
        // null instead of a second stacked dialog.
        if ( ( progressDialog == null || !progressDialog.isShowing())
                && activity != null && !activity.isFinishing() && !activity.isDestroyed() && showProgress) {
            currentDialog = new ProgressDialog(activity);
            currentDialog.setMessage("در حال بررسی اتصال به سرور...");
            currentDialog.setCancelable(true);
            currentDialog.show();
            // Recorded so overlapping checks see this dialog as showing and skip creating their
            // own.
            progressDialog = currentDialog;
        }

        Request.Builder builder = new Request.Builder();
        builder.url("https://app-server.example/test.php");
        // A HEAD request fetches only the headers, which is enough to learn whether the server
        // answers.
        builder.method("HEAD", null);
        Request call = builder.build();

        // The request runs on OkHttp's thread pool. ConnectionCheckCallback receives the dialog,
        // activity and caller callback to handle the result, and the client is cast from storage,
        // so this needs the no-arg instance.
        final ProgressDialog finalProgress = currentDialog;
        ((OkHttpClient)storage).newCall(call).enqueue(new ConnectionCheckCallback(this, finalProgress, activity,callback, 14));
    }

    /**
     * Returns "minshawi" until a qari path has been stored in the somedata file.
     */
    public String getQariPath() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getString("qari_path", "minshawi");
    }

    /**
     * The tenlessons file holds the download method, ten-days data and plan title. Each getter
     * returns its own default when its key is absent: 0, null, or the fixed title.
     */
    public int getDownloadMethod() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getInt("KEY_DLMETHODE_NEW", 0);
    }

    public String getTenDaysData() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getString("KEY_10DAYS", null);
    }

    public String getPlanTitle() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getString("KEY_PLANTITLE", "طرح صلوات");
    }

    /**
     * Returns a new LessonItem even when nothing is saved, with ids 0 and names "" rather than
     * null.
     */
    public LessonItem getLessonInfo() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.lesson.STORAGE", MODE_PRIVATE);
        LessonItem item = new LessonItem();
        item.taskId = ((SharedPreferences)storage).getInt("KEY_TASK_ID", 0);
        item.examId = ((SharedPreferences)storage).getInt("KEY_EXAM_ID", 0);
        item.examName = ((SharedPreferences)storage).getString("KEY_EXAM_NAME", "");
        item.taskName = ((SharedPreferences)storage).getString("KEY_TASK_NAME", "");
        return item;
    }

    /**
     * Both unseen counters live in the otherdata file and default to 0.
     */
    public int getUnseenPrAdminCount() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getInt("KEY_UNSEENPRADMIN", 0);
    }

    public int getUnseenPrCount() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getInt("KEY_UNSEENPR", 0);
    }

    /**
     * Defaults to 21 when no hour has been saved in the notif file.
     */
    public int getNotifHour() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.notif.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getInt("notifHour", 21);
    }

    public int getTafsirBackColorId() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        // The default "#f4f2ff" is parsed into an opaque ARGB int, so an unset value is stored in
        // the same int form as a saved colour.
        return ((SharedPreferences)storage).getInt("tafsirbackcolorid", Color.parseColor("#f4f2ff"));
    }

    /**
     * The card background, font size and translation selection each return their literal default
     * (3, 27, 11) until a value is stored.
     */
    public int getCardBackColorId() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getInt("cardbackcolorid", 3);
    }

    public int getCardFontSize() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getInt("cardfontsize", 27);
    }


    public int getSelectedTranslate() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getInt("selected_translate", 11);
    }

    /**
     * Returns a raw ArrayList built from the JSON that saveAudioList stores.
     */
    public ArrayList getAudioList() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", MODE_PRIVATE);
        Gson converter = new Gson();
        // Null when no list has been saved. Gson's fromJson returns null for a null string, so the
        // method then returns null rather than an empty list.
        String jsonString = ((SharedPreferences)storage).getString("audioArrayList", null);
        // The token supplies the ArrayList<Label> element type. Without it Gson would build
        // generic maps instead of Label objects.
        TypeToken typeToken = new AudioListTypeToken();
        return (ArrayList) converter.fromJson(jsonString, typeToken.getType());
    }

    public void saveAudioList(ArrayList<Label> list) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", MODE_PRIVATE);
        SharedPreferences.Editor editor=((SharedPreferences)storage).edit();
        Gson converter=new Gson();
        // Serializes the whole list to one JSON string, which replaces any earlier list under
        // audioArrayList.
        String jsonString=converter.toJson(list);
        editor.putString("audioArrayList",jsonString);
        editor.apply();
    }

    /**
     * The index, together with abstate below, shares the audioplayer file with the saved list.
     */
    public void saveAudioIndex(int index) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", MODE_PRIVATE);
        ((SharedPreferences) storage).edit().putInt("audioIndex",index).apply();
    }

    public void setAbState(boolean state) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", MODE_PRIVATE);
        SharedPreferences.Editor editor=((SharedPreferences)storage).edit();
        editor.putBoolean("abstate",state);
        editor.apply();
    }

    /**
     * Mute, auto-next and the last-moroor ids and values are kept in the qs file.
     */
    public boolean isMuted() {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE);
        return ((SharedPreferences)storage).getBoolean("ismuted", false);
    }

    public void setMuted(boolean state) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE);
        SharedPreferences.Editor editor=((SharedPreferences)storage).edit();
        editor.putBoolean("ismuted",state);
        editor.apply();
    }

    public void setAutoNext(boolean state) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE);
        SharedPreferences.Editor editor=((SharedPreferences)storage).edit();
        editor.putBoolean("isautonext",state);
        editor.apply();
    }

    public void setAyeIdLastMoroor(int id) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE);
        ((SharedPreferences) storage).edit().putInt("ayeidlastmoroor",id).apply();
    }

    /**
     * Unlike the other last-position setters, this one writes to the somedata file.
     */
    public void setLastSeenAye(int pos) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        ((SharedPreferences) storage).edit().putInt("lastseenaye",pos).apply();
    }

    public void setSabzSefidLastMoroor(int val) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE);
        ((SharedPreferences) storage).edit().putInt("sabzsefidlastmoroor",val).apply();
    }

    public void setPidLastMoroor(int id) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE);
        ((SharedPreferences) storage).edit().putInt("pidlastmoroor",id).apply();
    }

    public void setJabeorkolIdLastMoroor(int id) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE);
        ((SharedPreferences) storage).edit().putInt("jabeorkollastmoroor",id).apply();
    }

    /**
     * Writes the same KEY_MBSCORE that saveUserProfile sets, so the next getUserProfile returns
     * this score.
     */
    public void setMbScore(int score) {
        storage = ((Context)base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        ((SharedPreferences) storage).edit().putInt("KEY_MBSCORE",score).apply();
    }

    /**
     * Needs a mode-2 instance, because the Context is read from storage.
     */
    public void saveTokens(String accessToken,String refreshToken) {
        // If either token is null, nothing is written, so an existing pair is not half-replaced.
        if (accessToken == null || refreshToken == null) return;
        try {
            SharedPreferences prefs =
                    ((Context)storage).getSharedPreferences("STORAGE2", MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();


            // The branch mirrors the key creation in the constructor: on API M and above both
            // tokens are encrypted, and below it they are only Base64-encoded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);
                SecretKey secretKey= (SecretKey) ks.getKey("jwt_token", null);
                // When the key is missing, the method returns before apply, so the previously
                // stored tokens stay untouched.
                if (secretKey == null) return;

                // Each token gets its own cipher, so init picks a fresh random IV for each. GCM
                // must not reuse an IV with the same key, and each IV is stored beside its
                // ciphertext for decryption.
                Cipher cipher1 = Cipher.getInstance("AES/GCM/NoPadding");
                cipher1.init(Cipher.ENCRYPT_MODE, secretKey);
                byte[] iv1 = cipher1.getIV();
                byte[] encAccess = cipher1.doFinal(accessToken.getBytes());

                Cipher cipher2 = Cipher.getInstance("AES/GCM/NoPadding");
                cipher2.init(Cipher.ENCRYPT_MODE, secretKey);
                byte[] iv2 = cipher2.getIV();
                byte[] encRefresh = cipher2.doFinal(refreshToken.getBytes());

                // Base64 turns the binary ciphertext and IVs into strings that SharedPreferences
                // can hold. DEFAULT inserts line breaks, which Base64.decode in the getters
                // accepts.
                editor.putString("ACCESS_TOKEN", android.util.Base64.encodeToString(encAccess, Base64.DEFAULT));
                editor.putString("REFRESH_TOKEN", android.util.Base64.encodeToString(encRefresh, Base64.DEFAULT));
                editor.putString("IV_ACCESS", android.util.Base64.encodeToString(iv1, Base64.DEFAULT));
                editor.putString("IV_REFRESH", android.util.Base64.encodeToString(iv2, Base64.DEFAULT));
                // Tells the getters which format was written, so they decrypt or just decode
                // accordingly.
                editor.putBoolean("IS_GCM", true);
            }else{
                String accessB64 = android.util.Base64.encodeToString(accessToken.getBytes(), Base64.DEFAULT);
                String refreshB64 = android.util.Base64.encodeToString(refreshToken.getBytes(), Base64.DEFAULT);

                editor.putString("ACCESS_TOKEN", accessB64);
                editor.putString("REFRESH_TOKEN", refreshB64);
                // Clears any earlier GCM flag, so the getters do not try to decrypt these plain
                // values. The old IV_* keys are left in place but go unread.
                editor.putBoolean("IS_GCM", false);
            }
            // Any exception before this line skips the write entirely, because the catch below is
            // empty.
            editor.apply();

        } catch (Exception e) {
        }
    }

    /**
     * Returns null when no token is stored, when the key or IV is missing, or when decryption
     * throws.
     */
    public String getAccessToken() {
        try {

            SharedPreferences prefs =
                    ((Context)storage).getSharedPreferences("STORAGE2", MODE_PRIVATE);

            String encAccessB64 = prefs.getString("ACCESS_TOKEN", null);
            // Missing flag defaults to false, so data with no IS_GCM key is treated as plain
            // Base64.
            boolean isGcm = prefs.getBoolean("IS_GCM", false);

            if (encAccessB64 == null) return null;

            if (isGcm) {
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);
                SecretKey secretKey = (SecretKey) ks.getKey("jwt_token", null);
                String ivAccessB64 = prefs.getString("IV_ACCESS", null);

                // Ciphertext alone cannot be decrypted: GCM needs the same key and the exact IV
                // used when encrypting.
                if (secretKey == null || ivAccessB64 == null) return null;

                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The 128-bit tag length must match the one used at encryption. If the data or IV
                // was altered, doFinal throws and the catch returns null instead of wrong text.
                cipher.init(Cipher.DECRYPT_MODE, secretKey,
                        new GCMParameterSpec(128, Base64.decode(ivAccessB64, Base64.DEFAULT)));

                byte[] decrypted = cipher.doFinal(Base64.decode(encAccessB64, Base64.DEFAULT));
                Log.e("TokenManager", "Access Token retrieved");
                // Decoded with the platform default charset, the same one getBytes used in
                // saveTokens.
                return new String(decrypted);
            } else {
                String token = new String(Base64.decode(encAccessB64, Base64.DEFAULT));
                Log.e("TokenManager", "Access Token retrieved (API < 23)");
                return token;
            }
        } catch (Exception e) {
            return null ;
        }
    }

    /**
     * Follows the same steps as getAccessToken, but with the REFRESH_TOKEN and IV_REFRESH keys.
     */
    public String getRefreshToken() {
        try {
            SharedPreferences prefs = ((Context)storage).getSharedPreferences("STORAGE2", MODE_PRIVATE);
            String encRefreshB64 = prefs.getString("REFRESH_TOKEN", null);
            boolean isGcm = prefs.getBoolean("IS_GCM", false);

            if (encRefreshB64 == null) return null;

            if (isGcm) {

                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);
                SecretKey secretKey = (SecretKey) ks.getKey("jwt_token", null);
                String ivRefreshB64 = prefs.getString("IV_REFRESH", null);

                // A missing key or IV returns null before any cipher work.
                if (secretKey == null || ivRefreshB64 == null) return null;

                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey,
                        new GCMParameterSpec(128, Base64.decode(ivRefreshB64, Base64.DEFAULT)));

                byte[] decrypted = cipher.doFinal(Base64.decode(encRefreshB64, Base64.DEFAULT));
                return new String(decrypted);
            } else {
                // Plain branch: the stored value is just Base64 of the token bytes.
                return new String(Base64.decode(encRefreshB64, Base64.DEFAULT));
            }

        } catch (Exception e) {
            // On API M and above, the exception is passed to ApiCompat.checkKeyInvalidated before
            // null is returned. getAccessToken does not make this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ApiCompat.checkKeyInvalidated(e);
            return null;
        }
    }


}
