/*
 * Starts a Spring context from AppConfig, takes the IDao bean and runs a short session: it prints
 * every category and the products of category 1. It puts the first two of those products in a cart
 * and places the order for a new customer. It then prints the order's lines as indented JSON. The
 * try block closes the context whether main returns or throws.
 */
package afb.dao.example;

import afb.dao.config.AppConfig;
import afb.dao.entities.Category;
import afb.dao.entities.Customer;
import afb.dao.entities.CustomerOrder;
import afb.dao.entities.Product;
import afb.dao.entities.ShoppingCart;
import afb.dao.entities.ShoppingCartItem;
import afb.dao.service.IDao;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.FilterProvider;

import java.util.List;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Example of a caller, against the database of the README's setup: lists the catalog, places an
 * order of two products and prints its lines as JSON.
 */
public class ShopExample {
	public static void main(String[] args) throws Exception {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(AppConfig.class)) {
			IDao dao = context.getBean(IDao.class);
			for(Category category : dao.getCategories()) {
				System.out.println("Category " + category.getId() + ": " + category.getName());
			}
			// The cart lines below index this list, so category 1 needs at least two products or
			// get(1) throws IndexOutOfBoundsException.
			List<Product> products = dao.getProductsByCategory(1);
			for(Product product : products) {
				System.out.println("  " + product.getName() + ", " + product.getPrice());
			}

			ShoppingCart cart = new ShoppingCart();
			cart.getItems().add(new ShoppingCartItem(products.get(0), 1));
			cart.getItems().add(new ShoppingCartItem(products.get(1), 2));
			// Only name and email are set; the other customer fields reach placeOrder as null.
			Customer customer = new Customer();
			customer.setName("Jean Martin");
			customer.setEmail("jean.martin@example.org");
			CustomerOrder order = dao.placeOrder(customer, cart);
			System.out.println("Order " + order.getId() + ", amount " + order.getAmount()
					+ ", confirmation " + order.getConfirmationNumber());

			// Product, Customer and the order classes carry @JsonFilter, so Jackson fails without
			// a FilterProvider; this bean supplies one.
			FilterProvider filter = context.getBean("filterShortOrderedProduct", FilterProvider.class);
			System.out.println(new ObjectMapper().writer(filter).withDefaultPrettyPrinter()
					.writeValueAsString(dao.getOrderDetails(order.getId())));
		}
	}
}
