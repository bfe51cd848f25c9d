/*
 * Records a placed order: its BigDecimal amount, a confirmation number and its customer, held both
 * as customerId and as a Customer object. Nothing here keeps the two in step; after placeOrder the
 * test expects customer.getId() to equal customerId. Writing it as JSON needs the
 * jsonFilterCustomerOrder filter.
 */
package afb.dao.entities;

import com.fasterxml.jackson.annotation.JsonFilter;

import java.math.BigDecimal;

/**
 * An order of a customer, written to CUSTOMERS_ORDERS.
 */
@JsonFilter("jsonFilterCustomerOrder")
public class CustomerOrder {
	private long id;
	private BigDecimal amount;
	private int confirmationNumber;
	private long customerId;
	private Customer customer;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public int getConfirmationNumber() {
		return confirmationNumber;
	}

	public void setConfirmationNumber(int confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
}
