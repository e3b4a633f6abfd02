/*
 * Callback that receives a response as an untyped object.
 */
package ir.melsarex.noor.common.utils.helpers;

public interface ResponseCallback {
    void onResponse(Object object);
}
