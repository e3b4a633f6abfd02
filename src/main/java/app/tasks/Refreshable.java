package app.tasks;

import ir.melsarex.noor.common.utils.helpers.LoadingListener;

/**
 * Answer holder of a server save (mode 9: HefzDatabaseHelper.syncBoxes): refresh reports success
 * and onFailure failure to the wrapped LoadingListener. It is also an
 * app.quran.listeners.Refreshable, so listeners that only refresh can take it.
 */
public final class Refreshable implements app.quran.listeners.Refreshable {
    public final int mode;
    public final Object target;

    public Refreshable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void refresh() {
        switch (mode) {
            case 9:
                ((LoadingListener) target).onSuccess();
                return;
            default:
                throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }

    public final void onFailure() {
        switch (mode) {
            case 9:
                ((LoadingListener) target).onFailure();
                return;
            default:
                throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }
}
