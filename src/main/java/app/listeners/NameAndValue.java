/*
 * Immutable pair of a name and a value; only the name goes through a parameter check when the pair
 * is built, and the value is stored as given.
 */
package app.listeners;

import checks.ComposeChecks;

public final class NameAndValue {

    public final String name;
    public final String value;

    public NameAndValue(String name, String value) {
        ComposeChecks.checkParameterNotNull(name, "name");
        this.name = name;
        this.value = value;
    }
}
