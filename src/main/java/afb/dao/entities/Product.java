/*
 * Holds one catalog product as ProductMapper reads it. Rows mapped by mapShortProduct alone, as in
 * order lines, fill id, version, name, price and categoryId and leave description and lastUpdate
 * null. The category is kept only as categoryId. JSON output needs a FilterProvider for
 * jsonFilterProduct.
 */
package afb.dao.entities;

import com.fasterxml.jackson.annotation.JsonFilter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A product of the catalog, read from PRODUCTS.
 */
@JsonFilter("jsonFilterProduct")
public class Product {
	private long id;
	private int version;
	private String name;
	private BigDecimal price;
	private String description;
	/**
	 * Filled from ResultSet.getTimestamp, so at runtime it may be a java.sql.Timestamp.
	 */
	private Date lastUpdate;
	private long categoryId;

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

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}
}
