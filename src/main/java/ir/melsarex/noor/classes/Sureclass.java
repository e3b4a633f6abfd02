/*
 * Holds a sura entry with id, name, verse count, joz, page number and a selection flag that starts
 * false; toString returns the name for list display.
 */
package ir.melsarex.noor.classes;

public class Sureclass {

	private int ID;
	private String name;
	private int ayecount;
	private int joz;
	private int pageNumber;


	/**
	 * An instance method named main, not a program entry point; it sets name and ID together.
	 */
	public void main(String Name, int ID) {
		this.name = Name;
		this.ID = ID;
	}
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
	public boolean isSelected() {
		return IsSelected;
	}
	public void setSelected(boolean isSelected) {
		IsSelected = isSelected;
	}
	/**
	 * Declared after its accessors; field initializers still run at construction, so isSelected
	 * starts false.
	 */
	private boolean IsSelected=false;

	public int getAyecount() {
		return ayecount;
	}
	public void setAyecount(int ayecount) {
		this.ayecount = ayecount;
	}
	public int getJoz() {
		return joz;
	}
	public void setJoz(int joz) {
		this.joz = joz;
	}

	public void setPageNumber(int iPageNumber){
		this.pageNumber = iPageNumber;
	}
	public int getPageNumber(){
		return this.pageNumber;
	}

}
