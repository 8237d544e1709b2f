/*
 * A test that inserts one department with code "0000" through the shared DAO instance.
 */
package dynamic.web.dao;

import dynamic.web.model.Department;

import org.junit.Test;

public class DepartmentDAOTest
{
	DepartmentDAO dao = DepartmentDAO.getInstance();
	@Test
	public void insertSampleData() throws Exception{
		Department depart = new Department();
		depart.setName("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		depart.setCode("0000");
		dao.create(depart);
	}
	
}
