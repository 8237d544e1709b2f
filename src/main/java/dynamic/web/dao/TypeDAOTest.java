/*
 * Inserts one code entry into the companyType set with code H through the shared TypeDAO instance.
 */
package dynamic.web.dao;

import dynamic.web.model.Type;

import org.junit.Test;

public class TypeDAOTest {
	TypeDAO dao = TypeDAO.getInstance();
	
	@Test
	public void create() throws Exception{
		Type type = new Type();
		type.setSetname("companyType");
		type.setName("subcontractFactory");
		type.setTitle("\ufffd\ufffd\u00fb\ufffd\ufffd\u00fc");
		type.setCode("H");
		
		dao.create(type);
	}
}
