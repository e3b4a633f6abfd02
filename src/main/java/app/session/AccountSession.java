package app.session;

import android.content.Context;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;

/**
 * The account signed in on this device, as the logout answer (ResponseHandler's default kind) uses
 * it: the screen's context, and clear() to forget the signed-in user.
 */
public final class AccountSession {
    public final Context context;

    public AccountSession(Context context) {
        this.context = context;
    }

    public void clear() {
        new PrefsManager(context, 1).logout();
    }
}
