/*
 * Holds one record as plain mutable state: numeric ids and counters, a verse range given by first
 * and last ids plus a separate count, date strings and double averages, each read and written
 * through a matching getter and setter with no checks between them. Nothing links the fields, so
 * changing firstayeid or lastayeid leaves ayecount as it was. toString yields only the name, so a
 * list or adapter that prints this object shows that name, or the text "null" when none has been
 * set.
 */
package ir.melsarex.noor.classes;

public class Hefzhaclass {

	/**
	 * Kept as an int flag; its setter stores any value given.
	 */
	private int isAvgCalced;
	private int ID;
	private int type;
	/**
	 * ayecount is stored on its own and is never computed from firstayeid and lastayeid.
	 */
	private int ayecount, firstayeid, lastayeid;
	private double jabeavg;
	private String StartDate;
	private String LastDate;
	private String name;
	private int imagestate;
	private int audiostate;
	private String ShamsiDate;
	/**
	 * These three start at zero, and the other numeric fields default to 0 by Java rules as well,
	 * while every String field starts as null until its setter runs.
	 */
	private int MoroorComplete = 0;
	private int MinJabe = 0;
	private double TempAvg = 0;
    private String QariDownloadedList;
    private int CanMoroorCount;

	/**
	 * Returns name as stored, so a list display needs setName called first.
	 */
	public String toString() {
		return name;
	}

	public int getID() {
		return ID;
	}
	public void setID(int id) {
		ID = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;

	}
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	public int getIsAvgCalced() {
		return isAvgCalced;
	}

	public void setIsAvgCalced(int isAvgCalced) {
		this.isAvgCalced = isAvgCalced;
	}
	public double getJabeavg() {
		return jabeavg;
	}
	public void setJabeavg(double jabeavg) {
		this.jabeavg = jabeavg;
	}
	public int getAyecount() {
		return ayecount;
	}
	public void setAyecount(int ayecount) {
		this.ayecount = ayecount;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getLastDate() {
		return LastDate;
	}
	public void setLastDate(String lastDate) {
		LastDate = lastDate;
	}
	public int getImagestate() {
		return imagestate;
	}
	public void setImagestate(int imagestate) {
		this.imagestate = imagestate;
	}
	public int getAudiostate() {
		return audiostate;
	}
	public void setAudiostate(int audiostate) {
		this.audiostate = audiostate;
	}
	public String getShamsiDate() {
		return ShamsiDate;
	}
	public void setShamsiDate(String shamsiDate) {
		ShamsiDate = shamsiDate;
	}
	public int getMoroorComplete() {
		return MoroorComplete;
	}
	public void setMoroorComplete(int moroorComplete) {
		MoroorComplete = moroorComplete;
	}
	public int getMinJabe() {
		return MinJabe;
	}
	public void setMinJabe(int minJabe) {
		MinJabe = minJabe;
	}
	public double getTempAvg() {
		return TempAvg;
	}
	public void setTempAvg(double tempAvg) {
		TempAvg = tempAvg;
	}
	public String getQariDownloadedList() {
		return QariDownloadedList;
	}
	public void setQariDownloadedList(String qariDownloadedList) {
		QariDownloadedList = qariDownloadedList;
	}
	public int getLastayeid() {
		return lastayeid;
	}
	public void setLastayeid(int lastayeid) {
		this.lastayeid = lastayeid;
	}
	public int getFirstayeid() {
		return firstayeid;
	}
	public void setFirstayeid(int firstayeid) {
		this.firstayeid = firstayeid;
	}
	public int getCanMoroorCount() {
		return CanMoroorCount;
	}
	public void setCanMoroorCount(int canMoroorCount) {
		CanMoroorCount = canMoroorCount;
	}
}
