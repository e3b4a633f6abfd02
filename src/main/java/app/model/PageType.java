/*
 * Eight page kinds; ordinals follow declaration order, from QURAN_PAGE to CHAINHIFZ.
 */
package app.model;

public enum PageType {
    QURAN_PAGE,
    HIFZ_PAGE,
    MOROOR_PAGE,
    QUIZ_PAGE,
    HIFZ_CARD,
    MOROOR_CARD,
    LISTS,
    CHAINHIFZ;

    private PageType() {
    }
}
