/*
 * Fourteen verse display filters, each constant paired with a Persian label string.
 */
package app.model;

public enum VerseFilter {
    FULL_VERSE("نمایش کامل آیه"),
    START_WORD_OF_VERSE("ابتدای آیات"),
    END_WORD_OF_VERSE("انتهای آیات"),
    START_END_WORD_OF_VERSE("ابتدا و انتهای آیات"),
    START_WORD_OF_PAGE("کلمه ابتدای صفحه"),
    END_WORD_OF_PAGE("کلمه انتهای صفحه"),
    START_END_WORD_OF_PAGE("کلمات ابتدا و انتهای صفحه"),
    START_VERSE_OF_PAGE("آیه ابتدای صفحه"),
    END_VERSE_OF_PAGE("آیه انتهای صفحه"),
    START_AND_END_OF_PAGE("آیات ابتدا و انتهای صفحه"),
    EVEN_VERSES("آیات زوج"),
    ODD_VERSES("آیات فرد"),
    MULTIPLE_OF_FIVE("آیات مضرب ۵"),
    ONLY_NUMBERS("فقط شماره آیات");

    /**
     * Fixed per constant; ordinals follow declaration order, so reordering the constants changes
     * ordinal().
     */
    public final String label;

    VerseFilter(String label) {
        this.label = label;
    }
}
