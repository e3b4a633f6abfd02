/*
 * An immutable holder for the values AyahLoader builds for one ayah: Arabic text, translation, an
 * info line, the current translator's name and the translator list. It has value semantics: equals
 * compares all five fields in order, and hashCode combines the same five.
 */
package app.quran.reader;


import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class StandaloneAyahModel {
    public final String arabicText;
    public final String translationText;
    public final String ayahInfo;
    public final String currentTranslatorName;

    /**
     * May be null. equals compares it by list equality, so two models match when their entries are
     * equal and in the same order.
     */
    public final ArrayList availableTranslators;

    /**
     * Only the first three arguments are passed to y6.j_2.e. equals and hashCode accept a null in
     * currentTranslatorName or availableTranslators.
     */
    public StandaloneAyahModel(String str, String str2, String str3, String str4, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(str, "arabicText");
        Intrinsics.checkNotNullParameter(str2, "translationText");
        Intrinsics.checkNotNullParameter(str3, "ayahInfo");
        this.arabicText = str;
        this.translationText = str2;
        this.ayahInfo = str3;
        this.currentTranslatorName = str4;
        this.availableTranslators = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a model, including null, is unequal.
        if (!(obj instanceof StandaloneAyahModel)) {
            return false;
        }
        StandaloneAyahModel standaloneAyahModel = (StandaloneAyahModel) obj;
        if (!Intrinsics.areEqual(this.arabicText, standaloneAyahModel.arabicText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translationText, standaloneAyahModel.translationText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ayahInfo, standaloneAyahModel.ayahInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentTranslatorName, standaloneAyahModel.currentTranslatorName)) {
            return false;
        }
        if (Intrinsics.areEqual(this.availableTranslators, standaloneAyahModel.availableTranslators)) {
            return true;
        }
        return false;
    }

    /**
     * Worked example: with the three text hashes equal to 1 and both nullable fields null, the
     * chain gives 31, then 32, then 993, then 30783. Multiplying by 31 gives 954273, and adding 0
     * for the list leaves 954273.
     */
    public final int hashCode() {
        // arabicText's hash times 31 seeds the chain. The list hash is added at the end rather
        // than folded in with the other fields.
        return (this.availableTranslators == null ? 0 : this.availableTranslators.hashCode()) + (((((this.arabicText.hashCode() * 31) + this.translationText.hashCode()) * 31 + this.ayahInfo.hashCode()) * 31 + (this.currentTranslatorName == null ? 0 : this.currentTranslatorName.hashCode())) * 31);
    }

    /**
     * Null fields print as null.
     */
    public final String toString() {
        return "StandaloneAyahModel(arabicText=" + this.arabicText + ", translationText=" + this.translationText + ", ayahInfo=" + this.ayahInfo + ", currentTranslatorName=" + this.currentTranslatorName + ", availableTranslators=" + this.availableTranslators + ")";
    }
}
