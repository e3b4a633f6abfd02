package app.quran.reader;

/**
 * Small click action picked by variant. Variants 0, 1 and 5 set false, 3 and 4 set an edit step,
 * and any value above 5 sets true.
 */
public final class StateSetter implements functions.ActionCallback {
    public final int variant;
    public final uistate.MutableState $state;

    public StateSetter(uistate.MutableState mutableState, int i) {
        this.variant = i;
        this.$state = mutableState;
    }

    @Override // functions.ActionCallback
    public final Object run() {
        switch (this.variant) {
            case 0:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 1:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 2:
                ((functions.ActionCallback) this.$state.getValue()).run();
                break;
            case 3:
                this.$state.setValue(EditStep.FORMAT);
                break;
            case 4:
                this.$state.setValue(EditStep.BACKGROUND);
                break;
            case 5:
                this.$state.setValue(Boolean.FALSE);
                break;
            default:
                this.$state.setValue(Boolean.TRUE);
                break;
        }
        return core.Unit.INSTANCE;
    }
}
