/*
 * Singleton DAO for the "innout" namespace. InnoutDAOListener uses it to fetch records and save
 * them again.
 */
package dynamic.web.dao.sample;

import dynamic.web.dao.BaseDAO;

public class InnoutDAO extends BaseDAO {
	private static InnoutDAO instance = new InnoutDAO();

	public static InnoutDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "innout";
	}
}
