/*
 * Mutable settings bag: range bounds, several naming strings, a raw item list, an enabled flag,
 * and repeat and speed that both start at 1.
 */
package app.model;

import java.util.ArrayList;

public final class Options {
    public int level;
    public int to;
    public int size;
    public int from;
    public String name;
    public String category;
    public String tag;
    public String start;
    public String finish;
    public String label;
    public String hint;
    public ArrayList items = new ArrayList();
    public boolean enabled = false;
    public int repeat = 1;
    public int speed = 1;
}
