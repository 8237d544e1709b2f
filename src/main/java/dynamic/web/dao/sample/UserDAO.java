/*
 * Singleton DAO for the "user" namespace. It hashes the password on create, looks users up by id
 * or by account, and refuses update or delete when the id is zero or negative.
 */
package dynamic.web.dao.sample;

import dynamic.util.SecurityUtil;
import dynamic.util.StringUtil;
import dynamic.web.dao.BaseDAO;
import dynamic.web.dao.DAException;
import dynamic.web.model.User;

public class UserDAO extends BaseDAO {
	private static UserDAO instance = new UserDAO();

	public static UserDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "user";
	}

	@Override
	public Object create(Object obj) throws DAException {
		User user = (User)obj;
		// When StringUtil.isNotNull accepts the password, it is replaced by the SHA1 digest from
		// SecurityUtil before the row is written. If hashing throws, only the stack trace is
		// printed, and the user is stored with its password unchanged.
		if(StringUtil.isNotNull(user.getPassword())){
			try {
				user.setPassword(SecurityUtil.SHA1(user.getPassword()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.create(obj);
		// The same object that was passed in is returned, and the result of the base create is not
		// used.
		return obj;
	}

	@Override
	public User get(int id) throws DAException {
		return (User) super.get(id);
	}

	/**
	 * 사용자 계정을 이용한 사용자 조회
	 */
	public User get(String account) throws DAException {
		return (User) get("account", account);
	}

	public void update(User user) throws DAException {
		if (user.getId() <= 0) {
			throw new DAException("can't find id attribute");
		}
		super.update(user);
	}

	@Override
	public void delete(int id) throws DAException {
		if (id <= 0) {
			throw new DAException("can't find id attribute");
		}
		super.delete(id);
	}
}
