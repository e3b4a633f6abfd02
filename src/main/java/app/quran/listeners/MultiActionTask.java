/*
 * UI-thread task whose untyped payloads change meaning with kind. Kind 0 treats first as the
 * controller and second as a segment, and applies the highlight to every page fragment. Kind 1
 * treats first as a progress dialog and second as a callback, closes the dialog and reports the
 * boolean flag. The dialog constructor always builds kind 1.
 */
package app.quran.listeners;

import android.app.Activity;
import android.app.ProgressDialog;

import ir.melsarex.noor.common.utils.helpers.BooleanCallback;
import app.model.AyaSegment;

import java.util.List;

/**
 * Highlights a segment on the page fragments, closes a progress dialog and reports the result, or
 * reports a finished download, depending on the kind.
 */
public final class MultiActionTask implements Runnable {

    /**
     * For kind 0 this holds the controller; for kind 1 it holds the progress dialog.
     */
    public final Object first;
    public final int kind;
    public final Object second;
    public final boolean flag;

    public MultiActionTask(final int tag, final Object a, final Object b, final boolean flag2) {
        kind = tag;
        first = a;
        second = b;
        flag = flag2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final PlaybackController host = (PlaybackController) first;
                final List fragments = host.activity.getSupportFragmentManager().getFragments();
                // Only PageFragment instances receive the highlight; other fragments in the
                // manager are skipped.
                for (final Object next : fragments) {
                    if (next instanceof PageFragment) {
                        final Object segment = second;
                        ((PageFragment) next).setHighlight((AyaSegment) segment, this.flag);
                    }
                }
                return;
            }
            case 1: {
                final Object progress = first;
                final ProgressDialog dialog = (ProgressDialog) progress;
                // The guard skips dismiss for a null or already closed dialog; the callback runs
                // in either case.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                final boolean ok = flag;
                final BooleanCallback result = (BooleanCallback) second;
                result.onChanged(ok);
                return;
            }
        }
    }

    public MultiActionTask(final ProgressDialog dialog, final boolean ok, final Activity activity,
            final BooleanCallback result) {
        kind = 1;
        first = dialog;
        flag = ok;
        second = result;
    }
}
