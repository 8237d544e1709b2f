package dynamic.web.dao.sample;

import dynamic.web.model.Type;

import org.junit.Test;

/**
 * Inserts one Type row in the "companyType" set with the name "subcontractFactory" through
 * TypeDAO. Nothing is asserted on the result.
 */
public class TypeDAOTest {
	TypeDAO dao = TypeDAO.getInstance();
	@Test
	public void create() throws Exception{
		Type type = new Type();
		type.setSetname("companyType");
		type.setName("subcontractFactory");
		type.setTitle("");
		type.setCode("");
		dao.create(type);
	}
}
