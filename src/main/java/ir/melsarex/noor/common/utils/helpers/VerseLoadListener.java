package ir.melsarex.noor.common.utils.helpers;

import app.model.Verse;

/**
 * Receives a verse once it has been loaded.
 */
public interface VerseLoadListener {
    void onResult(Verse verse);
}
