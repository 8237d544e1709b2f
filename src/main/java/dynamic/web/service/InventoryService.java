/*
 * One setter wires in the InventoryDAO, keeping it in a private field and passing it to
 * setBaseDAO.
 */
package dynamic.web.service;

import dynamic.web.dao.sample.InventoryDAO;

/**
 * Inventories (warehouses), through InventoryDAO.
 */
public class InventoryService extends BaseService {

	private InventoryDAO inventoryDAO;

	public void setInventoryDAO(InventoryDAO inventoryDAO) {
		this.inventoryDAO = inventoryDAO;
		setBaseDAO(inventoryDAO);
	}
}
