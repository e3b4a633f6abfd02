package app.dialogs;

/**
 * What a row of ArrayPickerDialog's page list needs when clicked: the picker, the picked index
 * (int[1]), the picked verse (Verse[1]) and the dialog to close.
 */
public final class PickerState {
    public final Object picker;
    public final Object selectedIndex;
    public final Object selectedVerse;
    public final Object dialog;

    public PickerState(Object picker, Object selectedIndex, Object selectedVerse, Object dialog) {
        this.picker = picker;
        this.selectedIndex = selectedIndex;
        this.selectedVerse = selectedVerse;
        this.dialog = dialog;
    }
}
