/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and reports upload progress as a
 * percentage to the listener after each chunk; a read or write failure calls onError and rethrows.
 * The length comes from File.length() and the content type is parsed from the stored string.
 */
package app.callbacks;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileRequestBody extends RequestBody { public final File file; public final String mediaType; public final UploadProgressListener progressListener;

    public FileRequestBody(File file, String contentType, UploadProgressListener listener) {

        this.file = file;
        this.mediaType = contentType;
        this.progressListener = listener; }
    @Override
    public final long contentLength() {
        return this.file.length();
    }
    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        UploadProgressListener listener = this.progressListener;
        File file = this.file;
        long fileLength = file.length();
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(file);
        int read;
        try {
            long uploaded = 0L;
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                // Percent is computed in long before narrowing, e.g. 2048 of 4096 bytes gives
                // 100*2048/4096 = 50; an empty file returns -1 at once, so the division by zero is
                // never reached.
                listener.onProgress((int)(100*uploaded/fileLength));
            }
        } catch (IOException e) {
            listener.onError();
            throw e;
        } finally {
            in.close();
        }
    }
    @Override
    public final MediaType contentType() { MediaType type = null;
        try {
            type = MediaType.parse(this.mediaType);
        } catch (IllegalArgumentException e) {
            // an invalid media type leaves the body without a type
        }
        return type; } }
