/*
 * Carries one word entry with its position (snumber, ayenumber, wordno), ids, Arabic, Persian and
 * English texts and typing-key strings, plus view state used by quiz and display code. That view
 * state defaults to MeaningWordState.normal, ShowMeaningState.Show, not hidden, and an empty
 * similar list with cannotFindSimilar false. Setters store values without checks, and
 * getSimilarList returns the live list, so a caller that adds to it changes this object.
 */
package ir.melsarex.noor.classes;

import ir.melsarex.noor.quiz.Utils.MeaningWordState;

import java.util.ArrayList;
import java.util.List;

public class Meaning {

	private int id;
	private int snumber;
	private int ayenumber;
	private int wordno;
	private int arabicwordid;
	private int rootid;
	private String arabicword;
	private String persianword;
	private String persianwordLast;
	private String englishmeaning;
	private String sura;
	private String arabicwordLast;
	private String persianKForTyping;
	private String arabicKForTyping;
    /**
     * Starts as an empty list, so getSimilarList returns null only after setSimilarList is given
     * null.
     */
    private List<String> similarList = new ArrayList<String>();
    /**
     * Defaults to false and is set independently of the similar list.
     */
    private boolean cannotFindSimilar = false;



	
	/**
	 * Starts false, so a new word is shown until setHidden(true) is called.
	 */
	private boolean isHidden = false;


	/**
	 * Starts at normal, so a new word has a typing state before any quiz step sets one.
	 */
	private MeaningWordState typigState=MeaningWordState.normal;



	/**
	 * Starts at Show, the first of the four ShowMeaningState values.
	 */
	private ShowMeaningState showMeaningState=ShowMeaningState.Show;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSnumber() {
		return snumber;
	}
	public void setSnumber(int snumber) {
		this.snumber = snumber;
	}
	public int getAyenumber() {
		return ayenumber;
	}
	public void setAyenumber(int ayenumber) {
		this.ayenumber = ayenumber;
	}
	public int getWordno() {
		return wordno;
	}
	public void setWordno(int wordno) {
		this.wordno = wordno;
	}
	public int getArabicwordid() {
		return arabicwordid;
	}
	public void setArabicwordid(int arabicwordid) {
		this.arabicwordid = arabicwordid;
	}
	public int getRootid() {
		return rootid;
	}
	public void setRootid(int rootid) {
		this.rootid = rootid;
	}
	public String getArabicword() {
		return arabicword;
	}
	public void setArabicword(String arabicword) {
		this.arabicword = arabicword;
	}
	public String getPersianword() {
		return persianword;
	}
	public void setPersianword(String persianword) {
		this.persianword = persianword;
	}

	public String getEnglishmeaning() {
		return englishmeaning;
	}
	public void setEnglishmeaning(String englishmeaning) {
		this.englishmeaning = englishmeaning;
	}
	public boolean isHidden() {
		return isHidden;
	}
	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}
	public String getSura() {
		return sura;
	}
	public void setSura(String sura) {
		this.sura = sura;
	}
	public String getArabicwordLast() {
		return arabicwordLast;
	}

	public void setArabicwordLast(String arabicwordLast) {
		this.arabicwordLast = arabicwordLast;
	}

	public String getPersianKForTyping() {
		return persianKForTyping;
	}

	public void setPersianKForTyping(String persianKForTyping) {
		this.persianKForTyping = persianKForTyping;
	}

	public String getArabicKForTyping() {
		return arabicKForTyping;
	}

	public void setArabicKForTyping(String arabicKForTyping) {
		this.arabicKForTyping = arabicKForTyping;
	}

	public MeaningWordState getTypigState() {
		return typigState;
	}

	public void setTypigState(MeaningWordState typigState) {
		this.typigState = typigState;
	}

	public ShowMeaningState getShowMeaningState() {
		return showMeaningState;
	}

	public void setShowMeaningState(ShowMeaningState showMeaningState) {
		this.showMeaningState = showMeaningState;
	}

	public String getPersianwordLast() {
		return persianwordLast;
	}

	public void setPersianwordLast(String persianwordLast) {
		this.persianwordLast = persianwordLast;
	}

    public List<String> getSimilarList() {
        return similarList;
    }

    public void setSimilarList(List<String> similarList) {
        this.similarList = similarList;
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, so a list reference obtained
     * earlier from getSimilarList keeps its contents.
     */
    public void clearSimilarList() {
        this.similarList = new ArrayList<String>();
    }

    public boolean isCannotFindSimilar() {
        return cannotFindSimilar;
    }

    public void setCannotFindSimilar(boolean canntFindSimilar) {
        this.cannotFindSimilar = canntFindSimilar;
    }
}
