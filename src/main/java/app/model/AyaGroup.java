package app.model;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The verses of one mushaf page (surah holds the page number, sa) with the databases that draw it.
 * cache keeps the page's word rows by line once PageAdapter has built them; pageCount is the
 * largest positioninpage of the page.
 */
public final class AyaGroup {
    public int surah;
    public int pageCount;
    public ArrayList<Verse> verses = new ArrayList<>();
    public ArrayList juzList = new ArrayList();
    public ArrayList hizbList = new ArrayList();
    public HashMap cache = new HashMap();
    public AppDatabaseHelper appDatabase;
    public HefzDatabaseHelper hefzDatabase;
    public TranslationDatabase translationDatabase;
}
