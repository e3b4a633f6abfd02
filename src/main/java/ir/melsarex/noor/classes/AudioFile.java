/*
 * Tracks one audio file by its URL, name and folder, with a download id, a Uri and a cached
 * existence flag. Paths are joined by plain concatenation, so filePath must end with a separator.
 */
package ir.melsarex.noor.classes;

import android.net.Uri;

import java.io.File;

public class AudioFile {

    private String url, fileName, filePath;
    private Uri fileuri;
    private long DownloadId;
    private boolean fileExists;

    public AudioFile(String url, String filename, String filePath) {
        this.url = url;
        this.fileName = filename;
        this.filePath = filePath;
    }


    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Moves filePath + "a/a" + fileName onto filePath + fileName; the boolean from renameTo is
     * ignored, so a move that did not happen gives no sign.
     */
    public void renameFile() {
        File ccc = new File(filePath + "a/a" + fileName);
        File newf = new File(filePath + fileName);
        ccc.renameTo(newf);
    }

    /**
     * Checks the disk and stores the answer, so isFileExists later returns it without touching
     * storage; e.g. "/x/7/" plus "007001.mp3" checks "/x/7/007001.mp3".
     */
    public boolean fileExists() {
        File fold = new File(filePath + fileName);
        this.fileExists = fold.exists();
        return this.fileExists;

    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }



    public Uri getFileuri() {
        return fileuri;
    }

    public void setFileuri(Uri fileuri) {
        this.fileuri = fileuri;
    }



    public void setDownloadId(long DownloadId) {
        this.DownloadId = DownloadId;
    }

    public long getDownloadId() {
        return DownloadId;
    }


    public boolean isFileExists() {
        return fileExists;
    }

    public void setFileExists(boolean fileExists) {
        this.fileExists = fileExists;
    }
}
