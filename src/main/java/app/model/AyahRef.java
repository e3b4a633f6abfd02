/*
 * Identifies a verse by surah and ayah number; the text travels along but takes no part in
 * equality.
 */
package app.model;

public final class AyahRef {
    public String surah;
    public int ayah;
    public String text;

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && o.getClass() == AyahRef.class) {
            AyahRef other = (AyahRef) o;
            // surah must be non-null on the argument; hashing by ayah alone stays consistent
            // because equal refs share ayah.
            return other.surah.equals(this.surah) && other.ayah == this.ayah;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return this.ayah;
    }
}
