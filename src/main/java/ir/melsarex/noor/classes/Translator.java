/*
 * Describes one translation source by id, table name, display name and language.
 */
package ir.melsarex.noor.classes;

public class Translator {
	
	private int id;
	private String TableName;
	private String Name;
	private String Language;

	/**
	 * Equal only when ids match and names match; the other object's Name must be non-null.
	 */
	public boolean equals(Object o){
		if(this == o) return true;
		if(o == null || o.getClass() != this.getClass()) return false;
		return ((Translator) o).Name.equals(this.Name) && ((Translator) o).id==this.id;
	}
	
	public Translator(int id, String tablename, String name, String language) {
		super();
		this.id = id;
		TableName = tablename;
		Name = name;
		Language = language;
	}
	public Translator() {

	}
	public String getLanguage() {
		return Language;
	}
	public void setLanguage(String language) {
		Language = language;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTableName() {
		return TableName;
	}
	public void setTableName(String tableauther) {
		this.TableName = tableauther;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
	/**
	 * Hashes on id alone, which agrees with equals because equal objects share an id; objects with
	 * the same id but different names share a hash yet are not equal.
	 */
	@Override
	public int hashCode() {
		return this.id;
	}
	
	
}
