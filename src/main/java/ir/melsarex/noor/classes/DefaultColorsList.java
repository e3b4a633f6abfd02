/*
 * Supplies two parallel lists of 15 highlight color strings: opaque "#RRGGBB" values, and the same
 * colors in the same order in "#AARRGGBB" form with a "40" alpha byte, so index i names one color
 * in both lists.
 */
package ir.melsarex.noor.classes;

import java.util.ArrayList;

public class DefaultColorsList {

    public static ArrayList<String> GetHighLightColors() {

        // Each call builds a new list, so a caller may change it without affecting later calls.
        ArrayList<String> colorlist = new ArrayList<>();

        colorlist.add("#daf7a6");
        colorlist.add("#c8c8fa");
        colorlist.add("#6AD0CA");
        colorlist.add("#6BD59A");
        colorlist.add("#DFCA45");
        colorlist.add("#f7ff00");
        colorlist.add("#e3e852");
        colorlist.add("#fbc4c7");
        colorlist.add("#efc1eb");
        colorlist.add("#e0e0e0");
        colorlist.add("#c9c9c9");
        colorlist.add("#ffd500");
        colorlist.add("#99ff99");
        colorlist.add("#00ffff");
        colorlist.add("#ff6aa9");

        return colorlist;
    }


    public static ArrayList<String> TransparentGetHighLightColors() {

        ArrayList<String> colorlist = new ArrayList<>();

        // An alpha of 0x40 is 64 of 255, about a quarter of full opacity; this order must stay
        // matched to GetHighLightColors.
        colorlist.add("#40DAF7A6");
        colorlist.add("#40C8C8FA");
        colorlist.add("#406AD0CA");
        colorlist.add("#406BD59A");
        colorlist.add("#40DFCA45");
        colorlist.add("#40f7ff00");
        colorlist.add("#40e3e852");
        colorlist.add("#40fbc4c7");
        colorlist.add("#40efc1eb");
        colorlist.add("#40e0e0e0");
        colorlist.add("#40c9c9c9");
        colorlist.add("#40ffd500");
        colorlist.add("#4099ff99");
        colorlist.add("#4000ffff");
        colorlist.add("#40ff6aa9");

        return colorlist;
    }


}
