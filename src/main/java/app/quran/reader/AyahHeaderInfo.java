/*
 * Immutable value that holds one ayah's Arabic text, surah title, ayah number and translation,
 * with field-based equality, hashing and a readable string form. AyahInfoLoader builds it, and
 * AyahScreenContent reads it to draw the ayah list and the share menu.
 */
package app.quran.reader;

import kotlin.jvm.internal.Intrinsics;

public final class AyahHeaderInfo {
    public final String arabicText;
    public final String surahName;
    public final int ayahNumber;
    public final String translationText;

    /**
     * Only arabicText and surahName are null-checked at construction; translationText is stored as
     * given.
     */
    public AyahHeaderInfo(String arabicText, String surahName, int ayahNumber, String translationText) {
        Intrinsics.checkNotNullParameter(arabicText, "arabicText");
        Intrinsics.checkNotNullParameter(surahName, "surahName");
        this.arabicText = arabicText;
        this.surahName = surahName;
        this.ayahNumber = ayahNumber;
        this.translationText = translationText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AyahHeaderInfo)) {
            return false;
        }
        AyahHeaderInfo ayahHeaderInfo = (AyahHeaderInfo) other;
        if (!Intrinsics.areEqual(this.arabicText, ayahHeaderInfo.arabicText)) {
            return false;
        }
        // The remaining fields are compared only after arabicText matches. translationText uses
        // the null-safe comparison, so two nulls count as equal.
        if (Intrinsics.areEqual(this.surahName, ayahHeaderInfo.surahName) && this.ayahNumber == ayahHeaderInfo.ayahNumber) {
            return Intrinsics.areEqual(this.translationText, ayahHeaderInfo.translationText);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the four fields with the usual multiplier of 31, so two instances that are equal
        // under equals produce the same hash.
        return this.translationText.hashCode() + ((((this.arabicText.hashCode() * 31) + this.surahName.hashCode()) * 31 + this.ayahNumber) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AyahHeaderInfo(arabicText=");
        sb.append(this.arabicText);
        sb.append(", surahName=");
        sb.append(this.surahName);
        sb.append(", ayahNumber=");
        sb.append(this.ayahNumber);
        sb.append(", translationText=");
        return sb.append(this.translationText).append(')').toString();
    }
}
