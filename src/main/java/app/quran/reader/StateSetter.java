/*
 * Acts as a no-argument callback over one Compose state, with the variant chosen at construction
 * deciding the write. Variants 0, 1 and 5 set false, any value outside 0 to 5 sets true, 3 and 4
 * select a settings section, and 2 runs the callback held in the state.
 */
package app.quran.reader;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateSetter implements Function0 {
    public final int variant;
    public final MutableState $state;

    public StateSetter(MutableState mutableState, int i) {
        this.variant = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 1:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 2:
                ((Function0) this.$state.getValue()).invoke();
                break;
            case 3:
                this.$state.setValue(SettingsSection.FORMAT);
                break;
            case 4:
                this.$state.setValue(SettingsSection.BACKGROUND);
                break;
            case 5:
                this.$state.setValue(Boolean.FALSE);
                break;
            default:
                this.$state.setValue(Boolean.TRUE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
