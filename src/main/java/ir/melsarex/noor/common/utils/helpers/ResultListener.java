/*
 * Callback that receives a single Verse as its result.
 */
package ir.melsarex.noor.common.utils.helpers;

import app.model.Verse;

public interface ResultListener {
    void onResult(Verse verse);
}
