/*
 * Wires the RoleDAO into both its own field and setBaseDAO. It returns the roles of an account
 * straight from RoleDAO.getRoles and passes any DAException on to the caller.
 */
package dynamic.web.service;

import dynamic.web.dao.DAException;
import dynamic.web.dao.sample.RoleDAO;
import dynamic.web.model.RoleModel;

import java.util.List;

/**
 * Roles, and the roles an account holds.
 */
public class RoleService extends BaseService {

	private RoleDAO roleDAO;

	public void setRoleDAO(RoleDAO roleDAO) {
		this.roleDAO = roleDAO;
		setBaseDAO(roleDAO);
	}

	public List<RoleModel> getRoleByAccount(String account) throws DAException {
		return roleDAO.getRoles(account);
	}
}
