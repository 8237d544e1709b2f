/*
 * Setting the UserDAO keeps it here and passes it on to setBaseDAO.
 */
package dynamic.web.service;

import dynamic.web.dao.sample.UserDAO;

/**
 * User accounts, through UserDAO.
 */
public class UserService extends BaseService {

	private UserDAO userDAO;

	public void setUserDAO(UserDAO userDAO) {
		this.userDAO = userDAO;
		setBaseDAO(userDAO);
	}
}
