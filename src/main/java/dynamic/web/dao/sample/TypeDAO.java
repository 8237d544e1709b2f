/*
 * Singleton DAO for the "type" namespace, whose rows are grouped by a setname column. One method
 * lists every row of a named set, and the other asks the base exist whether a row matches both a
 * set name and a code.
 */
package dynamic.web.dao.sample;

import dynamic.ibatis.util.SearchCondition;
import dynamic.web.dao.BaseDAO;
import dynamic.web.dao.DAException;
import dynamic.web.model.Type;

import java.util.ArrayList;
import java.util.List;

public class TypeDAO extends BaseDAO {
	private static TypeDAO instance = new TypeDAO();

	public static TypeDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "type";
	}

	public List<Type> getTypes(String setname) throws DAException {
		List<SearchCondition> conditions = new ArrayList<SearchCondition>();
		conditions.add(new SearchCondition("setname", setname));
		// A one-element condition list is passed to the list form of the base search, filtering on
		// setname alone.
		return super.search(conditions);
	}

	public boolean exist(String setname, String code) throws DAException {
		List<SearchCondition> conditions = new ArrayList<SearchCondition>();
		conditions.add(new SearchCondition("setname", setname));
		conditions.add(new SearchCondition("code", code));
		// The setname and code conditions are handed to the base exist together in a single list.
		return super.exist(conditions);
	}
}
