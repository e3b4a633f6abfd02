/*
 * Value object pairing a font name with a resource id. Equality, hash and text form are all built
 * from both fields.
 */
package app.quran.reader;

public final class FontModel {

    public final String name;
    public final int resId;

    public FontModel(String name, int resId) {

        this.name = name;
        this.resId = resId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontModel)) {
            return false;
        }
        FontModel fontModel = (FontModel) obj;
        String otherName = fontModel.name;

        // name must not be null, since both equals and hashCode call methods on it.
        if (!this.name.equals(otherName)) {
            return false;
        }
        return this.resId == fontModel.resId;
    }

    public final int hashCode() {
        // The hash is name.hashCode() * 31 + resId. For example, a name hashing to 2 with resId 5
        // gives 67.
        return (this.name.hashCode() * 31) + this.resId;
    }

    public final String toString() {

        return new StringBuilder("FontModel(name=").append(this.name).append(", resId=").append(this.resId).append(')').toString();
    }
}
