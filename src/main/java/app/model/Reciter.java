/*
 * Mutable reciter record with rank and counts; two reciters are equal when both url and name
 * match.
 */
package app.model;

public final class Reciter {
    public String name;
    public String folder;
    public String url;
    public int rank;
    public int count;
    public int total;

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && o.getClass() == Reciter.class) {
            Reciter other = (Reciter) o;
            // The argument's url and name must be non-null; rank and counts take no part in
            // equality.
            return !other.url.equals(this.url) || !other.name.equals(this.name) ? false : true;
        } else {
            return false;
        }
    }
}
