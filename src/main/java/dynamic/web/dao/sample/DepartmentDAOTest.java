package dynamic.web.dao.sample;

import dynamic.web.model.Department;

import org.junit.Test;

public class DepartmentDAOTest {
	DepartmentDAO dao = DepartmentDAO.getInstance();
	
	/**
	 * 부서 발령이 있을 때를 대비하여 기본 부서를 개별적으로 등록
	 * user insert 부분에 하드 코딩되어 있음 
	 */
	@Test
	public void insertSampleData() throws Exception {
		Department depart = new Department();
		depart.setName("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		depart.setCode("0000");
		dao.create(depart);
	}
}
