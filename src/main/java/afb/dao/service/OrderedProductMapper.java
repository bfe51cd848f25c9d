/*
 * Builds one order line per row: its own op_* columns plus a product read by
 * ProductMapper.mapShortProduct from the same row. Only customerOrderId is read for the order, and
 * the CustomerOrder object stays null.
 */
package afb.dao.service;

import afb.dao.entities.OrderedProduct;
import afb.dao.entities.Product;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps the op_* and pr_* aliases of GET_ORDER_DETAILS: an order line with its product.
 */
public class OrderedProductMapper implements RowMapper<OrderedProduct> {
	@Override
	public OrderedProduct mapRow(ResultSet rs, int rowNum) throws SQLException {
		OrderedProduct orderedProduct = new OrderedProduct();
		orderedProduct.setId(rs.getLong("op_id"));
		orderedProduct.setVersion(rs.getInt("op_version"));
		orderedProduct.setQuantity(rs.getInt("op_quantity"));
		orderedProduct.setCustomerOrderId(rs.getLong("op_customerOrderId"));
		// Reusing mapShortProduct keeps the pr_* column reading in one place; productId is then
		// taken from it so the two cannot differ.
		Product product = ProductMapper.mapShortProduct(rs);
		orderedProduct.setProduct(product);
		orderedProduct.setProductId(product.getId());
		return orderedProduct;
	}
}
