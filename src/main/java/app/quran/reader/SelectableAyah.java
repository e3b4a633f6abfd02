/*
 * Immutable ayah record holding id, sura, ayah number and text. equals compares all four fields.
 * hashCode and toString also fold in a fixed isSelected of true that is not stored, so two
 * instances are equal exactly when the four fields match.
 */
package app.quran.reader;

public final class SelectableAyah {

    public final int ayahId;

    public final String text;
    public final int sura;
    public final int ayahNumber;

    public SelectableAyah(int ayahId, int sura, int ayahNumber, String text) {
        this.ayahId = ayahId;
        this.text = text;
        this.sura = sura;
        this.ayahNumber = ayahNumber;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectableAyah)) {
            return false;
        }
        SelectableAyah selectableAyah = (SelectableAyah) obj;
        int otherId = selectableAyah.ayahId;
        // The integer fields are compared before and after text, and the first mismatch returns
        // false.
        if (this.ayahId != otherId) {
            return false;
        }
        String otherText = selectableAyah.text;

        // text must not be null in the receiver, or equals throws NullPointerException.
        if (!this.text.equals(otherText)) {
            return false;
        }
        if (this.sura != selectableAyah.sura) {
            return false;
        }
        if (this.ayahNumber != selectableAyah.ayahNumber) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The fields are combined in the order id, text, sura and ayah number, each step
        // multiplying by 31, and the fixed constant is added last.
        int hash = this.ayahId * 31;

        // 1231 is the hash of the constant isSelected = true
        return ((((hash + this.text.hashCode()) * 31) + this.sura) * 31 + this.ayahNumber) * 31 + 1231;
    }

    public final String toString() {
        int id = this.ayahId;

        String text = this.text;
        int sura = this.sura;
        int ayahNumber = this.ayahNumber;
        StringBuilder sb = new StringBuilder("SelectableAyah(id=");
        sb.append(id);
        sb.append(", text=");
        sb.append(text);
        sb.append(", sura=");
        sb.append(sura);
        // The label printed for ayahNumber is "ayeh", so toString output does not use the field's
        // name.
        sb.append(", ayeh=");
        return sb.append(ayahNumber).append(", isSelected=true)").toString();
    }
}
