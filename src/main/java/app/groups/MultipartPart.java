package app.groups;

/**
 * A part of the chat voice upload: a name and bytes, sent as application/octet-stream.
 */
public final class MultipartPart extends FileAttachment {
    public MultipartPart(String fileName, byte[] data) {
        super(fileName, "application/octet-stream", data);
    }
}
