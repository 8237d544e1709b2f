/*
 * Singleton DAO for the "file" namespace. It builds on ManagedDAO rather than BaseDAO and adds
 * nothing of its own.
 */
package dynamic.web.dao.sample;

import dynamic.web.dao.ManagedDAO;

public class FileDAO extends ManagedDAO {
	private static FileDAO instance = new FileDAO();

	public static FileDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "file";
	}
}
