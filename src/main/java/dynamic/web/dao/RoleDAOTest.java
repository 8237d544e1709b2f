package dynamic.web.dao;

import dynamic.web.model.RoleModel;
import dynamic.web.service.RoleService;

import java.util.List;

import org.junit.Test;

public class RoleDAOTest {
	private RoleService roleService;

	public RoleService getRoleService() {
		return roleService;
	}

	public void setRoleService(RoleService roleService) {
		this.roleService = roleService;
	}

	@Test
	public void getRoles() throws Exception {
		List<RoleModel> roles = roleService.getRoleByAccount("root");
		for (RoleModel role: roles) {
			System.out.println(role.getName() + " : " + role.getCode());
		}
	}
}
