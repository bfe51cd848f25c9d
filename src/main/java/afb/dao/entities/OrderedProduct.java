/*
 * Represents one order line: a quantity of one product within one customer order, each link kept
 * as an id and as an object. OrderedProductMapper sets productId from the mapped product's id, so
 * those two agree, and the JSON goes through the jsonFilterOrderedProduct filter.
 */
package afb.dao.entities;

import com.fasterxml.jackson.annotation.JsonFilter;

/**
 * One line of an order, in ORDERED_PRODUCTS: a product and its quantity.
 */
@JsonFilter("jsonFilterOrderedProduct")
public class OrderedProduct {
	private long id;
	private int version;
	private int quantity;
	private long customerOrderId;
	/**
	 * OrderedProductMapper never sets this, so lines read back from the database carry only
	 * customerOrderId and leave this null.
	 */
	private CustomerOrder customerOrder;
	private long productId;
	private Product product;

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

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public long getCustomerOrderId() {
		return customerOrderId;
	}

	public void setCustomerOrderId(long customerOrderId) {
		this.customerOrderId = customerOrderId;
	}

	public CustomerOrder getCustomerOrder() {
		return customerOrder;
	}

	public void setCustomerOrder(CustomerOrder customerOrder) {
		this.customerOrder = customerOrder;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
