/*
 * Setting the DepartmentDAO stores it in this class and then passes the same object to setBaseDAO.
 */
package dynamic.web.service;

import dynamic.web.dao.sample.DepartmentDAO;

/**
 * Departments, through DepartmentDAO.
 */
public class DepartmentService extends BaseService {

	private DepartmentDAO departmentDAO;

	public void setDepartmentDAO(DepartmentDAO departmentDAO) {
		this.departmentDAO = departmentDAO;
		setBaseDAO(departmentDAO);
	}
}
