package app.callbacks;

import r2.a_2;
import w4.g_2;
import com.google.android.material.chip.Chip;

/**
 * Library internals R8 merged into MultiCheckedChangeListener: its default kind is material's Chip
 * checked-state forwarding to the ChipGroup's checkable group. Nothing in the app creates it; the
 * served library runs its own. Kept out of the build.
 */
final class MultiCheckedChangeListenerLibraryInternals {
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            default:
                // The handler in chip.t runs before the one in chip.s, and each step is skipped
                // when its field is null.
                Chip chip = (Chip) target;
                g_2 internalListener = chip.t;
                if (internalListener != null) {
                    a_2 group = (a_2) ((s0.O_2) internalListener).l;
                    // group.d() runs only when the add or remove call reports a change.
                    boolean changed = isChecked ? group.a(chip) : group.e(chip, group.b);
                    if (changed) {
                        group.d();
                    }
                }
                CompoundButton.OnCheckedChangeListener listener = chip.s;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                    return;
                }
                return;
        }
    }
}
