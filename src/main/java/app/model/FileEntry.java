/*
 * Immutable description of one file: display name, path, extension and the File object, each set
 * once by the constructor.
 */
package app.model;

import java.io.File;

public final class FileEntry {
    public final String name;
    public final String path;
    public final String extension;
    public final File file;

    public FileEntry(String name, String path, String extension, File file) {
        this.name = name;
        this.path = path;
        this.extension = extension;
        this.file = file;

    }
}
