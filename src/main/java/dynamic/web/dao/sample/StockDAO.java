/*
 * Singleton DAO for the "stock" namespace. It adds a lookup of a material's stock row, which
 * InnoutDAOListener uses before adjusting quantities.
 */
package dynamic.web.dao.sample;

import dynamic.ibatis.util.SearchCondition;
import dynamic.web.dao.BaseDAO;
import dynamic.web.dao.DAException;
import dynamic.web.model.Stock;

import java.util.List;

public class StockDAO extends BaseDAO {
	private static StockDAO instance = new StockDAO();

	public static StockDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "stock";
	}

	/**
	 * 해당 재고 정보를 리턴한다.
	 * 
	 * @param materialid
	 * @return
	 * @throws DAException
	 */
	public Stock getByMaterialid(int materialid) throws DAException {
		// The material id is turned into a string to match the SearchCondition constructor used
		// here.
		SearchCondition condition = new SearchCondition("materialid",
				String.valueOf(materialid));
		List stocks = search(condition);
		// When several rows match, only the first one is returned. An empty result yields null,
		// which afterInsert takes to mean that no stock row exists yet.
		return stocks.isEmpty() ? null : (Stock) stocks.get(0);
	}
}
