package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.coroutines.Continuation;

/**
 * A failed request of the juz quiz resumes its waiting fetch with null, which the fetch counts as an error.
 */
public final class ErrorCallback implements Response.ErrorListener {
    public final Continuation continuation;
    public final int kind;

    public ErrorCallback(Continuation continuation, int kind) {
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.continuation.resumeWith(null);
    }
}
