/*
 * Singleton DAO bound to the "material" namespace. It relies entirely on BaseDAO for its queries.
 */
package dynamic.web.dao.sample;

import dynamic.web.dao.BaseDAO;

public class MaterialDAO extends BaseDAO {
	private static MaterialDAO instance = new MaterialDAO();

	public static MaterialDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "material";
	}
}
