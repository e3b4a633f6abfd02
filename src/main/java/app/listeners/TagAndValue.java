/*
 * Immutable pair of a tag and a value; only the tag goes through a parameter check when the pair
 * is built, and the value is stored as given.
 */
package app.listeners;

import checks.ComposeChecks;

public final class TagAndValue {

    public final String tag;
    public final String value;

    public TagAndValue(final String tag, final String value)
    {
        ComposeChecks.checkParameterNotNull(tag, "tag");
        this.tag = tag;
        this.value = value;
    }
}
