/*
 * A BaseDAO on the "department" namespace, with one shared instance and a lookup of a department
 * by its code.
 */
package dynamic.web.dao;

import dynamic.web.model.Department;

public class DepartmentDAO extends BaseDAO
{
	/**
	 * Created when the class loads; its sqlMapUtil still has to be set through the setter.
	 */
	private static DepartmentDAO instance = new DepartmentDAO();
	
	public static DepartmentDAO getInstance(){
		return instance;
	}
	@Override
	public String getNamespace()
	{
		return "department";
	}
	
	public Department get(String departmentCode) throws DAException{
		// Searches on the "code" field and returns the first match, or null.
		return (Department)this.get("code", departmentCode);
	}
}
