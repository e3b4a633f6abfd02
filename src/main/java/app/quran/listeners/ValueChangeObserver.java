/*
 * Refreshes word colors for the current aya when an observed color changes. Kind 1 starts from the
 * fragment's textColor and any other kind from its highlightColor. Seeding last this way means a
 * first update equal to the color already in use causes no refresh.
 */
package app.quran.listeners;

import androidx.lifecycle.Observer;


public final class ValueChangeObserver implements Observer {
    public final PageFragment owner;
    public Integer last;
    public final int kind;

    public ValueChangeObserver(PageFragment owner, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.owner = owner;
                this.last = owner.textColor;
                break;
            default:
                this.owner = owner;
                this.last = owner.highlightColor;
                break;
        }
    }

    @Override
    public final void onChanged(Object newValue) {
        switch (this.kind) {
            case 0:
                Integer n = (Integer) newValue;
                if (n != null) {
                    if (!n.equals(this.last)) {
                        PageFragment pf = this.owner;
                        pf.refreshWordColors(pf.pageViewModel.getCurrentAya().getValue());
                        // last is updated after the refresh, so a repeated value, such as the same
                        // color posted twice, is skipped.
                        this.last = n;
                    }
                }
                break;
            default:
                Integer n2 = (Integer) newValue;
                if (n2 != null) {
                    if (!n2.equals(this.last)) {
                        PageFragment pf2 = this.owner;
                        pf2.refreshWordColors(pf2.pageViewModel.getCurrentAya().getValue());
                        this.last = n2;
                    }
                }
                break;
        }
    }
}
