/*
 * Splits a string into lines on demand, treating "\n", "\r" and "\r\n" as breaks and leaving them
 * out of returned lines. hasNext scans forward from position, caches the break in lineEnd and
 * separatorLength, and sets state to 1. next consumes that, resets state to 0 and moves position
 * past the break.
 */
package app.text;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator, z6.a_2 {
    // 0: not yet computed, 1: next line ready, 2: finished
    public int state;
    public int position;
    public int lineEnd;
    // length of the line break after the current line, -1 for the last line
    public int separatorLength;
    public final String text;

    public LineIterator(String string) { this.text = string; }

    @Override public final boolean hasNext() {
        int st = state;
        if (st != 0) return st == 1;
        int sl;
        int i;
        // A separator of -1 means the previous scan found no break, so that line was the last one.
        if (separatorLength < 0) { state = 2; return false; }
        String s = text;
        int le = s.length();
        sl = -1;
        i = position;
        int n = s.length();
        while (i < n) { char ch = s.charAt(i);
            if (ch == '\n' || ch == '\r') { if (ch == '\r') {
                int ni = i + 1;
                // For "a\r\nb" the scan stops at index 1 with sl = 2, so next returns "a" and
                // position becomes 3. A trailing break gives a final empty line.
                if (ni < s.length() && s.charAt(ni) == '\n') sl = 2; else sl = 1; } else sl = 1; le = i; break; }
             i++; }
        state = 1; separatorLength = sl; lineEnd = le; return true; }

    @Override public final Object next() { if (!hasNext()) throw new NoSuchElementException();
        state = 0; int s = position; position = lineEnd + separatorLength;
        return text.subSequence(s, lineEnd).toString(); }

    @Override public final void remove() { throw new UnsupportedOperationException("Operation is not supported for read-only collection"); }
}
