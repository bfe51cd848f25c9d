package afb.dao.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import afb.dao.config.AppConfig;
import afb.dao.entities.Category;
import afb.dao.entities.Product;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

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
	void getProductsByCategoryKeepsToTheCategory() {
		List<Product> products = dao.getProductsByCategory(2);
		assertEquals(List.of("Jazz classics", "Piano sonatas"), products.stream().map(Product::getName).toList());
		Product jazz = products.get(0);
		assertEquals(3, jazz.getId());
		assertEquals(1, jazz.getVersion());
		assertEquals(new BigDecimal("12.50"), jazz.getPrice());
		assertEquals("Ten jazz standards on one disc", jazz.getDescription());
		assertNotNull(jazz.getLastUpdate());
		assertEquals(2, jazz.getCategoryId());
	}

	@Test
	void getProductByIdFindsOneOrNull() {
		assertEquals("Chess set", dao.getProductById(5L).getName());
		assertNull(dao.getProductById(999L));
	}
}
