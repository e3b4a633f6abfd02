// Stand-in for Fetch2's com.tonyodev.fetch2core.Downloader (the library is not served): the HTTP client
// a Fetch instance downloads through. Reduced to one GET that hands back the response body.
package com.tonyodev.fetch2core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface Downloader extends Closeable {

    /** Opens a GET on url; the caller reads the body and closes the response. */
    Response execute(String url) throws IOException;

    final class Response implements Closeable {
        public final int code;
        public final boolean isSuccessful;
        public final long contentLength;
        public final InputStream byteStream;
        private final Closeable connection;

        public Response(int code, boolean isSuccessful, long contentLength, InputStream byteStream, Closeable connection) {
            this.code = code;
            this.isSuccessful = isSuccessful;
            this.contentLength = contentLength;
            this.byteStream = byteStream;
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            connection.close();
        }
    }
}
