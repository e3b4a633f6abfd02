/*
 * Observer that runs its QuranPageRunnable every time the observed value changes; both type
 * branches do the same thing, so the type does not change the outcome.
 */
package app.quran.listeners;

import androidx.lifecycle.Observer;

import ir.melsarex.noor.ui.quran.ActivityQuranPage;

public final class RunnableObserver implements Observer {
    public final int type;
    public final QuranPageRunnable runnable;

    public RunnableObserver(QuranPageRunnable runnable, int i) {
        this.type = i;
        this.runnable = runnable;
    }

    @Override
    public final void onChanged(Object obj) {
        QuranPageRunnable runnable = this.runnable;
        int i = this.type;
        // The value must be an Integer or null; any other type makes this cast throw
        // ClassCastException before the runnable runs.
        Integer num = (Integer) obj;
        boolean activeFlag = ActivityQuranPage.activeFlag;
        switch (i) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
