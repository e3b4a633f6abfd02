/*
 * Accepts only file names that carry the fixed backup prefix and end in .db; the directory is
 * ignored and matching is case-sensitive.
 */
package ir.melsarex.noor.common.utils.helpers;

import java.io.File;
import java.io.FilenameFilter;

/**
 * فیلتر برای پیدا کردن فایل‌های پشتیبان.
 */
public final class BackupFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith("HefzNoorBackup_") && name.endsWith(".db");
    }
}
