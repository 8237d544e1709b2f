/*
 * Loads the Spring application context and takes the role service from it before each test, then
 * prints the name and code of every role the service returns for the root account.
 */
package dynamic.web.dao;

import dynamic.util.ApplicationContextUtil;
import dynamic.web.model.RoleModel;
import dynamic.web.service.RoleService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RoleDAOTest {
	private RoleService roleService;

	public RoleService getRoleService() {
		return roleService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	@Before
	public void load() {
		ApplicationContextUtil.init(null);
		roleService = (RoleService) ApplicationContextUtil.getBean("roleService");
	}

	@Test
	public void getRoles() throws Exception {
		List<RoleModel> roles = roleService.getRoleByAccount("root");
		for (RoleModel role: roles) {
			System.out.println(role.getName() + " : " + role.getCode());
		}
	}
}
