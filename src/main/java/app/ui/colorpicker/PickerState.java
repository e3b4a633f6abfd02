/*
 * Plain mutable holder for an int and a String, defaulting to zero and null.
 */
package app.ui.colorpicker;

public final class PickerState {
    public int selectedColor;
    public String selectedTag;
}
