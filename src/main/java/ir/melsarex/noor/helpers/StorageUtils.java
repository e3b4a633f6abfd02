/*
 * Lists places on the device where the app can store files, as Storage entries with a display
 * label. getAllStorageLocations asks ContextCompat for the app-specific external directory of each
 * volume and, below API 28, puts the public Downloads folder first. The private helpers read the
 * Linux mount table at /proc/mounts and the vold.fstab file to find extra volumes by their mount
 * points. getLegacyStorageLocations chains readMountsFile into buildMountsList to label those
 * paths.
 */
package ir.melsarex.noor.helpers;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.ContextCompat;

import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Storage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class StorageUtils {


    public static List<Storage> getAllStorageLocations(Context c) {
        List<Storage> result = new ArrayList<>();

        // Minimum number of directories before anything is listed: 1 from API 23, 2 below it, so
        // an older device with only the primary volume gets an empty list.
        int minSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 1 : 2;
        // One directory per volume; an entry can be null when that volume is not available.
        File[] dirlist = ContextCompat.getExternalFilesDirs(c, null);
        if (dirlist != null && dirlist.length >= minSize) {
            int name = R.string.prefs_sdcard_internal;
            boolean internal = true;
            // The primary volume is labelled external only when it is both removable and not
            // emulated, such as a physical card used as primary storage; otherwise it is labelled
            // internal.
            if (Environment.isExternalStorageRemovable() && Environment.isExternalStorageEmulated() == false) {
                name = R.string.prefs_sdcard_external;
                internal = false;
                Log.v("external", "false");
            }else {
                Log.v("internal", "true");
            }

            if (Build.VERSION.SDK_INT < 28){
                // Below API 28 the public Downloads folder of the primary volume goes first, with
                // the label and internal flag chosen above.
                result.add(new Storage(c.getString(name), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M, internal));

                Log.v("hefzo 1", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            }

            for (File file : dirlist) {
                try {

                    Log.v("STTTT", file.getAbsolutePath());
                    // The first directory gets the label chosen above and every later one is
                    // labelled external; for example, a primary volume and one card give internal
                    // then external. A null entry throws in the log call, is skipped, and does not
                    // advance the label.
                    result.add(new Storage(c.getString(name), file.getAbsolutePath(), false));
                    name = R.string.prefs_sdcard_external;

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return result;
    }

    private static List<Storage> getLegacyStorageLocations(Context c) {
        List<String> mounts = readMountsFile();
        return buildMountsList(c, mounts);
    }

    private static List<Storage> buildMountsList(Context c, final List<String> mounts) {

        List<Storage> result = new ArrayList<>(mounts.size());
        // Empty input gives an empty list. The first entry is mounts index 0 only when the primary
        // is a removable, non-emulated card; otherwise it is getExternalStorageDirectory. Every
        // later mount is labelled external.
        if (mounts.size() > 0) {
            if (Environment.isExternalStorageRemovable() && !Environment.isExternalStorageEmulated()) {
                result.add(new Storage(c.getString(R.string.prefs_sdcard_external), mounts.get(0), false));
            } else {
                result.add(new Storage(c.getString(R.string.prefs_sdcard_internal), Environment.getExternalStorageDirectory().getAbsolutePath(), true));
            }

            if (mounts.size() > 1) {
                for (int i = 1; i < mounts.size(); i++) {
                    result.add(new Storage(c.getString(R.string.prefs_sdcard_external), mounts.get(i), false));
                }
            }
        }

        return result;
    }

    private static List<String> readMountsFile() {
        /**
         * Scan the /proc/mounts file and look for lines like this:
         * /dev/block/vold/179:1 /mnt/sdcard vfat
         * rw,dirsync,nosuid,nodev,noexec,uid=1000,gid=1015,fmask=0602,dmask=0602,allow_utime=0020,codepage=cp437,iocharset=iso8859-1,shortname=mixed,utf8,errors=remount-ro 0 0
         *
         * When one is found, split it into its elements and then pull out the path
         * to the that mount point and add it to the result
         */

        List<String> result = new ArrayList<>();
        // The primary path goes first, and the same path found again in /proc/mounts is skipped,
        // so it appears once.
        String defMount = Environment.getExternalStorageDirectory().getAbsolutePath();
        result.add(defMount);

        try {

            File mountFile = new File("/proc/mounts");
            if (mountFile.exists()) {
                Scanner scanner = new Scanner(mountFile);
                while (scanner.hasNext()) {
                    String line = scanner.nextLine();
                    // Only vold-managed block devices are taken; the second space-separated field
                    // is the mount point, /mnt/sdcard in the example above.
                    if (line.startsWith("/dev/block/vold/")) {
                        String[] lineElements = line.split(" ");
                        String element = lineElements[1];
                        if (!defMount.equals(element)){
                            result.add(element);}
                    }
                }
            }
        } catch (Exception ex) {
            // A read or parse failure keeps what was collected so far, which always includes the
            // primary path.
            ex.printStackTrace();
        }
        return result;
    }

    private static Set<String> readVoldsFile() {
        String defSDCard = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A set, so a mount point that is listed twice, or that equals the primary path, is kept
        // once.
        Set<String> result = new HashSet<>();
        result.add(defSDCard);

        try {
            File voldFile = new File("/system/etc/vold.fstab");
            if (voldFile.exists()) {
                Scanner scanner = new Scanner(voldFile);
                while (scanner.hasNext()) {
                    String line = scanner.nextLine();
                    // For dev_mount lines the third field is the mount point; anything from the
                    // first colon on is cut off, so a field of the form path:suffix keeps only
                    // path.
                    if (line.startsWith("dev_mount")) {
                        String[] lineElements = line.split(" ");
                        String element = lineElements[2];
                        if (element.contains(":")) {
                            element = element.substring(0, element.indexOf(":"));
                        }
                        result.add(element);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

}
