/*
 * Describes a storage location by path, root and mounted flag; equality compares root alone.
 */
package app.model;

import android.os.StatFs;

public final class StorageInfo {
    public final boolean mounted;

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && o.getClass() == StorageInfo.class) {
            StorageInfo other = (StorageInfo) o;
            // root must be non-null on the argument; path and mounted do not count.
            return other.root.equals(this.root);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // A constant hash agrees with equals for any two objects, at the cost of every instance
        // sharing one hash bucket.
        return 0;
    }

    /**
     * path and root are assigned before the block below reads them. When path is non-null, StatFs
     * inspects root, which must then be a valid location or the StatFs constructor throws
     * IllegalArgumentException.
     */
    public StorageInfo(String path, String root, boolean mounted) {
        this.path = path;
        this.root = root;
        this.mounted = mounted;
        if (this.path != null) {
            StatFs statFs = new StatFs(this.root);
            long availableBlocks = statFs.getAvailableBlocksLong();
            // Free space in megabytes; the result is not kept
            Math.round(statFs.getBlockSizeLong() * availableBlocks / 1048576L);
        }

    }

    public final String path;
    public final String root;
}
