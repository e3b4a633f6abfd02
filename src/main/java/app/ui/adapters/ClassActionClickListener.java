/*
 * Handles a click on a class action in a MultiViewAdapter row by running a PrefsManager
 * connectivity check, passing this listener wrapped in KindWrapper 18 or 19 as the callback. Kind
 * 0 does this only when userId differs from the adapter's host; any other kind always does.
 */
package app.ui.adapters;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import android.app.Activity;
import android.view.View;

import api.ApiUrls;
import app.core.KindWrapper;

public final class ClassActionClickListener implements View.OnClickListener {
    public final String userId;
    public final int kind;
    public final MultiViewAdapter presenter;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // For kind 0, a click from the host's own row does nothing. The cast requires host
                // to hold a String.
                if (!this.userId.equals((String) this.presenter.host)) {
                    new PrefsManager().checkConnection((Activity) this.presenter.activity, true, new KindWrapper(18, this));
                    return;
                }
                return;
            default:
                new PrefsManager().checkConnection((Activity) this.presenter.activity, true, new KindWrapper(19, this));
                return;
        }
    }

    public ClassActionClickListener(MultiViewAdapter holder, String userId, int i) {
        this.kind = i;
        this.presenter = holder;
        this.userId = userId;
    }
}
