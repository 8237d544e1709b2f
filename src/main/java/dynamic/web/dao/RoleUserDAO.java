package dynamic.web.dao;

public class RoleUserDAO extends BaseDAO {
	/**
	 * 데이터베이스 SqlMap 위치
	 * 
	 * @return
	 */
	public String getNamespace() {
		return "roleuser";
	}
}
