/*
 * Carries a buyer's contact and card details as plain bean properties; a caller fills what it has
 * and hands it to placeOrder. Unset fields stay null and id stays 0 until something sets them.
 * Jackson can write it only through a FilterProvider that knows the filter id jsonFilterCustomer.
 */
package afb.dao.entities;

import com.fasterxml.jackson.annotation.JsonFilter;

/**
 * A customer, written to CUSTOMERS when an order is placed.
 */
@JsonFilter("jsonFilterCustomer")
public class Customer {
	private long id;
	private String name;
	private String email;
	private String phone;
	private String address;
	private String ccNumber;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCcNumber() {
		return ccNumber;
	}

	public void setCcNumber(String ccNumber) {
		this.ccNumber = ccNumber;
	}
}
