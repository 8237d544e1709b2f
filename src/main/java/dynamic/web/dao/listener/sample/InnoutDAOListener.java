/*
 * Keeps each material's stock row in step with its in/out records. afterInsert adds the record's
 * signed quantity to the stock found by material id, creating a stock row when the lookup returns
 * null, then writes the stock id back onto the record. beforeUpdate applies only the change in
 * quantity, and beforeDelete reverses the record's whole quantity. Type "I" raises stock; every
 * other type lowers it.
 */
package dynamic.web.dao.listener.sample;

import dynamic.util.DAOListenerAdapter;
import dynamic.web.dao.DAException;
import dynamic.web.dao.sample.InnoutDAO;
import dynamic.web.dao.sample.StockDAO;
import dynamic.web.model.Innout;
import dynamic.web.model.Stock;

public class InnoutDAOListener extends DAOListenerAdapter {

	/**
	 * innout 추가 후 재고 입출 수량 갱신 처리
	 * 
	 */
	@Override
	public void afterInsert(Object data) throws DAException {
		Innout innout = (Innout) data;
		int quantity = "I".equals(innout.getType()) ? innout
				.getQuantity() : innout.getQuantity() * -1;

		StockDAO stockDAO = StockDAO.getInstance();
		Stock stock = stockDAO.getByMaterialid(innout.getMaterialid());

		if (stock == null) {
			stock = new Stock();
			stock.setMaterialid(innout.getMaterialid());
			stock.setQuantity(quantity);
			stock.setLastinoutdate(innout.getInoutdate());
			stockDAO.create(stock);
		} else {
			stock.setQuantity(stock.getQuantity() + quantity);
			stock.setLastinoutdate(innout.getInoutdate());
			stockDAO.update(stock);
		}

		// The stock id is only known after the create or lookup above, so the record is saved a
		// second time to link it to its stock row.
		innout.setStockid(stock.getId());
		InnoutDAO innoutDAO = InnoutDAO.getInstance();
		innoutDAO.update(innout);
	}

	@Override
	public void beforeUpdate(Object data) throws DAException {
		InnoutDAO innoutDAO = InnoutDAO.getInstance();
		Innout innout = (Innout) data;
		Innout dbInnout = (Innout) innoutDAO.get(innout.getId());

		if (dbInnout != null) {
			if (innout.getQuantity() == dbInnout.getQuantity()) { // 입출 수량이 바뀌지
																	// 않았으면 아무
																	// 일도 하지
																	// 않는다.
				return;
			}

			// 입출 수량이 바뀌었을 경우 재고 처리를 한다.
			int quantityChange = innout.getQuantity() - dbInnout.getQuantity();
			// Example: a non-"I" record changed from 10 to 7 gives 7 - 10 = -3, which is negated
			// to +3, so three units go back to stock.
			quantityChange = "I".equals(innout.getType()) ? quantityChange
					: quantityChange * -1;
			StockDAO stockDAO = StockDAO.getInstance();
			Stock stock = stockDAO.getByMaterialid(innout.getMaterialid());

			stock.setQuantity(stock.getQuantity() + quantityChange);
			stockDAO.update(stock);
		}
	}

	@Override
	public void beforeDelete(Object data) throws DAException {
		Innout innout = (Innout) data;

		// The signs are the reverse of afterInsert, so deleting an "I" record of 4 takes 4 units
		// out of stock again.
		int quantity = "I".equals(innout.getType()) ? (innout.getQuantity() * -1)
				: innout.getQuantity();
		StockDAO stockDAO = StockDAO.getInstance();
		Stock stock = stockDAO.getByMaterialid(innout.getMaterialid());
		stock.setQuantity(stock.getQuantity() + quantity);
		stockDAO.update(stock);
	}
}
