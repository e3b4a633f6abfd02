package ir.melsarex.noor.common.utils.helpers;

import app.model.Verse;

/**
 * اینترفیسی برای برگرداندن آیه انتخاب‌شده
 */
public interface SelectionListener {
    /**
     * Receives the selected verse as a single Verse per call.
     */
    void onResult(Verse aye);
}
