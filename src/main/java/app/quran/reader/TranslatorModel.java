package app.quran.reader;

import app.util.StringUtils;

/**
 * equals compares id, name and tableName, and hashCode uses the same three fields.
 */
public final class TranslatorModel {
    public final int id;
    public final String name;
    public final String tableName;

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
        return this.id == translatorModel.id && y6.j_2.a(this.name, translatorModel.name) && y6.j_2.a(this.tableName, translatorModel.tableName);
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences tableName, so it must be non-null here; name goes through
        // combineHash instead.
        return this.tableName.hashCode() + StringUtils.combineHash(this.id * 31, 31, this.name);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TranslatorModel(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", tableName=");
        return StringUtils.appendLast(sb, this.tableName, ')');
    }
}
