/*
 * Single-method callback that passes on a changed boolean status.
 */
package ir.melsarex.noor.common.utils.helpers;

public interface BooleanCallback {
    void onChanged(boolean status);
}
