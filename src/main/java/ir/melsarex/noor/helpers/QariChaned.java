/*
 * Callback that reports a reciter together with an integer progress value.
 */
package ir.melsarex.noor.helpers;

import ir.melsarex.noor.classes.Qari;

public interface QariChaned {
     void onQariChaned(Qari qari, int darsadProgressQari);
}
