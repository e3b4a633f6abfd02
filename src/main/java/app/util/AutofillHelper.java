/*
 * Keeps one object in lock, which serves either as the monitor for runLocked or, for
 * setAutofillHint, as a ViewStructure handed to AutofillCompat.
 */
package app.util;

import app.callbacks.ObjectCallback;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewStructure;

import app.compat.AutofillCompat;

public final class AutofillHelper {
    public static AutofillHelper instance;
    public Object lock;

    public AutofillHelper() {
        this.lock = new Object();
        new Handler(Looper.getMainLooper(), new ObjectCallback(1, this));
    }

    public AutofillHelper(Object obj) {
        this.lock = obj;
    }

    public void runLocked() {
        synchronized (this.lock) {
        }
    }

    /**
     * Does nothing below API 23. From API 23 on, lock must be a ViewStructure, so an instance made
     * by the no-argument constructor throws ClassCastException here.
     */
    public void setAutofillHint(String str) {
        if (Build.VERSION.SDK_INT >= 23) {
            AutofillCompat.setHint((ViewStructure) this.lock, str);
        }
    }
}
