package ir.melsarex.noor.common.utils.helpers;

import app.model.Category;

/**
 * اینترفیسی برای برگرداندن سوره انتخاب‌شده
 */
public interface SurahSelectionListener {
    /**
     * Receives the surah the user chose, as a Category.
     */
    void onSurahSelected(Category surah);
}
