package afb.dao.entities;

import com.fasterxml.jackson.annotation.JsonFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The items a customer orders; a caller adds them to getItems().
 */
@JsonFilter("jsonFilterShoppingCart")
public class ShoppingCart {
	private List<ShoppingCartItem> items = new ArrayList<ShoppingCartItem>();

	public List<ShoppingCartItem> getItems() {
		return items;
	}

	public void setItems(List<ShoppingCartItem> items) {
		this.items = items;
	}

	/**
	 * Sum of price times quantity over the items.
	 */
	public double getTotal() {
		BigDecimal total = BigDecimal.ZERO;
		for(ShoppingCartItem item : items) {
			total = total.add(item.getProduct().getPrice().multiply(BigDecimal.valueOf(item.getQuantity())));
		}
		return total.doubleValue();
	}
}
