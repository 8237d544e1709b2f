/*
 * Handles user records through one shared instance, hashing the password with SHA1 before the
 * inherited insert, refusing update or delete when the id is not positive, and looking users up by
 * id or by account.
 */
package dynamic.web.dao;

import dynamic.util.SecurityUtil;
import dynamic.util.StringUtil;
import dynamic.web.model.User;

/**
 * 사용자 관련 DAO
 */
public class UserDAO extends BaseDAO {
	private static UserDAO instance = new UserDAO();

	public static UserDAO getInstance() {
		return instance;
	}

	/**
	 * 데이터베이스 SqlMap 위치
	 * 
	 * @return
	 */
	public String getNamespace() {
		return "user";
	}

	public Object create(Object obj) throws DAException {
		User user = (User)obj;

		// Hashing runs only for a password that StringUtil.isNotNull accepts; otherwise the value
		// is inserted as given.
		if (StringUtil.isNotNull(user.getPassword())) {
			try {
				user.setPassword(SecurityUtil.SHA1(user.getPassword()));
			} catch (Exception e) {
				// A hashing failure is only printed, so the insert continues with the password as
				// it was.
				e.printStackTrace();
			}
		}

		super.create(obj);

		return obj;
	}

	public User get(int id) throws DAException {
		return (User) super.get(id);
	}

	public User get(String account) throws DAException {
		return (User) get("account", account);
	}

	public void update(User user) throws DAException {
		if (user.getId() <= 0) {
			throw new DAException("can't find id attribute");
		}

		super.update(user);
	}

	public void delete(int id) throws DAException {
		if (id <= 0) {
			throw new DAException("can't find id attribute");
		}

		super.delete(id);
	}
}
