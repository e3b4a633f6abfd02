/*
 * Returns a storage root path as a string: the mount point from SharedStorageUtils on API 24 and
 * above, otherwise the public Downloads directory.
 */
package ir.melsarex.noor.helpers;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public class GetSpecificUri {
    public String MakeUri(Context activity) {

        String lastPath = MakeAUri(activity);

        return lastPath;
    }

    private String MakeAUri(Context activity) {
        SharedStorageUtils sharedStorageUtils = new SharedStorageUtils(activity);
        // On older versions the Downloads File is turned into its path string by string
        // concatenation.
        if (android.os.Build.VERSION.SDK_INT >= 24)
            return sharedStorageUtils.getStorage().getMountPoint();
        else
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "";
    }
}
