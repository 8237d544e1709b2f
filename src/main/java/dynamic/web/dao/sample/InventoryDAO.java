/*
 * Singleton DAO bound to the "inventory" namespace. It relies entirely on BaseDAO for its queries.
 */
package dynamic.web.dao.sample;

import dynamic.web.dao.BaseDAO;

public class InventoryDAO extends BaseDAO {
	private static InventoryDAO instance = new InventoryDAO();

	public static InventoryDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "inventory";
	}
}
