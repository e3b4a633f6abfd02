/*
 * Carries one verse row: ids, sura and verse numbers, page, joz, state fields, dates and texts,
 * plus page glyph data as a map and a list of AyeInfo and a list of bounding RectFs. Instances
 * sort by Ayeid and print as their verse text. MakeFilePath and MakeUrl derive the local audio
 * folder and the download URL from Snumber and AyeNumber and store the results, so getFilePath and
 * getUrl return null until one of those builders or the matching setter has run.
 */
package ir.melsarex.noor.classes;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Ayeclass implements Comparable<Ayeclass> {

    private int ID, Ayeid, Snumber, Page, Joz, Ptype;
    private int NewJnumber = 0, Pid, Jid, AyeNumber, Ayecount, Wordcount;
    /**
     * NewState starts at 2 for the no-arg constructor; the full constructor overwrites it with its
     * argument.
     */
    private int NewState = 2;
    private String Aye, Sname, Ponvan, Pstartdate, Plastdate, AyeDarJabeDate;
    private int LastState;
    private int positionInPage;
    private String SubjectId, SubjectName, ParentId;
    private String fileOnStorage, filePath, url;
    /**
     * IsSelected defaults to true and HasMoroor to false.
     */
    private boolean IsSelected = true, HasMoroor = false;
    private int indexinlist;
    private String AyePers, OneRandomWord;
    private boolean canMoroor;
    private String NextDate;
    private String NextDateShamsi, AyeDarjabeShamsi;
    /**
     * Both start empty rather than null; the setters swap in the caller's own collections.
     */
    private Map<Integer, AyeInfo> ayeglyph = new HashMap<>();
    private List<AyeInfo> ayeInfoList = new ArrayList<>();
    /**
     * Starts true, so a verse counts as hidden in the page until setHiddenInPage(false) is called.
     */
    private boolean IsHiddenInPage = true;
    private ArrayList<RectF> RealBound = new ArrayList<>();
    private int NumberOfGlyphs = 0;


    /**
     * Copies the arguments into fields; HasMoroor becomes true for "1" or "true" in any letter
     * case, and false for null or any other text. Subject, file, url and glyph fields keep their
     * declared defaults.
     */
    public Ayeclass(int ID, int Ayeid, int Pid, int Jid, int Snumber, int AyeNumber, int Ayecount, int Wordcount, int Page, int Joz, int NewState, int LastState, int NewJnumber, String HasMoroor, int Ptype, String Aye, String Sname, String Stitle, String Ponvan, String Pstartdate, String Plastdate, String AyeDarjabeDate, String FileJaberi) {
        this.ID = ID;
        this.Ayeid = Ayeid;
        this.Pid = Pid;
        this.Jid = Jid;
        this.Snumber = Snumber;
        this.AyeNumber = AyeNumber;
        this.Ayecount = Ayecount;
        this.Wordcount = Wordcount;
        this.Page = Page;
        this.Joz = Joz;
        this.NewState = NewState;
        this.LastState = LastState;
        this.NewJnumber = NewJnumber;
        this.HasMoroor = "1".equals(HasMoroor) || Boolean.parseBoolean(HasMoroor);
        this.Ptype = Ptype;
        this.Aye = Aye;
        this.Sname = Sname;
        this.Ponvan = Ponvan;
        this.Pstartdate = Pstartdate;
        this.Plastdate = Plastdate;
        this.AyeDarJabeDate = AyeDarjabeDate;
    }

    /**
     * Leaves every field at its declared default, e.g. NewState 2, IsSelected true and
     * IsHiddenInPage true.
     */
    public Ayeclass() {

    }

    /**
     * Orders ascending by Ayeid alone: ids 5 and 9 give -4, so 5 sorts first, and two rows with
     * the same Ayeid compare as 0 whatever else differs.
     */
    @Override
    public int compareTo(Ayeclass o) {
        int anotherAyeId = o.getAyeid();
        return this.Ayeid - anotherAyeId;
    }


    /**
     * Returns the verse text, so string concatenation and any other toString use show Aye; a null
     * Aye gives null here.
     */
    @Override
    public String toString() {
        return Aye;
    }

    public ArrayList<RectF> getRealBound() {
        return RealBound;
    }

    public void setRealBound(ArrayList<RectF> realBound) {
        RealBound = realBound;
    }


    public boolean isHiddenInPage() {
        return IsHiddenInPage;
    }

    public void setHiddenInPage(boolean hiddenInPage) {
        IsHiddenInPage = hiddenInPage;
    }


    public Map<Integer, AyeInfo> getAyeglyph() {
        return ayeglyph;
    }

    public void setAyeglyph(Map<Integer, AyeInfo> ayeglyph) {
        this.ayeglyph = ayeglyph;
    }

    public int getPtype() {
        return Ptype;
    }

    public void setPtype(int ptype) {
        Ptype = ptype;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getAyeid() {
        return Ayeid;
    }

    public void setAyeid(int ayeid) {
        Ayeid = ayeid;
    }

    public int getPid() {
        return Pid;
    }

    public void setPid(int pid) {
        Pid = pid;
    }

    public int getJid() {
        return Jid;
    }

    public void setJid(int jid) {
        Jid = jid;
    }

    public int getSnumber() {
        return Snumber;
    }

    public void setSnumber(int snumber) {
        Snumber = snumber;
    }

    public int getAyeNumber() {
        return AyeNumber;
    }

    public void setAyeNumber(int ayeNumber) {
        AyeNumber = ayeNumber;
    }

    public int getAyecount() {
        return Ayecount;
    }

    public void setAyecount(int ayecount) {
        Ayecount = ayecount;
    }

    public int getWordcount() {
        return Wordcount;
    }

    public void setWordcount(int wordcount) {
        Wordcount = wordcount;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getJoz() {
        return Joz;
    }

    public void setJoz(int joz) {
        Joz = joz;
    }

    public String getAye() {
        return Aye;
    }

    public void setAye(String aye) {
        Aye = aye;
    }

    public String getSname() {
        return Sname;
    }

    public void setSname(String sname) {
        Sname = sname;
    }

    public String getPonvan() {
        return Ponvan;
    }

    public void setPonvan(String ponvan) {
        Ponvan = ponvan;
    }

    public String getPstartdate() {
        return Pstartdate;
    }

    public void setPstartdate(String pstartdate) {
        Pstartdate = pstartdate;
    }

    public String getPlastdate() {
        return Plastdate;
    }

    public void setPlastdate(String plastdate) {
        Plastdate = plastdate;
    }

    public String getAyeDarJabeDate() {
        return AyeDarJabeDate;
    }

    public void setAyeDarJabeDate(String ayeDarJabeDate) {
        AyeDarJabeDate = ayeDarJabeDate;
    }

    public int getNumberOfGlyphs() {
        return NumberOfGlyphs;
    }

    public void setNumberOfGlyphs(int numberOfGlyphs) {
        NumberOfGlyphs = numberOfGlyphs;
    }

    public int getPositionInPage() {
        return positionInPage;
    }

    public void setPositionInPage(int positionInPage) {
        this.positionInPage = positionInPage;
    }

    public String getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(String subjectId) {
        SubjectId = subjectId;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }

    public int getNewJnumber() {
        return NewJnumber;
    }

    public void setNewJnumber(int newJnumber) {
        NewJnumber = newJnumber;
    }

    public int getNewState() {
        return NewState;
    }

    public void setNewState(int newState) {
        NewState = newState;
    }

    public boolean isHasMoroor() {
        return HasMoroor;
    }

    public void setHasMoroor(boolean hasMoroor) {
        HasMoroor = hasMoroor;
    }

    public String getFileOnStorage() {
        return fileOnStorage;
    }

    public void setFileOnStorage(String fileOnStorage) {
        this.fileOnStorage = fileOnStorage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndexinlist() {
        return indexinlist;
    }

    public void setIndexinlist(int indexinlist) {
        this.indexinlist = indexinlist;
    }

    public String getAyePers() {
        return AyePers;
    }

    public void setAyePers(String ayePers) {
        AyePers = ayePers;
    }

    public String getOneRandomWord() {
        return OneRandomWord;
    }

    public void setOneRandomWord(String oneRandomWord) {
        OneRandomWord = oneRandomWord;
    }

    public boolean isCanMoroor() {
        return canMoroor;
    }

    public void setCanMoroor(boolean canMoroor) {
        this.canMoroor = canMoroor;
    }


    public String getNextDate() {
        return NextDate;
    }

    public void setNextDate(String nextDate) {
        NextDate = nextDate;
    }

    public String getNextDateShamsi() {
        return NextDateShamsi;
    }

    public void setNextDateShamsi(String nextDateShamsi) {
        NextDateShamsi = nextDateShamsi;
    }

    public String getAyeDarjabeShamsi() {
        return AyeDarjabeShamsi;
    }

    public void setAyeDarjabeShamsi(String darjabeshamsi) {
        this.AyeDarjabeShamsi = darjabeshamsi;
    }

    public List<AyeInfo> getAyeInfoList() {
        return ayeInfoList;
    }

    public void setAyeInfoList(List<AyeInfo> ayeInfoList) {
        this.ayeInfoList = ayeInfoList;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Builds VoicePath + "/HifzQuran/" + RequestFolder + "/" + Snumber + "/", stores it in
     * filePath and returns it; e.g. VoicePath "/data", RequestFolder "r" and Snumber 2 give
     * "/data/HifzQuran/r/2/". The trailing slash lets a file name be appended directly.
     */
    public String MakeFilePath(String RequestFolder, Context cntx, String VoicePath) {
        String mid;
        mid = RequestFolder + "/" + Snumber + "/";
        String path = "/HifzQuran/" +
                mid;
        this.filePath = VoicePath + path;

        return filePath;
    }


    public String MakeUrl(String reader) {
        // Locale.US keeps the digits ASCII whatever the device locale is; %03d pads to three
        // digits, so 2 becomes "002", while a value of 1000 or more would stay wider.
        String sura = String.format(Locale.US, "%03d", Snumber);
        String aye = String.format(Locale.US, "%03d", AyeNumber);
        this.url = getprefix() + reader + sura + aye + ".mp3";
        return url;
    }

    /**
     * Picks plain http below API level 21 and https from 21 on.
     */
    private String getprefix() {
        if (Build.VERSION.SDK_INT < 21) {
            return "http://";

        } else {
            return "https://";

        }
    }

}
