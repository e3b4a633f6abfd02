/*
 * Value type for a translator entry: a numeric id, a display name and a table name, with
 * field-based equals, hashCode and toString.
 */
package app.quran.reader;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatorModel {
    public final int id;
    public final String name;
    public final String tableName;

    /**
     * The constructor doesn't null-check any argument.
     */
    public TranslatorModel(int id, String name, String tableName) {
        this.id = id;
        this.name = name;
        this.tableName = tableName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslatorModel)) {
            return false;
        }
        TranslatorModel translatorModel = (TranslatorModel) obj;
        // The id is compared first; name and tableName use null-safe comparison, so two null names
        // count as equal.
        return this.id == translatorModel.id && Intrinsics.areEqual(this.name, translatorModel.name) && Intrinsics.areEqual(this.tableName, translatorModel.tableName);
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences tableName, so it must be non-null here; name goes through
        // a null-safe hash instead.
        return this.tableName.hashCode() + ((this.id * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order; a null name or tableName appears as "null".
        StringBuilder sb = new StringBuilder("TranslatorModel(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", tableName=");
        return sb.append(this.tableName).append(')').toString();
    }
}
