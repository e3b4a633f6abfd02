/*
 * AudioPlayer variant that wraps a non-null Android Uri. Two instances are equal exactly when
 * their Uris are equal, and hashing and printing both follow the Uri.
 */
package app.quran.reader;

import android.net.Uri;

public final class CustomUri extends AudioPlayer {
    public final Uri uri;

    public CustomUri(Uri uri) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomUri)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.uri, ((CustomUri) other).uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomUri(uri=" + this.uri + ")";
    }
}
