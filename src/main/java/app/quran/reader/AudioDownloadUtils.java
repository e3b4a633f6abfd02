/*
 * Works out where reciter audio for ayahs lives on disk and online, and turns lists of ayah ids
 * into download items or pairs of expected files. Each path builder finds the base folder the same
 * way. On API 24 and up it is the path saved in shared preferences; below that it is the public
 * Downloads folder. A Verse then adds the reciter's subfolder, and the file name is shaye plus
 * ".mp3". A secondary reciter first goes through resolveFallbackQari, so English translation
 * reciters land in one fixed folder. allFilesExist checks a built list, and runDownloadOnUiThread
 * either posts the list to the UI thread or reports completion at once.
 */
package app.quran.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import app.dispatch.TaskRunnable;
import app.model.ChapterRef;
import app.model.DownloadItem;
import app.model.PlayerCallback;
import app.model.StorageInfo;
import app.model.Verse;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class AudioDownloadUtils {
    /**
     * Entries are held by weak keys, so the garbage collector can drop an entry once nothing else
     * refers to its key.
     */
    public static final WeakHashMap cache = new WeakHashMap();

    /**
     * Appends one DownloadItem for the ayah and reciter. The URL comes from the reciter's summary,
     * the target folder from its label under basePath, and the file name is shaye followed by
     * ".mp3", the same name the other path builders look for.
     */
    public static void addDownloadItem(ArrayList dlFiles, Verse ayahContext, ChapterRef qari, String basePath) {
        String path = ayahContext.buildAudioPath(qari.label, basePath);
        String url = ayahContext.buildAudioUrl(qari.summary);
        dlFiles.add(new DownloadItem(url, ayahContext.shaye + ".mp3", path));
    }

    /**
     * An empty list counts as complete. A file that exists but has zero length counts as missing.
     * The path and file name are joined with no separator, so item.directory must already end with one.
     */
    public static boolean allFilesExist(ArrayList dlFiles) {
        Intrinsics.checkNotNullParameter(dlFiles, "dlFiles");
        if (dlFiles.isEmpty()) {
            return true;
        }
        Iterator iterator = dlFiles.iterator();
        while (iterator.hasNext()) {
            DownloadItem item = (DownloadItem) iterator.next();
            Intrinsics.checkNotNullParameter(item, "dlFile");
            File f = new File(item.directory + item.fileName);
            if (!f.exists()) {
                return false;
            }
            if (f.length() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns one pair per ayah id, in input order. The first file is the main reciter's expected
     * file; the second is the secondary reciter's file, or null when no secondary is given. The
     * files are only described here, not checked. For example, ids [1, 2] with no secondary give
     * [(main1, null), (main2, null)].
     */
    public static ArrayList createAudioFilePairs(Context context, ArrayList ayahIds, ChapterRef mainQari, ChapterRef secondaryQari) {
        Intrinsics.checkNotNullParameter(ayahIds, "ayeIds");
        Intrinsics.checkNotNullParameter(mainQari, "mainQari");
        ChapterRef secondaryQari2 = resolveFallbackQari(secondaryQari);
        String basePath;
        // On API 24 (N) and above, the base folder is whatever string is stored under KEYST_PATH,
        // or null if none was stored. Below that, it is the public Downloads directory turned into
        // a string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences prefs = context.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
            // Only the stored path is used further on.
            new StorageInfo(prefs.getString("KEYST_STORELABEL", null), basePath = prefs.getString("KEYST_PATH", null), prefs.getBoolean("KEYST_INTEROREXTER", true));
        } else {
            basePath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        // Sized to the number of ids, since the input is a collection.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(ayahIds, 10));
        Iterator iterator = ayahIds.iterator();
        while (iterator.hasNext()) {
            // Each element must be a Number; anything else fails the cast.
            int id = ((Number) iterator.next()).intValue();
            Verse ayahContext = new Verse(id, context, 1, 0);
            File file1 = new File(ayahContext.buildAudioPath(mainQari.label, basePath) + ayahContext.shaye + ".mp3");
            File file2 = null;
            if (secondaryQari2 != null) {
                file2 = new File(ayahContext.buildAudioPath(secondaryQari2.label, basePath) + ayahContext.shaye + ".mp3");
            }
            result.add(new Pair(file1, file2));
        }
        return result;
    }

    /**
     * Builds the download list. Each ayah id gets one item for the main reciter and, when a
     * secondary reciter remains after resolveFallbackQari, a second item right after it. Two ids
     * with both reciters give four items, ordered main1, secondary1, main2, secondary2.
     */
    public static ArrayList buildDownloadItems(Context context, ArrayList ayahIds, ChapterRef mainQari, ChapterRef secondaryQari) {
        ChapterRef secondaryQari2 = resolveFallbackQari(secondaryQari);
        String basePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences prefs = context.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
            new StorageInfo(prefs.getString("KEYST_STORELABEL", null), basePath = prefs.getString("KEYST_PATH", null), prefs.getBoolean("KEYST_INTEROREXTER", true));
        } else {
            basePath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        ArrayList dlFiles = new ArrayList();
        Iterator iterator = ayahIds.iterator();
        while (iterator.hasNext()) {
            int id = ((Number) iterator.next()).intValue();
            Verse ayahContext = new Verse(id, context, 1, 0);
            // A null stored path throws here, before any item is added for this ayah.
            Intrinsics.checkNotNull(basePath);
            addDownloadItem(dlFiles, ayahContext, mainQari, basePath);
            if (secondaryQari2 != null) {
                addDownloadItem(dlFiles, ayahContext, secondaryQari2, basePath);
            }
        }
        return dlFiles;
    }

    /**
     * Returns the playable source for one ayah: the absolute path of the downloaded file when it
     * exists and has content, otherwise the remote URL built from the reciter's summary.
     */
    public static String getLocalAudioPath(Context context, int ayahId, ChapterRef qari) {
        String basePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences prefs = context.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
            new StorageInfo(prefs.getString("KEYST_STORELABEL", null), basePath = prefs.getString("KEYST_PATH", null), prefs.getBoolean("KEYST_INTEROREXTER", true));
        } else {
            basePath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        Verse ayahContext = new Verse(ayahId, context, 1, 0);
        // remoteUrl here holds the local folder path built from the reciter's label and the base
        // folder; localUrl starts as the remote address.
        String remoteUrl = ayahContext.buildAudioPath(qari.label, basePath);
        String localUrl = ayahContext.buildAudioUrl(qari.summary);
        File localFile = new File(remoteUrl + ayahContext.shaye + ".mp3");
        // A downloaded, non-empty file is preferred over the remote address.
        if (localFile.exists() && localFile.length() > 0) {
            localUrl = localFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(localUrl, "getAbsolutePath(...)");
        } else {
            Intrinsics.checkNotNull(localUrl);
        }
        return localUrl;
    }

    /**
     * The reciter's basmala recitation: its downloaded, non-empty file of the first ayah (sura 1,
     * ayah 1), or null when there is none.
     */
    public static File basmalaFile(ChapterRef qari, Context context) {
        if (qari == null) {
            return null;
        }
        // Ayah id 1 goes through getLocalAudioPath, which returns a URL when there is no local
        // file. A File made from that URL does not exist, so the check below yields null in that
        // case.
        File file = new File(getLocalAudioPath(context, 1, qari));
        return file.exists() && file.length() > 0 ? file : null;
    }

    /**
     * Maps a secondary reciter to the one actually used. Null stays null, and a reciter with no
     * display name or a non-English name comes back unchanged. An English one is replaced by a new
     * ChapterRef with the same id and summary but a fixed folder label.
     */
    public static ChapterRef resolveFallbackQari(ChapterRef secondaryQari) {
        if (secondaryQari == null) {
            return null;
        }
        String qariName = secondaryQari.displayName();
        if (qariName == null) {
            return secondaryQari;
        }
        // The name counts as English when it contains any of three markers: a Persian word,
        // "English" or "Sahih". Matching is case-sensitive because ignoreCase is false, so a
        // lower-case "english" does not match.
        boolean isEnglish = StringsKt.contains(qariName, "انگلیسی", false) || StringsKt.contains(qariName, "English", false) || StringsKt.contains(qariName, "Sahih", false);
        if (!isEnglish) {
            return secondaryQari;
        }
        // English translations are always played from this fixed recitation folder.
        ChapterRef newQari = new ChapterRef();
        newQari.id = secondaryQari.id;
        newQari.label = "Sahih_Intnl_Ibrahim_Walk_192kbps";
        newQari.summary = secondaryQari.summary;
        return newQari;
    }

    /**
     * An empty list calls onDownloadComplete right away on the calling thread, and nothing is posted to the
     * activity.
     */
    public static void runDownloadOnUiThread(AppCompatActivity activity, ArrayList dlFiles, PlayerCallback playerCallback) {
        Intrinsics.checkNotNullParameter(dlFiles, "dlFiles");
        if (dlFiles.isEmpty()) {
            playerCallback.onDownloadComplete();
            return;
        }
        // A non-empty list is posted to the activity's UI thread inside a TaskRunnable built from
        // the activity, the list, the callback and the constant 7.
        activity.runOnUiThread(new TaskRunnable(activity, dlFiles, playerCallback, 7));
    }
}
