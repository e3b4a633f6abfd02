/*
 * One shared store, created lazily and replaced by reset, holds the columns of a telralor list
 * answer and the alias lists the adapters read. setData, update and the two type setters replace
 * columns and then call derive. derive points each alias at a column list and rebuilds the
 * singular and plural unit labels from telralorKolTypes. Reads after a setter see the new lists,
 * but assigning a public column field directly leaves its aliases on the old list until the next
 * setter runs. The class-screen lists are left alone by all of these methods.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * The telralor list last loaded by a khatm screen, held as parallel lists: index i of every list is
 * the same telralor. The list answers fill the fourteen columns through setData/update (or assign
 * them one by one); the adapters read them, some under the names of the columns they show.
 */
public final class SessionStore {
    /**
     * Null until the first getInstance call; reset swaps in a fresh store, and the class monitor
     * guards both methods.
     */
    private static SessionStore instance;

    // The fourteen columns of a list answer, in the order of setData/update.
    public List ids = new ArrayList();
    public List<String> titles = new ArrayList<>();
    public List types = new ArrayList();
    public List ranges = new ArrayList();
    public List descriptions = new ArrayList();
    public List telralorKolTypes = new ArrayList();
    public List telralorSoreTypes = new ArrayList();
    public List getAgainFlags = new ArrayList();
    public List startRanges = new ArrayList();
    public List endRanges = new ArrayList();
    public List admins = new ArrayList();
    public List userStatuses = new ArrayList();
    public List adminTypes = new ArrayList();
    public List states = new ArrayList();

    // Names under which the adapters read the columns above (filled by derive()).
    public List names = new ArrayList();
    public List sortKeys = new ArrayList();
    public List subtitles = new ArrayList();
    public List finishedFlags = new ArrayList();
    public List readCounts = new ArrayList();
    public List completedCounts = new ArrayList();
    public List unitNames = new ArrayList();
    public List unitNamesAlt = new ArrayList();
    public List unitSingular = new ArrayList();
    public List unitPlural = new ArrayList();
    public List maxCounts = new ArrayList();
    public List totalCounts = new ArrayList();
    public List rangeTypes = new ArrayList();
    public List unitTypes = new ArrayList();
    public List adminFlags = new ArrayList();
    public List adminItemFlags = new ArrayList();
    public List telralorAgainFlags = new ArrayList();
    public List telralorKolFlags = new ArrayList();
    public List telralorSoreFlags = new ArrayList();
    public List telralorStatuses = new ArrayList();
    public List values3 = new ArrayList();
    public List values4 = new ArrayList();
    public List values5 = new ArrayList();
    public List values6 = new ArrayList();
    public List values7 = new ArrayList();

    // Lists of the class screens that share this store (rows of a class list, and ranges picked).
    public List progress = new ArrayList();
    /**
     * setData, update and derive never touch these class-screen lists; only reset, by replacing
     * the whole store, clears them.
     */
    public List creators = new ArrayList();
    public List codes = new ArrayList();
    public List startDates = new ArrayList();
    public List endDates = new ArrayList();
    public List counts = new ArrayList();
    public List images = new ArrayList();
    public List statuses = new ArrayList();
    public List rangeStarts = new ArrayList();
    public List rangeEnds = new ArrayList();
    public Object selectedRanges;

    /**
     * Synchronized on the class, so two threads asking at once get the same store instead of each
     * creating one.
     */
    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    /**
     * Callers that kept a reference from an earlier getInstance keep reading the old store; only
     * later getInstance calls see the empty one.
     */
    public static synchronized void reset() {
        instance = new SessionStore();
    }

    /**
     * Both type setters rerun derive, so telralorKolFlags, values4 and the unit label lists follow
     * the new list, not the replaced one.
     */
    public void setTelralorKolTypes(List telralorKolTypes) {
        this.telralorKolTypes = telralorKolTypes;
        derive();
    }

    public void setTelralorSoreTypes(List telralorSoreTypes) {
        this.telralorSoreTypes = telralorSoreTypes;
        derive();
    }

    /**
     * The lists are stored by reference, not copied, so the caller's later changes to them show
     * through here and in every alias derive points at them. The columns are read as parallel, so
     * index i of each should describe the same telralor.
     */
    public void setData(List ids, List titles, List types, List ranges, List descriptions, List telralorKolTypes,
                        List telralorSoreTypes, List getAgainFlags, List startRanges, List endRanges, List admins,
                        List userStatuses, List adminTypes, List states) {
        this.ids = ids;
        this.titles = titles;
        this.types = types;
        this.ranges = ranges;
        this.descriptions = descriptions;
        this.telralorKolTypes = telralorKolTypes;
        this.telralorSoreTypes = telralorSoreTypes;
        this.getAgainFlags = getAgainFlags;
        this.startRanges = startRanges;
        this.endRanges = endRanges;
        this.admins = admins;
        this.userStatuses = userStatuses;
        this.adminTypes = adminTypes;
        this.states = states;
        derive();
    }

    public void update(List ids, List titles, List types, List ranges, List descriptions, List telralorKolTypes,
                       List telralorSoreTypes, List getAgainFlags, List startRanges, List endRanges, List admins,
                       List userStatuses, List adminTypes, List states) {
        setData(ids, titles, types, ranges, descriptions, telralorKolTypes, telralorSoreTypes, getAgainFlags,
                startRanges, endRanges, admins, userStatuses, adminTypes, states);
    }

    /** Unit of a telralor: a surah telralor counts recitations of its surah, a whole-Quran one parts of it. */
    public static String unitOf(int kolType, boolean plural) {
        // Kinds 1 to 5 each have their own singular and plural label; every other value, including
        // the 0 that derive uses for non-Integer entries, gets the default label.
        switch (kolType) {
            case 1:
                return plural ? "صفحات" : "صفحه";
            case 2:
                return plural ? "جزءها" : "جزء";
            case 3:
                return plural ? "حزب‌ها" : "حزب";
            case 4:
                return plural ? "سوره‌ها" : "سوره";
            case 5:
                return plural ? "آیات" : "آیه";
            default:
                return plural ? "مرتبه‌ها" : "مرتبه";
        }
    }

    /** Fills the adapters' names of the columns from the fourteen columns. */
    private void derive() {
        // Each alias is the same list object as its column, not a copy, so adding to titles also
        // shows in names. Before the first derive the aliases are separate empty lists of their
        // own.
        names = titles;
        sortKeys = ids;
        rangeTypes = ids;
        subtitles = descriptions;
        maxCounts = ranges;
        totalCounts = ranges;
        unitTypes = types;
        finishedFlags = states;
        telralorStatuses = states;
        readCounts = startRanges;
        completedCounts = endRanges;
        adminFlags = admins;
        adminItemFlags = adminTypes;
        telralorAgainFlags = getAgainFlags;
        telralorKolFlags = telralorKolTypes;
        telralorSoreFlags = telralorSoreTypes;
        values3 = states;
        values4 = telralorKolTypes;
        values5 = telralorSoreTypes;
        values6 = admins;
        values7 = adminTypes;
        // The unit lists are rebuilt from scratch on every derive, one singular and one plural
        // entry per kolType, so they match telralorKolTypes in length. Example: [2, null] gives
        // unitOf(2, …) for the first entry and the default label for the second, since null is not
        // an Integer.
        unitNames = new ArrayList();
        unitNamesAlt = new ArrayList();
        for (Object kolType : telralorKolTypes) {
            int kind = kolType instanceof Integer ? (Integer) kolType : 0;
            unitNames.add(unitOf(kind, false));
            unitNamesAlt.add(unitOf(kind, true));
        }
        // The singular and plural fields alias the two lists just built, so they are replaced
        // together on the next derive.
        unitSingular = unitNames;
        unitPlural = unitNamesAlt;
    }
}
