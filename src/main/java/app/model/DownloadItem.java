package app.model;

import java.io.File;

/**
 * One file to fetch: its url, its name and the directory (ending with a separator) it goes to.
 * prepare() looks at the disk and keeps the answer in downloaded.
 */
public final class DownloadItem {
    public final String url;
    public final String fileName;
    public final String directory;
    public boolean downloaded;
    public boolean selected;
    /** The mushaf page a page-font item belongs to (0 for audio). */
    public int pageNumber;


    public DownloadItem(String url, String fileName, String directory) {
        this.url = url;
        this.fileName = fileName;
        this.directory = directory;
    }

    public final boolean prepare() {
        File file = new File(this.directory + this.fileName);
        this.downloaded = file.exists() && file.length() > 0;
        return this.downloaded;
    }

    public final boolean isDownloaded() {
        return this.downloaded;
    }

    public final String displayName() {
        return this.fileName;
    }

    public final int getItemId() {
        return (this.directory + this.fileName).hashCode();
    }
}
