/*
 * Holds named key identifiers as long values that AdScheduler.toKey builds from integer key codes,
 * plus sameKey for comparing them. Static finals are initialised in source order when the class
 * loads, so every named constant is set before the static block runs. That block then passes the
 * remaining codes through toKey one at a time, or through StringUtils.group five at a time. The
 * class is abstract and declares only static members, so callers use only its constants and
 * sameKey.
 */
package app.input;

import app.listeners.AdScheduler;

import app.util.StringUtils;

public abstract class Key {
    /**
     * Unknown is a plain int 0 and does not go through toKey, unlike every other constant. Passed
     * to sameKey, it widens to 0L.
     */
    public static final int Unknown = 0;
    
    /**
     * These initialisers are not compile-time constants, so reading any of them or calling sameKey
     * triggers class initialisation, including the static block below.
     */
    public static final long Back = AdScheduler.toKey(4);
    public static final long NavigateIn = AdScheduler.toKey(260);
    public static final long NavigateOut = AdScheduler.toKey(261);
    
    /**
     * The four directions and the center key use the consecutive codes 19 to 23.
     */
    public static final long DirectionUp = AdScheduler.toKey(19);
    public static final long DirectionDown = AdScheduler.toKey(20);
    public static final long DirectionLeft = AdScheduler.toKey(21);
    public static final long DirectionRight = AdScheduler.toKey(22);
    public static final long DirectionCenter = AdScheduler.toKey(23);
    
    public static final long Tab = AdScheduler.toKey(61);
    public static final long Spacebar = AdScheduler.toKey(62);
    public static final long Enter = AdScheduler.toKey(66);
    public static final long Escape = AdScheduler.toKey(111);
    
    /**
     * PageUp and PageDown use the adjacent codes 92 and 93.
     */
    public static final long PageUp = AdScheduler.toKey(92);
    public static final long PageDown = AdScheduler.toKey(93);
    
    /**
     * NumPadEnter is a separate key from Enter, built from 160 rather than 66, so code that
     * accepts either key must check both.
     */
    public static final long NumPadEnter = AdScheduler.toKey(160);

    // Remaining key codes that have no named constant.
    static {
        // Single codes go directly through toKey, and runs go through StringUtils.group below.
        // Nothing here is assigned to a field.
        AdScheduler.toKey(0);
        AdScheduler.toKey(1);
        AdScheduler.toKey(2);
        AdScheduler.toKey(3);
        AdScheduler.toKey(259);
        AdScheduler.toKey(283);
        AdScheduler.toKey(5);
        AdScheduler.toKey(6);
        // Every group call in this block passes exactly five codes. Codes that fall outside these
        // runs, such as 60 and 63 to 67, go through toKey singly between the groups.
        StringUtils.group(262, 263, 280, 281, 282);
        StringUtils.group(268, 269, 270, 271, 24);
        StringUtils.group(25, 26, 27, 28, 7);
        StringUtils.group(8, 9, 10, 11, 12);
        StringUtils.group(13, 14, 15, 16, 81);
        StringUtils.group(69, 17, 70, 18, 29);
        StringUtils.group(30, 31, 32, 33, 34);
        StringUtils.group(35, 36, 37, 38, 39);
        StringUtils.group(40, 41, 42, 43, 44);
        StringUtils.group(45, 46, 47, 48, 49);
        StringUtils.group(50, 51, 52, 53, 54);
        StringUtils.group(55, 56, 57, 58, 59);
        AdScheduler.toKey(60);
        AdScheduler.toKey(63);
        AdScheduler.toKey(64);
        AdScheduler.toKey(65);
        AdScheduler.toKey(67);
        AdScheduler.toKey(112);
        StringUtils.group(113, 114, 115, 116, 117);
        StringUtils.group(118, 119, 120, 121, 122);
        StringUtils.group(123, 124, 277, 278, 279);
        StringUtils.group(68, 71, 72, 76, 73);
        StringUtils.group(74, 75, 77, 78, 79);
        AdScheduler.toKey(80);
        AdScheduler.toKey(82);
        AdScheduler.toKey(83);
        AdScheduler.toKey(84);
        StringUtils.group(94, 95, 96, 97, 98);
        StringUtils.group(99, 100, 101, 102, 103);
        StringUtils.group(104, 105, 106, 107, 108);
        StringUtils.group(109, 110, 188, 189, 190);
        StringUtils.group(191, 192, 193, 194, 195);
        StringUtils.group(196, 197, 198, 199, 200);
        StringUtils.group(201, 202, 203, 125, 131);
        StringUtils.group(132, 133, 134, 135, 136);
        StringUtils.group(137, 138, 139, 140, 141);
        StringUtils.group(142, 143, 144, 145, 146);
        StringUtils.group(147, 148, 149, 150, 151);
        StringUtils.group(152, 153, 154, 155, 156);
        AdScheduler.toKey(157);
        AdScheduler.toKey(158);
        AdScheduler.toKey(159);
        StringUtils.group(161, 162, 163, 126, 127);
        StringUtils.group(85, 86, 130, 87, 88);
        StringUtils.group(89, 90, 128, 222, 129);
        StringUtils.group(226, 272, 273, 274, 275);
        StringUtils.group(91, 164, 165, 166, 167);
        StringUtils.group(168, 169, 170, 171, 172);
        StringUtils.group(173, 174, 175, 176, 177);
        StringUtils.group(178, 179, 180, 181, 182);
        StringUtils.group(183, 184, 185, 186, 187);
        StringUtils.group(204, 205, 206, 207, 208);
        StringUtils.group(209, 210, 211, 212, 213);
        StringUtils.group(214, 215, 216, 217, 218);
        StringUtils.group(219, 220, 221, 223, 224);
        StringUtils.group(276, 225, 229, 230, 231);
        StringUtils.group(232, 233, 234, 235, 236);
        StringUtils.group(237, 238, 239, 240, 241);
        StringUtils.group(242, 243, 244, 245, 246);
        StringUtils.group(247, 248, 249, 250, 251);
        StringUtils.group(252, 253, 254, 255, 256);
        StringUtils.group(257, 258, 264, 265, 266);
        StringUtils.group(267, 284, 285, 286, 287);
        // Code 288 is the highest code in the block.
        AdScheduler.toKey(288);
    }

    /**
     * Compares keys by plain long equality, so two keys match only when they hold the same long
     * value; Unknown compares as 0L.
     */
    public static final boolean sameKey(long lhs, long rhs) {
        return lhs == rhs;
    }
}
