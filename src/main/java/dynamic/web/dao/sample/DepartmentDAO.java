/*
 * Singleton DAO for the "department" namespace. It adds a lookup of a single department by its
 * code column, delegating to the base get(field, value) and casting the result.
 */
package dynamic.web.dao.sample;

import dynamic.web.dao.BaseDAO;
import dynamic.web.dao.DAException;
import dynamic.web.model.Department;

public class DepartmentDAO extends BaseDAO {
	private static DepartmentDAO instance = new DepartmentDAO();

	public static DepartmentDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "department";
	}
	
	public Department get(String departmentCode) throws DAException {
		return (Department)get("code", departmentCode);
	}
}
