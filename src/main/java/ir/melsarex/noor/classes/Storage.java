/*
 * Describes one storage location by label and mount point and measures space in whole megabytes.
 * The constructor reads free space through StatFs when a label is given and uses 0 when the label
 * is null. equals and hashCode both use only mountPoint, so two entries with different labels but
 * the same mount point count as equal in sets and maps.
 */
package ir.melsarex.noor.classes;

import android.os.StatFs;

import java.io.File;

public class Storage{

    public int id=0;
    private final String label;
    private final String mountPoint;
    private int freeSpace=0;
    private final boolean requiresPermission;
    private boolean isInternal;

    public Storage(String label, String mountPoint, boolean requiresPermission, boolean isInternal){

        this.label = label;
        this.mountPoint = mountPoint;
        this.requiresPermission=requiresPermission;
        this.isInternal=isInternal;

        // A null label skips the StatFs call, giving freeSpace 0 without reading the mount point.
        if(label == null){
            this.freeSpace = 0;
        }else{
            this.freeSpace=computeSpace(mountPoint);
        }
    }

    public Storage(String label, String mountPoint,boolean isInternal){
        this(label, mountPoint,false,isInternal);
    }

    public static int computeFolderSize(String path){
        // Integer division by 1048576 drops the remainder before the cast; for example, 5,500,000
        // bytes gives 5.
        return (int)(computeFolderSize(new File(path))/(1024*1024));
    }

    public static long computeFolderSize(File dir) {
        long length = 0;
        try {
            // Adds file lengths and recurses into subdirectories; if listFiles returns null, the
            // exception is caught and the sum gathered so far is returned.
            for (File file : dir.listFiles()) {
                if (!file.isDirectory())
                    length += file.length();
                else
                    length += computeFolderSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    public static int computeSpace(String mountPoint){
        final StatFs stat = new StatFs(mountPoint);
        // Integer division happens before Math.round, so the result is truncated; for example,
        // 1000 free blocks of 4096 bytes give 4,096,000 / 1,048,576 = 3.
        return Math.round((stat.getAvailableBlocksLong() * stat.getBlockSizeLong()) / (1024 * 1024));
    }

    public String getLabel(){
        return label;
    }

    public String getMountPoint(){
        return mountPoint;
    }

    public int getFreeSpace(){
        return freeSpace;
    }

    public boolean doesRequirePermission(){
        return requiresPermission;
    }


    @Override
    public boolean equals(Object o){
        if(this == o) return true;
        if(o == null || o.getClass() != this.getClass()) return false;
        // Compares mount points only; label, freeSpace and id play no part.
        return ((Storage) o).mountPoint.equals(this.mountPoint);
    }

    @Override
    public int hashCode() {
        // Based on mountPoint only, matching equals.
        return mountPoint == null ? 0 : mountPoint.hashCode();
    }

    public boolean isInternal() {
        return isInternal;
    }

    public void setInternal(boolean internal) {
        isInternal = internal;
    }
}
