/*
 * Mutable group of verses with progress counts, an order, a start–end range and two lists;
 * toString shows the title.
 */
package app.model;

import java.util.ArrayList;

public final class Group {
    public int id;
    public String title;
    public int total;
    public int done;
    public int remaining;
    public int order;
    public int start;
    public int end;
    public ArrayList children;
    public ArrayList<Verse> items;

    public final String toString() {
        return this.title;
    }
}
