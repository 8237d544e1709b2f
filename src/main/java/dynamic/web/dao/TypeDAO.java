/*
 * Reads and checks code entries grouped by set name through one shared instance, building search
 * conditions on setname and code and passing them to the inherited search and exist methods.
 */
package dynamic.web.dao;

import dynamic.ibatis.util.SearchCondition;
import dynamic.web.model.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * 코드(타입)에 대한 DAO
 */
public class TypeDAO extends BaseDAO {
	/**
	 * Created once when the class loads; getInstance always returns this same object.
	 */
	private static TypeDAO instance = new TypeDAO();

	public static TypeDAO getInstance() {
		return instance;
	}

	/**
	 * 데이터베이스 SqlMap 위치
	 * 
	 * @return
	 */
	public String getNamespace() {
		return "type";
	}

	public List<Type> getTypes(String setname) throws DAException {
		List<SearchCondition> conditions = new ArrayList<SearchCondition>();
		conditions.add(new SearchCondition("setname", setname));

		return super.search(conditions);
	}

	public boolean exist(String setname, String code) throws DAException {
		List<SearchCondition> conditions = new ArrayList<SearchCondition>();
		conditions.add(new SearchCondition("setname", setname));
		conditions.add(new SearchCondition("code", code));

		return super.exist(conditions);
	}
}
