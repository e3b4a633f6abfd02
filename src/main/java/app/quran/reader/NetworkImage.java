/*
 * AudioPlayer variant that wraps a non-null URL string. Equality, hashing and the printed form
 * depend only on that string, so two instances with the same URL are interchangeable in
 * comparisons and as map keys.
 */
package app.quran.reader;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkImage extends AudioPlayer {
    public final String url;

    public NetworkImage(String url) {
        super();
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NetworkImage) {
            return Intrinsics.areEqual(this.url, ((NetworkImage) obj).url);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkImage(url=");
        return sb.append(this.url).append(')').toString();
    }
}
