/*
 * Builds a multipart/form-data POST body by hand for Volley and hands the raw response to the
 * listener unparsed. getBody writes the text fields first and then the file parts, each opened by
 * a boundary line, and ends with the closing boundary. getBodyContentType announces that same
 * boundary string, so the two must stay in step.
 */
package app.groups;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs a multipart/form-data body: each text param as a plain field, each FileAttachment as a file
 * part with its file name and content type. The listener gets the raw NetworkResponse.
 */
public class MultipartRequest extends Request<NetworkResponse> {
    public final Response.Listener listener;
    public final Map params;
    public final Map files;
    /**
     * Starts empty and can be changed; getHeaders returns this same map, so entries added before
     * the request is sent go out with it.
     */
    public final Map<String, String> headers = new HashMap<>();
    /**
     * Set once per instance from the creation time, such as "apiclient-" followed by the
     * millisecond count; every delimiter in the body uses it.
     */
    public final String boundary = "apiclient-" + System.currentTimeMillis();

    public MultipartRequest(String url, Map params, Map files, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.listener = listener;
        this.params = params;
        this.files = files;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (params != null) {
                // Values go through String.valueOf, so a null field value is sent as the text
                // null.
                for (Object entry : params.entrySet()) {
                    Map.Entry field = (Map.Entry) entry;
                    write(out, "--" + boundary + "\r\n");
                    write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
                    write(out, String.valueOf(field.getValue()) + "\r\n");
                }
            }
            if (files != null) {
                for (Object entry : files.entrySet()) {
                    Map.Entry part = (Map.Entry) entry;
                    // Every value in files must be a FileAttachment, or this cast throws
                    // ClassCastException.
                    FileAttachment file = (FileAttachment) part.getValue();
                    write(out, "--" + boundary + "\r\n");
                    write(out, "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\"" + file.fileName + "\"\r\n");
                    write(out, "Content-Type: " + file.contentType + "\r\n\r\n");
                    // File bytes are copied unchanged, while the header lines around them are
                    // UTF-8 encoded.
                    out.write(file.data);
                    write(out, "\r\n");
                }
            }
            // The closing delimiter ends with two extra dashes; if both maps are null, the body is
            // only this line.
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // A ByteArrayOutputStream does not throw here in practice; if it did, the bytes
            // written so far would still be returned.
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response passes through unparsed, with a cache entry built from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Delivers the raw response to the listener given to the constructor.
        listener.onResponse(response);
    }
}
