/*
 * Groups a list of Ayeclass items under a numbered, titled entry with a parent id and counters.
 * The no-argument constructor starts with an empty list, while the full constructor keeps the
 * caller's list reference, so later additions through AddAyeToJabe or setADDAyeInJabe change that
 * same list. CanmoroorList starts null and is set only by its setter, and JCanMoroorCount can be
 * set directly or raised by one per increaseJCanMoroor call.
 */
package ir.melsarex.noor.classes;

import java.util.ArrayList;

public class JabehaClass {
	private int Id;
	private int JNumber;
	private String Onvan;
	private ArrayList<Ayeclass> AyeInJabe;
	private int Pid;
	private int Jcount;
	private int JCanMoroorCount;
	private int Jdays;
	private ArrayList<Ayeclass> CanmoroorList;
	/**
	 * Both start at zero and change only through their setters.
	 */
	private int temprevpage = 0;
	private int tempindexpage = 0;


	public JabehaClass() {
		AyeInJabe = new ArrayList<Ayeclass>();
	}

	public int getId() {
		return Id;
	}

	public JabehaClass(int id, int jNumber, String onvan, ArrayList<Ayeclass> ayeInJabe, int pid, int jcount) {
		super();
		Id = id;
		JNumber = jNumber;
		Onvan = onvan;
		// Keeps the passed reference; if it is null, the add methods throw NullPointerException.
		AyeInJabe = ayeInJabe;
		Pid = pid;
		Jcount = jcount;

	}

	public String toString() {
		return Onvan;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getJNumber() {
		return JNumber;
	}

	public void setJNumber(int jNumber) {
		JNumber = jNumber;
	}

	public String getOnvan() {
		return Onvan;
	}

	public void setOnvan(String onvan) {
		Onvan = onvan;
	}

	public ArrayList<Ayeclass> getAyeInJabe() {
		return AyeInJabe;
	}

	public void setAyeInJabe(ArrayList<Ayeclass> ayeInJabe) {
		AyeInJabe = ayeInJabe;
	}

	/**
	 * Appends every element of the given list to the current one rather than replacing it; a null
	 * argument throws.
	 */
	public void setADDAyeInJabe(ArrayList<Ayeclass> ayeInJabe) {
		AyeInJabe.addAll(ayeInJabe);
	}

    public void AddAyeToJabe(Ayeclass ayeInJabe) {
        AyeInJabe.add(ayeInJabe);
    }

	public int getPid() {
		return Pid;
	}

	public void setPid(int pid) {
		Pid = pid;
	}

	public int getJcount() {
		return Jcount;
	}

	public void setJcount(int jcount) {
		Jcount = jcount;
	}

	/**
	 * Declared among the methods; starts false until setSelected runs.
	 */
	private boolean IsSelected = false;

	public boolean isSelected() {
		return IsSelected;
	}

	public void setSelected(boolean isSelected) {
		IsSelected = isSelected;
	}

	public int getJCanMoroorCount() {
		return JCanMoroorCount;
	}

	public void setJCanMoroorCount(int jCanMoroorCount) {
		JCanMoroorCount = jCanMoroorCount;
	}
    public void increaseJCanMoroor() {
        JCanMoroorCount++;
    }

	public int getJdays() {
		return Jdays;
	}

	public void setJdays(int jdays) {
		Jdays = jdays;
	}

	public ArrayList<Ayeclass> getCanmoroorList() {
		return CanmoroorList;
	}

	public void setCanmoroorList(ArrayList<Ayeclass> canmoroorList) {
		CanmoroorList = canmoroorList;
	}

	public int getTemprevpage() {
		return temprevpage;
	}

	public void setTemprevpage(int temprevpage) {
		this.temprevpage = temprevpage;
	}

	public int getTempindexpage() {
		return tempindexpage;
	}

	public void setTempindexpage(int tempindexpage) {
		this.tempindexpage = tempindexpage;
	}




}
