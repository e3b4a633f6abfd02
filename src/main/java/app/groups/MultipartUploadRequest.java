package app.groups;

import com.android.volley.Response;

import java.util.Map;

/**
 * The chat voice upload: every part, the voice file and the fields alike, goes as a file part.
 */
public final class MultipartUploadRequest extends MultipartRequest {
    public MultipartUploadRequest(String url, Map<String, MultipartPart> parts, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, null, parts, listener, errorListener);
    }
}
