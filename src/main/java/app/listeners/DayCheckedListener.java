/*
 * Relays a weekday checkbox toggle to TenDaysFragment.saveDayState using the slot fixed at
 * construction, so each of the seven boxes updates its own entry of the days list and the stored
 * selection.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class DayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final TenDaysFragment owner;
    private final int index;

    public DayCheckedListener(TenDaysFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Indices 0 to 5 pass themselves through, while any other value, such as 6 or 9, falls
        // through to slot 6.
        switch(index) {
            case 0:
                owner.saveDayState(0, isChecked);
                return;
            case 1:
                owner.saveDayState(1, isChecked);
                return;
            case 2:
                owner.saveDayState(2, isChecked);
                return;
            case 3:
                owner.saveDayState(3, isChecked);
                return;
            case 4:
                owner.saveDayState(4, isChecked);
                return;
            case 5:
                owner.saveDayState(5, isChecked);
                return;
        }
        owner.saveDayState(6, isChecked);
        return;
    }
}
