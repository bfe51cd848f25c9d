/*
 * Sets up MySQL access for the service layer through one pooled DataSource, which the transaction
 * manager, the NamedParameterJdbcTemplate and the three SimpleJdbcInsert beans all share. Login
 * settings come from the Spring Environment; the URL and driver are fixed. The named
 * FilterProvider beans trim Jackson output per view. The SQL constants use named parameters that
 * the template binds at call time.
 */
package afb.dao.config;

import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@ComponentScan("afb.dao.service")
@EnableTransactionManagement
public class AppConfig {	
	public static final String URL = "jdbc:mysql://localhost:3306/e-magasin-ef";	
	/**
	 * USER and PASSWD are only defaults: the settings afb.dao.user and afb.dao.password (system
	 * properties, or the environment variables AFB_DAO_USER and AFB_DAO_PASSWORD) replace them.
	 */
	public static final String USER = "root";
	public static final String PASSWD = "";
	public static final String DRIVER_CLASSNAME = "com.mysql.jdbc.Driver";
	
	@Bean
	public DataSource dataSource(Environment environment) {
		DataSource dataSource = new DataSource();
		dataSource.setDriverClassName(DRIVER_CLASSNAME);
		// getProperty returns the fallback constant only when the setting is absent, so an empty
		// but defined setting still replaces it.
		dataSource.setUsername(environment.getProperty("afb.dao.user", USER));
		dataSource.setPassword(environment.getProperty("afb.dao.password", PASSWD));
		dataSource.setUrl(URL);
		// The pool opens a single connection when it starts instead of the library's larger
		// default.
		dataSource.setInitialSize(1);
		return dataSource;
	}
	
	@Bean
	public PlatformTransactionManager transactionManager(DataSource dataSource) {
		// Because this manager wraps the same DataSource bean as the template and the inserts,
		// transactional service methods run their JDBC calls on one bound connection and commit or
		// roll back together.
		return new DataSourceTransactionManager(dataSource);		
	}
	
	@Bean
	public NamedParameterJdbcTemplate namedParameterJdbcTemplate(DataSource dataSource) {
		return new NamedParameterJdbcTemplate(dataSource);
	}
	
	
	/*********** Préparation des {@link FilterProvider} ************/
	// Pour éviter la récursion infinie dans la génération du JSON
	@Bean(name="filterShortProduct")
	FilterProvider filterShortProduct() {
		return new SimpleFilterProvider()
			.addFilter("jsonFilterProduct",
			           	SimpleBeanPropertyFilter
			           		.serializeAllExcept("category"));
	}
	
	@Bean(name="filterShortOrderedProduct")
	FilterProvider filterShortOrderedProduct() {
		// Drops the customerOrder back-reference from each ordered product, and cuts each nested
		// product down to exclude category, description and lastUpdate.
		return new SimpleFilterProvider()
			.addFilter("jsonFilterOrderedProduct",
			           	SimpleBeanPropertyFilter
			           		.serializeAllExcept("customerOrder"))
			.addFilter("jsonFilterProduct",
					   SimpleBeanPropertyFilter
					   		.serializeAllExcept("category", "description", "lastUpdate"));
	}
	
	@Bean(name="filterCustomerOrder")
	FilterProvider filterCustomerOrder() {
		// Hides version and dateCreated on the order and version on its customer.
		return new SimpleFilterProvider()
			.addFilter("jsonFilterCustomerOrder",
					   SimpleBeanPropertyFilter
					   		.serializeAllExcept("version", "dateCreated"))
			.addFilter("jsonFilterCustomer",
					   SimpleBeanPropertyFilter
					   		.serializeAllExcept("version")); 
	}
	
	@Bean(name="filterShoppingCart")
	FilterProvider filterShoppingCart() {
		// serializeAllExcept() with no names keeps every cart property; the entry exists so the
		// cart's filter id resolves, while products are whitelisted to name and price only.
		return new SimpleFilterProvider()
			.addFilter("jsonFilterShoppingCart",
					   SimpleBeanPropertyFilter
					   		.serializeAllExcept())
			.addFilter("jsonFilterProduct",
					   SimpleBeanPropertyFilter
					   		.filterOutAllExcept("name", "price"));
	}
	
	
	/******* Instance de SimpleJdbcInsert **********/
	@Bean(name="simpleJdbcInsertOrderedProduct")
	public SimpleJdbcInsert simpleJdbcInsertOrderedProduct(DataSource dataSource) {
		// Only the listed columns go into the INSERT and ID is read back as the generated key, so
		// callers must supply parameters named after these three columns.
		return new SimpleJdbcInsert(dataSource)
			   .withTableName("ORDERED_PRODUCTS")
			   .usingGeneratedKeyColumns("ID")
			   .usingColumns("PRODUCT_ID", "QUANTITY", "CUSTOMER_ORDER_ID");
	}
	
	@Bean(name="simpleJdbcInsertCustomerOrder")
	public SimpleJdbcInsert simpleJdbcInsertCustomerOrder(DataSource dataSource) {
		return new SimpleJdbcInsert(dataSource)
				.withTableName("CUSTOMERS_ORDERS")
				.usingGeneratedKeyColumns("ID")
				.usingColumns("AMOUNT", "CONFIRMATION_NUMBER", "CUSTOMER_ID");
		
	}
	
	@Bean(name="simpleJdbcInsertCustomer")
	public SimpleJdbcInsert simpleJdbcInsertCustomer(DataSource dataSource) {
		return new SimpleJdbcInsert(dataSource)
				.withTableName("CUSTOMERS")
				.usingGeneratedKeyColumns("ID")
				.usingColumns("NAME", "EMAIL", "PHONE", "ADDRESS", "CC_NUMBER");		
	}

	/**
	 * Column aliases carry op_ or pr_ prefixes so one row mapper can tell the ordered-product
	 * fields from the joined product fields.
	 */
	public static final String GET_ORDER_DETAILS =
		    "select OP.ID as op_id, OP.VERSIONING as op_version, OP.QUANTITY as op_quantity, OP.CUSTOMER_ORDER_ID as op_customerOrderId,"
			+ " PR.ID as pr_id, PR.VERSIONING as pr_version,PR.NAME as pr_name, PR.PRICE as pr_price, PR.CATEGORY_ID as pr_categoryId"
			+ " FROM ORDERED_PRODUCTS as op, PRODUCTS as pr"
			+ " WHERE op.PRODUCT_ID=pr.ID AND OP.CUSTOMER_ORDER_ID=:orderId";
	// on a utilisé :orderId pour éviter les injections SQL
	
	public static final String GET_PRODUCTS_BY_CATEGORY =
			"SELECT PR.ID as pr_id, PR.VERSIONING as pr_version, PR.NAME as pr_name, PR.PRICE as pr_price, "
			+ "PR.DESCRIPTION as pr_description, PR.LAST_UPDATE as pr_lastUpdate, PR.CATEGORY_ID as pr_categoryId "
			+ "FROM PRODUCTS as PR"
			+ " WHERE PR.CATEGORY_ID=:categoryId";
	
	public static final String GET_CATEGORIES =
			"SELECT CAT.ID as cat_id, CAT.VERSIONING as cat_version, CAT.NAME as cat_name"
			+ " FROM CATEGORIES CAT";
	
	/**
	 * Has no WHERE clause, so it removes every customer row.
	 */
	public static final String CLEAR_CUSTOMERS =
			"DELETE FROM CUSTOMERS";
	
	/**
	 * Selects the same aliased columns as the by-category query, so both queries can share one
	 * product row mapping.
	 */
	public static final String GET_PRODUCT_BY_ID =
			"SELECT PR.ID as pr_id, PR.VERSIONING as pr_version, PR.NAME as pr_name, PR.PRICE as pr_price, "
			+ "PR.DESCRIPTION as pr_description, PR.LAST_UPDATE as pr_lastUpdate, PR.CATEGORY_ID as pr_categoryId "
			+ "FROM PRODUCTS as PR"
			+ " WHERE PR.ID=:productId";
}
