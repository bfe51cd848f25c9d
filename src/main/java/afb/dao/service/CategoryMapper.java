/*
 * Turns each query row into a new Category by reading the cat_id, cat_version and cat_name columns
 * by label; a query without these aliases fails with SQLException.
 */
package afb.dao.service;

import afb.dao.entities.Category;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps the cat_* aliases of GET_CATEGORIES.
 */
public class CategoryMapper implements RowMapper<Category> {
	@Override
	public Category mapRow(ResultSet rs, int rowNum) throws SQLException {
		Category category = new Category();
		category.setId(rs.getLong("cat_id"));
		category.setVersion(rs.getInt("cat_version"));
		category.setName(rs.getString("cat_name"));
		return category;
	}
}
