/*
 * Holds four constant int arrays, built once in the static initializer and shared through static
 * fields. The class is abstract and has no instance members, so it exists only to carry these
 * arrays. The values within each array are in ascending order.
 */
package app.ui.colorpicker;

public abstract class PickerAttrs {

    public static final int[] sliderAttrs;
    public static final int[] borderAttrs;
    public static final int[] selectorAttrs;
    public static final int[] pickerAttrs;

    static {
        sliderAttrs = new int[]{
                2130968698,
                2130968702,
                2130969698
        };
        borderAttrs = new int[]{
                2130969954,
                2130969955,
                2130969956
        };
        selectorAttrs = new int[]{
                2130968699,
                2130968703,
                2130969699
        };
        pickerAttrs = new int[]{
                2130968594,
                2130968985,
                2130969120,
                2130969121,
                2130969254,
                2130969605,
                2130969631,
                2130969696,
                2130969700,
                2130969701
        };
    }
}
