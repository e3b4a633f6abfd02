/*
 * Removes the error message from the text field held by an ActionClickListener. Every mode takes
 * the same path: it casts holder.input to TextInputEditText and passes null to setError, so the
 * field shows no error afterwards.
 */
package app.telralor;

import app.callbacks.ActionClickListener;

import com.google.android.material.textfield.TextInputEditText;

// پاک کردن خطای فیلد ورودی
public final class DelayedErrorClearTask implements Runnable {
    public final int mode;
    public final ActionClickListener holder;

    public DelayedErrorClearTask(ActionClickListener holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((TextInputEditText) holder.input).setError(null);
                return;
            default:
                ((TextInputEditText) holder.input).setError(null);
                return;
        }
    }
}
