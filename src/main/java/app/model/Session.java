/*
 * Serializable state of one practice session: page range, mode, counters for score, rounds and
 * errors, its Options, a selected Highlight, a saved scroll position and a completed flag.
 */
package app.model;

import java.io.Serializable;

public final class Session implements Serializable {
    public String label;
    public String title;
    public int count;
    public int mode;
    public int startPage;
    public int endPage;
    public int score;
    public int round;
    public int total;
    public int errors;
    public Options options;
    public Highlight selected = null;
    public ViewPosition scrollPosition;
    public int index;
    public boolean completed = false;
}
