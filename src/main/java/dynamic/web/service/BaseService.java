package dynamic.web.service;

import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.web.dao.BaseDAO;
import dynamic.web.dao.DAException;

import java.util.List;
import java.util.Map;

/**
 * All service classes must extend this class
 *
 */
public abstract class BaseService {
	/**
	 * Every method here forwards to this DAO, so it must be set before any call or the call fails
	 * with a NullPointerException.
	 */
	private BaseDAO baseDAO;

	public BaseDAO getBaseDAO() {
		return baseDAO;
	}

	public void setBaseDAO(BaseDAO baseDAO) {
		this.baseDAO = baseDAO;
	}

	/**
	 * get key field name
	 * 
	 * @return
	 */
	public String getKeyFieldName() {
		return baseDAO.getKeyFieldName();
	}

	/**
	 * get table name
	 * 
	 * @return
	 */
	public String getTableName() {
		// The DAO namespace is returned as the table name.
		return baseDAO.getNamespace();
	}

	/**
	 * get event listeners
	 * 
	 * @return
	 */
	public List getListeners() {
		return baseDAO.getListeners();
	}

	/**
	 * create a model
	 * 
	 * @param obj
	 * @return
	 * @throws DAException
	 */
	public Object create(Object obj) throws DAException {
		return baseDAO.create(obj);
	}

	/**
	 * update a model
	 * 
	 * @param obj
	 * @throws DAException
	 */
	public void update(Object obj) throws DAException {
		baseDAO.update(obj);
	}

	/**
	 * <pre>
	 * update field value
	 * </pre>
	 * 
	 */
	public void update(String fieldName, Object fieldValue,
			SearchCondition condition) throws DAException {
		baseDAO.update(fieldName, fieldValue, condition);
	}

	/**
	 * <pre>
	 * update field value
	 * </pre>
	 * 
	 */
	public void update(String fieldName, Object fieldValue, List<SearchCondition> conditions)
			throws DAException {
		baseDAO.update(fieldName, fieldValue, conditions);
	}

	/**
	 * delete a model
	 * 
	 * @param id
	 * @throws DAException
	 */
	public void delete(int id) throws DAException {
		baseDAO.delete(id);
	}

	/**
	 * delete a model
	 * 
	 * @param param
	 * @throws DAException
	 */
	public void delete(Parameter param) throws DAException {
		baseDAO.delete(param);
	}

	/**
	 * get a model
	 * 
	 * @param id
	 * @return
	 * @throws DAException
	 */
	public Object get(int id) throws DAException {
		return baseDAO.get(id);
	}

	/**
	 * get list
	 * 
	 * @return
	 * @throws DAException
	 */
	public List getAll() throws DAException {
		return baseDAO.getAll();
	}

	/**
	 * get a model by searchcondition
	 * 
	 * @param condition
	 * @return
	 * @throws DAException
	 */
	public Object get(SearchCondition condition) throws DAException {
		return baseDAO.get(condition);
	}

	/**
	 * get a model
	 * 
	 * @param conditions
	 * @return
	 * @throws DAException
	 */
	public Object get(List<SearchCondition> conditions) throws DAException {
		return baseDAO.get(conditions);
	}
	
	/**
	 * get a model
	 * (non Cached data)
	 * 
	 * @param id
	 * @return
	 * @throws DAException
	 */
	public Object getNoCache(int id) throws DAException {
		return baseDAO.getNoCache(id);
	}
	
	/**
	 * get a model
	 * (non Cached data)
	 * 
	 * @param param
	 * @return
	 * @throws DAException
	 */
	public Object getNoCacheWithParam(Parameter param) throws DAException {
		return baseDAO.getNoCacheWithParam(param);
	}
	
	/**
	 * <pre>
	 * get a model record	
	 * </pre>
	 * @param field
	 * @param value
	 * @return
	 * @throws DAException
	 */
	public Object get(String field, Object value) throws DAException {
		return baseDAO.get(field, value);
	}

	/**
	 * searchPageing
	 * 
	 * @param pageno
	 *            current pageno
	 * @param pagesize
	 *            pagesize
	 * @return
	 * @throws DAException
	 */
	public List search(int pageno, int pagesize) throws DAException {
		// Page number and size pass straight to the DAO; their base and range are whatever the DAO
		// defines.
		return baseDAO.search(pageno, pagesize);
	}

	/**
	 * search
	 * 
	 * @param condition
	 *            SearchCondition
	 * @return
	 * @throws DAException
	 */
	public List search(SearchCondition condition)
			throws DAException {
		return baseDAO.search(condition);
	}

	/**
	 * search
	 * 
	 * @param condition
	 *            SearchCondition
	 * @param orderCondition
	 *            order condition
	 * @return
	 * @throws DAException
	 */
	@SuppressWarnings("unchecked")
	public List search(SearchCondition condition, String orderCondition)
			throws DAException {
		return baseDAO.search(condition, orderCondition);
	}

	/**
	 * search
	 * 
	 * @param conditions
	 *            SearchCondition list
	 * @return
	 * @throws DAException
	 */
	@SuppressWarnings("unchecked")
	public List search(List conditions) throws DAException {
		return baseDAO.search(conditions);
	}

	/**
	 * searchPageing
	 * 
	 * @param pageno
	 *            current pageno
	 * @param pagesize
	 *            pagesize
	 * @param conditions
	 *            SearchCondition list
	 * @return
	 * @throws DAException
	 */
	@SuppressWarnings("unchecked")
	public List search(int pageno, int pagesize, List conditions)
			throws DAException {
		return baseDAO.search(pageno, pagesize, conditions);
	}

	/**
	 * searchPageing
	 * 
	 * @param pageno
	 *            current pageno
	 * @param pagesize
	 *            pagesize
	 * @param conditions
	 *            SearchCondition list
	 * @param orderCondition
	 *            order condition
	 * @return
	 * @throws DAException
	 */
	@SuppressWarnings("unchecked")
	public List search(int pageno, int pagesize, List conditions,
			String orderCondition) throws DAException {
		return baseDAO.search(pageno, pagesize, conditions, orderCondition);
	}

	/**
	 * searchPageing
	 * 
	 * @param pageno
	 *            current pageno
	 * @param pagesize
	 *            pagesize
	 * @param fetchPageSize
	 * @param conditions
	 *            SearchCondition list
	 * @param orderCondition
	 *            order condition
	 * @return
	 * @throws DAException
	 */
	@SuppressWarnings("unchecked")
	public List search(int pageno, int pagesize, int fetchPageSize,
			List conditions, String orderCondition) throws DAException {
		return baseDAO.search(pageno, pagesize, fetchPageSize, conditions,
				orderCondition);
	}

	/**
	 * 
	 * @param pageno
	 * @param pagesize
	 * @param fetchPageSize
	 * @param selectField
	 * @param conditions
	 * @param orderCondition
	 * @return
	 * @throws DAException
	 */
	@SuppressWarnings("unchecked")
	public List search(int pageno, int pagesize, int fetchPageSize,
			String selectField, List conditions, String orderCondition)
			throws DAException {
		// selectField lets the caller limit which column is selected; it passes through unchanged.
		return baseDAO.search(pageno, pagesize, fetchPageSize, selectField,
				conditions, orderCondition);
	}

	/**
	 * get row count
	 * 
	 * @return
	 * @throws DAException
	 */
	public int getCount() throws DAException {
		return baseDAO.getCount();
	}

	/**
	 * retrieve row count
	 * 
	 * @return
	 * @throws DAException
	 */
	@SuppressWarnings("unchecked")
	public int getCount(List conditions) throws DAException {
		return baseDAO.getCount(conditions);
	}

	/**
	 * retrieve record
	 * 
	 * @return
	 * @throws DAException
	 */
	@SuppressWarnings("unchecked")
	public boolean exist(List conditions) throws DAException {
		return baseDAO.exist(conditions);
	}

	/**
	 * exist
	 * 
	 * @param id
	 * @return
	 * @throws DAException
	 */
	public boolean exist(int id) throws DAException {
		return baseDAO.exist(id);
	}

	/**
	 * retrieve record
	 * 
	 * @return
	 * @throws DAException
	 */
	public boolean exist(SearchCondition condition) throws DAException {
		return baseDAO.exist(condition);
	}

	/**
	 * getfield value
	 * 
	 * @param fieldName
	 * @return
	 * @throws DAException
	 */
	public Object getFieldValue(String fieldName) throws DAException {
		// Without a condition, the DAO decides which row the value comes from.
		return baseDAO.getFieldValue(fieldName);
	}

	/**
	 * getfield value
	 * 
	 * @param fieldName
	 * @param condition
	 * @return
	 * @throws DAException
	 */
	public Object getFieldValue(String fieldName, SearchCondition condition)
			throws DAException {
		return baseDAO.getFieldValue(fieldName, condition);
	}

	/**
	 * Query List
	 * 
	 * @param id
	 * @param param
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List queryForList(String id, Map param) throws DAException {
		// The id names the query statement to run; the same id works with a Map or a Parameter
		// argument.
		return baseDAO.queryForList(id, param);
	}

	/**
	 * Query List
	 * 
	 * @param id
	 * @param param
	 * @return
	 */
	public List queryForList(String id, Parameter param) throws DAException {
		return baseDAO.queryForList(id, param);
	}
}
