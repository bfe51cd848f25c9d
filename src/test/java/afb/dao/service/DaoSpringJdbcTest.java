/*
 * Boots one Spring context from AppConfig for the whole class and checks each IDao method against
 * the seeded rows. It covers category and product reads, placing an order with its lines, rollback
 * when a line fails, clearing customers, and the JSON shape each FilterProvider bean gives. All
 * tests share one database, so orders placed by one test remain for the others. Customer counts
 * are therefore compared before and after, except in the clear test, which expects zero.
 */
package afb.dao.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import afb.dao.config.AppConfig;
import afb.dao.entities.Category;
import afb.dao.entities.Customer;
import afb.dao.entities.CustomerOrder;
import afb.dao.entities.OrderedProduct;
import afb.dao.entities.Product;
import afb.dao.entities.ShoppingCart;
import afb.dao.entities.ShoppingCartItem;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.FilterProvider;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.transaction.CannotCreateTransactionException;

/**
 * Runs the DAO against the database loaded from schema.sql.
 */
public class DaoSpringJdbcTest {
	private static AnnotationConfigApplicationContext context;
	private static IDao dao;

	@BeforeAll
	static void start() {
		context = new AnnotationConfigApplicationContext(AppConfig.class);
		dao = context.getBean(IDao.class);
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	@Test
	void getCategoriesReadsTheCatalog() {
		List<Category> categories = dao.getCategories();
		assertEquals(3, categories.size());
		Category books = categories.get(0);
		assertEquals(1, books.getId());
		assertEquals(1, books.getVersion());
		assertEquals("Books", books.getName());
	}

	@Test
	void getCategoriesConnectsWithTheConfiguredPassword() {
		// A separate context keeps the wrong password away from the shared one. addFirst gives
		// this map precedence over other sources of afb.dao.password, and it is added before
		// register and refresh so configuration sees it.
		try (AnnotationConfigApplicationContext other = new AnnotationConfigApplicationContext()) {
			other.getEnvironment().getPropertySources()
					.addFirst(new MapPropertySource("settings", Map.of("afb.dao.password", "not-the-password")));
			other.register(AppConfig.class);
			other.refresh();
			// refresh must succeed with the bad password. The failure shows up only when
			// getCategories starts its transaction, as CannotCreateTransactionException.
			assertThrows(CannotCreateTransactionException.class, () -> other.getBean(IDao.class).getCategories());
		}
	}

	@Test
	void getProductsByCategoryKeepsToTheCategory() {
		List<Product> products = dao.getProductsByCategory(2);
		// The list is compared in order, so the query's ordering is part of what is checked.
		assertEquals(List.of("Jazz classics", "Piano sonatas"), products.stream().map(Product::getName).toList());
		Product jazz = products.get(0);
		assertEquals(3, jazz.getId());
		assertEquals(1, jazz.getVersion());
		// BigDecimal.equals compares scale too, so the price must come back as 12.50 exactly.
		assertEquals(new BigDecimal("12.50"), jazz.getPrice());
		assertEquals("Ten jazz standards on one disc", jazz.getDescription());
		assertNotNull(jazz.getLastUpdate());
		assertEquals(2, jazz.getCategoryId());
	}

	@Test
	void getProductByIdFindsOneOrNull() {
		assertEquals("Chess set", dao.getProductById(5L).getName());
		// An unknown id yields null, not an exception.
		assertNull(dao.getProductById(999L));
	}

	@Test
	void placeOrderWritesTheOrderAndItsLines() {
		ShoppingCart cart = new ShoppingCart();
		cart.getItems().add(new ShoppingCartItem(dao.getProductById(1L), 2));
		cart.getItems().add(new ShoppingCartItem(dao.getProductById(3L), 3));
		CustomerOrder order = dao.placeOrder(customer(), cart);
		// Scale matters here as well: the amount must equal 117.3 with scale 1, and 117.30 would
		// fail.
		assertEquals(new BigDecimal("117.3"), order.getAmount());
		assertEquals(order.getCustomer().getId(), order.getCustomerId());

		List<OrderedProduct> lines = dao.getOrderDetails(order.getId());
		assertEquals(2, lines.size());
		for(OrderedProduct line : lines) {
			assertEquals(order.getId(), line.getCustomerOrderId());
			// Lines may come back in any order, so each is matched by product id: quantity 2 for
			// product 1 and 3 for product 3.
			assertEquals(line.getProduct().getId() == 1 ? 2 : 3, line.getQuantity());
			assertEquals(line.getProduct().getId() == 1 ? "Java in practice" : "Jazz classics", line.getProduct().getName());
		}
	}

	@Test
	void placeOrderRollsBackOnAFailingLine() {
		// An id with no product row makes the order line fail. A price is set because getTotal
		// would throw on a null one.
		Product unknown = new Product();
		unknown.setId(999);
		unknown.setPrice(BigDecimal.ONE);
		ShoppingCart cart = new ShoppingCart();
		cart.getItems().add(new ShoppingCartItem(unknown, 1));
		int before = countCustomers();
		assertThrows(RuntimeException.class, () -> dao.placeOrder(customer(), cart));
		// An unchanged count shows that no customer row survives the failed order.
		assertEquals(before, countCustomers());
	}

	@Test
	void clearCustomersAlsoRemovesThoseWithOrders() {
		ShoppingCart cart = new ShoppingCart();
		cart.getItems().add(new ShoppingCartItem(dao.getProductById(5L), 1));
		// Placing an order first makes sure at least one customer with orders exists when
		// clearing.
		dao.placeOrder(customer(), cart);
		dao.clearCustomers();
		assertEquals(0, countCustomers());
	}

	@Test
	void filterProvidersShapeTheJsonViews() throws Exception {
		ShoppingCart cart = new ShoppingCart();
		cart.getItems().add(new ShoppingCartItem(dao.getProductById(5L), 1));
		CustomerOrder order = dao.placeOrder(customer(), cart);

		JsonNode product = json("filterShortProduct", dao.getProductById(5L));
		assertTrue(product.has("description") && product.has("lastUpdate"));
		JsonNode line = json("filterShortOrderedProduct", dao.getOrderDetails(order.getId()).get(0));
		// filterShortOrderedProduct drops the customerOrder link and strips description and
		// lastUpdate from the nested product.
		assertFalse(line.has("customerOrder"));
		assertFalse(line.get("product").has("description") || line.get("product").has("lastUpdate"));
		// The nested customer is written under filterCustomerOrder, and its name is the one set in
		// customer().
		assertEquals("Ada", json("filterCustomerOrder", order).get("customer").get("name").asText());
		JsonNode cartProduct = json("filterShoppingCart", cart).get("items").get(0).get("product");
		// filterShoppingCart cuts the product to exactly two fields, name and price.
		assertEquals(2, cartProduct.size());
		assertEquals("Chess set", cartProduct.get("name").asText());
		assertTrue(cartProduct.has("price"));
	}

	/**
	 * Writes the entity through the named FilterProvider bean and parses the text back into a
	 * tree, so tests check which fields exist instead of comparing strings.
	 */
	private static JsonNode json(String filterProvider, Object entity) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		return mapper.readTree(mapper.writer(context.getBean(filterProvider, FilterProvider.class)).writeValueAsString(entity));
	}

	private static Customer customer() {
		Customer customer = new Customer();
		customer.setName("Ada");
		customer.setEmail("ada@example.org");
		return customer;
	}

	private static int countCustomers() {
		// Counts through the JDBC template bean directly, so the check does not go through DAO
		// code.
		return context.getBean(NamedParameterJdbcTemplate.class)
				.queryForObject("SELECT COUNT(*) FROM CUSTOMERS", Map.of(), Integer.class);
	}
}
