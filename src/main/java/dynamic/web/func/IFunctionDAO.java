/*
 * Declares data access over models: counting and paged searching with SearchCondition filters and
 * a sort string, create, update, get, delete and field lookup, and running named statements. Every
 * method declares DAException, so callers handle one checked failure type.
 */
package dynamic.web.func;

import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.web.dao.DAException;

import java.util.List;
import java.util.Map;

public interface IFunctionDAO {
	
	public int getCount(List<SearchCondition> filters) throws DAException;
	
	public List search(int startNo,int pageSize,List<SearchCondition> filters,String sort) throws DAException;
	
	public List search(int startNo,int pageSize,int ignoreId,List<SearchCondition> filters,String sort) throws DAException;
	
	public List search(int startNo,int pageSize,int ignoreId,String selectFields,List<SearchCondition> filters,String sort) throws DAException;

	public Object create(Object model) throws DAException;
	
	public void update(Object model) throws DAException;
	
	public Object get(int id) throws DAException;

	public Object get(SearchCondition filter) throws DAException;
	
	public Object getNoCache(int id) throws DAException;
	
	public Object getFieldValue(String fieldName,SearchCondition filter) throws DAException;
	
	public void delete(int id) throws DAException;
	
	/**
	 * The two queryForList overloads differ only in whether the statement's parameters come as a
	 * raw Map or as a Parameter object.
	 */
	public List queryForList(String statementName,Map filter) throws DAException;
	
	public List queryForList(String statementName,Parameter filter) throws DAException;

}
