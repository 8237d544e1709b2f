/*
 * Setting the StockDAO stores it here and passes the same instance to setBaseDAO.
 */
package dynamic.web.service;

import dynamic.web.dao.sample.StockDAO;

/**
 * Stock per material, through StockDAO.
 */
public class StockService extends BaseService {

	private StockDAO stockDAO;

	public void setStockDAO(StockDAO stockDAO) {
		this.stockDAO = stockDAO;
		setBaseDAO(stockDAO);
	}
}
