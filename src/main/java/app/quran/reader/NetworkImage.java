package app.quran.reader;

import app.util.StringUtils;

/**
 * Holds one url string. Two instances are equal exactly when their urls are equal, and the hash
 * follows url alone.
 */
public final class NetworkImage extends AudioPlayer {
    public final String url;

    public NetworkImage(String url) {
        super();
        y6.j_2.e(url, "url");
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NetworkImage) {
            return y6.j_2.a(this.url, ((NetworkImage) obj).url);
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
        return StringUtils.appendLast(sb, this.url, ')');
    }
}
