/*
 * Mutable record pairing a name and value string with a count.
 */
package app.model;

public final class Stat {
    public int count;
    public String name;
    public String value;
}
