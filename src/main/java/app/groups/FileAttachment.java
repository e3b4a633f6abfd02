package app.groups;

/**
 * A file part of a multipart upload: the file name sent with it, its content type and its bytes.
 */
public class FileAttachment {
    public final String fileName;
    public final String contentType;
    public final byte[] data;

    public FileAttachment(String fileName, String contentType, byte[] data) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = data;
    }
}
