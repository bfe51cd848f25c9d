/*
 * Declares the data operations the services offer: reading categories, products and order lines by
 * id, placing an order from a customer and cart, and deleting all customers.
 */
package afb.dao.service;

import afb.dao.entities.Category;
import afb.dao.entities.Customer;
import afb.dao.entities.CustomerOrder;
import afb.dao.entities.OrderedProduct;
import afb.dao.entities.Product;
import afb.dao.entities.ShoppingCart;

import java.util.List;

public interface IDao {
	List<OrderedProduct> getOrderDetails(long orderId);
	
	CustomerOrder placeOrder(Customer customer, ShoppingCart cart);
	
	List<Category> getCategories();
	
	List<Product> getProductsByCategory(long categoryId);
	
	void clearCustomers();
	
	Product getProductById(Long productId);
}
