package dynamic.web.dao.sample;

import dynamic.web.dao.BaseDAO;

public class FileDAO extends BaseDAO {
	private static FileDAO instance = new FileDAO();

	public static FileDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "file";
	}
}
