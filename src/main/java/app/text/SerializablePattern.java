/*
 * Holds a regex compiled once at construction. toString returns the source expression, because
 * Pattern.toString returns it.
 */
package app.text;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;
    public SerializablePattern(String pattern) { Pattern p = Pattern.compile(pattern); this.pattern = p; }
    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        return pattern; }
}
