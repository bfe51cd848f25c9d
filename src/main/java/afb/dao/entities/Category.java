/*
 * Holds one category row as CategoryMapper fills it from the cat_id, cat_version and cat_name
 * columns; all three are plain bean properties with no checks.
 */
package afb.dao.entities;

/**
 * A product category, read from CATEGORIES.
 */
public class Category {
	private long id;
	private int version;
	private String name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
