package dynamic.web.dao.sample;

import dynamic.web.model.RoleModel;

import java.util.List;

import org.junit.Test;

/**
 * Prints the name and code of each role that RoleDAO.getRoles returns for the account "root".
 * Nothing is asserted.
 */
public class RoleDAOTest {
	
	@Test
	public void getRoles() throws Exception {
		List<RoleModel> roles = RoleDAO.getInstance().getRoles("root");
		for(RoleModel role : roles){
			System.out.println(role.getName() +" : "+role.getCode());
		}
	}
}
