/*
 * Holds one node of a subject tree: its id, parent id, name, verse count, child count and type
 * code. Two Subject objects are equal when both name and id match as strings.
 */
package ir.melsarex.noor.classes;

public class Subject {

	private String id;
	private String parentid;
	private String Name;
	private int ayecount;
	private int childcount;
	private int subjecttype;


	public Subject(String id, String parentid, String name, int ayecount, int childcount, int subjecttype) {
		this.id = id;
		this.parentid = parentid;
		Name = name;
		this.ayecount = ayecount;
		this.childcount = childcount;
		this.subjecttype = subjecttype;
	}

	public Subject() {

	}


	/**
	 * Uses getClass rather than instanceof, so an object of any other class, including a subclass,
	 * is never equal; Name and id of the other object must be non-null.
	 */
	public boolean equals(Object o){
		if(this == o) return true;
		if(o == null || o.getClass() != this.getClass()) return false;
		return ((Subject) o).Name.equals(this.Name) && ((Subject) o).id.equals(this.id);
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getAyecount() {
		return ayecount;
	}
	public void setAyecount(int ayecount) {
		this.ayecount = ayecount;
	}
	public int getChildcount() {
		return childcount;
	}
	public void setChildcount(int childcount) {
		this.childcount = childcount;
	}
	public int getSubjecttype() {
		return subjecttype;
	}
	public void setSubjecttype(int subjecttype) {
		this.subjecttype = subjecttype;
	}

}
