package app.tasks;


import ir.melsarex.noor.ui.quran.ActivityQuranPage;









// Runnable carrying an int value; its behaviour is selected by kind.
public final class ValueRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    /**
     * The int this runnable carries (the page index for kind 5).
     */
    public int value;

    public ValueRunnable(int value, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    public void run() {
        switch (kind) {
            // configChanging is cleared only after the page change has been requested.
            case 5: ActivityQuranPage page = (ActivityQuranPage) payload; page.viewPager.setCurrentItem(value, false); page.configChanging = false; break;
        }
    }
}
