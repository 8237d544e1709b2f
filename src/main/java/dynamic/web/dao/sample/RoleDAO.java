/*
 * Singleton DAO for the "role" namespace. It adds a lookup of the roles linked to an account
 * through the userrole table.
 */
package dynamic.web.dao.sample;

import dynamic.ibatis.util.SearchCondition;
import dynamic.web.dao.BaseDAO;
import dynamic.web.dao.DAException;
import dynamic.web.model.RoleModel;

import java.util.List;

public class RoleDAO extends BaseDAO {
	private static RoleDAO instance = new RoleDAO();

	public static RoleDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "role";
	}
	
	/**
	 * 계정이 속한 권한 리스트를 리턴
	 * @param account
	 * @return
	 * @throws DAException
	 */
	public List<RoleModel> getRoles(String account) throws DAException{
		// The option text and the " ) " suffix surround the account value to build an id-in
		// subquery over userrole, so the search is limited to role ids listed for that account.
		String option = " in ( select roleid from userrole where account = ";
		SearchCondition condition = new SearchCondition("id", account, option);
		condition.setSuffix(" ) ");
		return search(condition);
	}
}
