/*
 * Maps pr_* columns to Product. mapRow reads the full product, and the static mapShortProduct
 * reads the subset that order-line queries also select, so OrderedProductMapper can share it.
 */
package afb.dao.service;

import afb.dao.entities.Product;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps the pr_* aliases of GET_PRODUCTS_BY_CATEGORY and GET_PRODUCT_BY_ID.
 */
public class ProductMapper implements RowMapper<Product> {
	@Override
	public Product mapRow(ResultSet rs, int rowNum) throws SQLException {
		Product product = mapShortProduct(rs);
		product.setDescription(rs.getString("pr_description"));
		// getTimestamp keeps time of day as well as date; a null column leaves lastUpdate null.
		product.setLastUpdate(rs.getTimestamp("pr_lastUpdate"));
		return product;
	}

	/**
	 * The pr_* aliases that GET_ORDER_DETAILS selects too.
	 */
	static Product mapShortProduct(ResultSet rs) throws SQLException {
		Product product = new Product();
		product.setId(rs.getLong("pr_id"));
		product.setVersion(rs.getInt("pr_version"));
		product.setName(rs.getString("pr_name"));
		// getBigDecimal keeps the column's scale, which the test relies on when it expects 12.50
		// and not 12.5.
		product.setPrice(rs.getBigDecimal("pr_price"));
		product.setCategoryId(rs.getLong("pr_categoryId"));
		return product;
	}
}
