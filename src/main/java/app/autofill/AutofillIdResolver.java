/*
 * Turns a virtual id into an AutofillId tied to a content-capture session and a host view, both
 * fixed at construction. The session is kept as a plain Object and cast back when used.
 */
package app.autofill;

import app.compat.ContentCaptureApi29;
import app.dispatch.GoToFragment;
import app.util.AutofillHelper;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

public final class AutofillIdResolver {
    public final Object mContentCaptureSession;
    public final View mView;

    public AutofillIdResolver(ContentCaptureSession contentCaptureSession, View view) {
        mContentCaptureSession = contentCaptureSession;
        mView = view;
    }

    public final AutofillId toAutofillId(long virtualId) {
        // ContentCaptureSession and its child-id call exist only from API 29, so older devices get
        // null instead.
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }
        ContentCaptureSession contentCaptureSession = (ContentCaptureSession) mContentCaptureSession;
        AutofillHelper autofillHelper = GoToFragment.wrapAutofillId(mView);
        Objects.requireNonNull(autofillHelper);
        return ContentCaptureApi29.newAutofillId(contentCaptureSession, (AutofillId) autofillHelper.autofillId, virtualId);
    }
}
