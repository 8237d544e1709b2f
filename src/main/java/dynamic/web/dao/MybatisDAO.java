/*
 * Maps a model's persistence calls onto MyBatis statements: a subclass names its mapper namespace,
 * and each method joins that namespace with a fixed statement id such as insert, search or count
 * and hands the argument to the shared SqlSessionTemplate. A single search condition is first
 * wrapped in a one-element list, and the list-taking overloads put that list in a map under the
 * key conditions, so mapper statements read the same keys whichever overload is called. The
 * template must be injected through the setter before any query method runs.
 */
package dynamic.web.dao;

import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mybatis.spring.SqlSessionTemplate;

/**
 * {@link BaseDAO} 구연체
 */
public abstract class MybatisDAO extends BaseDAO {
	/**
	 * Set through the setter; every query method reads it via getSqlSessionTemplate, so overriding
	 * that getter redirects all of them.
	 */
	private SqlSessionTemplate sqlSessionTemplate;

	public SqlSessionTemplate getSqlSessionTemplate() {
		return sqlSessionTemplate;
	}

	public void setSqlSessionTemplate(SqlSessionTemplate sqlSessionTemplate) {
		this.sqlSessionTemplate = sqlSessionTemplate;
	}

	/**
	 * 모델 매핑에 대한 namespace
	 * 
	 * @return
	 */
	public abstract String getNamespace();

	/**
	 * With a namespace of user and an id of get this yields user.get, the full statement id
	 * MyBatis looks up.
	 */
	public String getMapperId(String id) {
		return getNamespace() + "." + id;
	}

	public Object create(Object obj) throws DAException {
		// Returns the passed object rather than the insert row count, so callers get back the same
		// instance they handed in.
		getSqlSessionTemplate().insert(getMapperId("insert"), obj);

		return obj;
	}

	public void update(Object obj) throws DAException {
		getSqlSessionTemplate().update(getMapperId("update"), obj);
	}

	public void update(String id, Object obj) throws DAException {
		getSqlSessionTemplate().update(getMapperId(id), obj);
	}

	public void update(String fieldName, Object fieldValue, SearchCondition condition) {
		List<SearchCondition> conditions = new ArrayList<SearchCondition>();
		conditions.add(condition);

		update(fieldName, fieldValue, conditions);
	}

	public void update(String fieldName, Object fieldValue, List<SearchCondition> conditions) {
		// The updateByCondition statement reads these three keys; renaming any of them must be
		// matched in the mapper.
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("fieldName", fieldName);
		param.put("fieldValue", fieldValue);
		param.put("conditions", conditions);

		getSqlSessionTemplate().update(getMapperId("updateByCondition"), param);
	}

	public void delete(int id) {
		getSqlSessionTemplate().delete(getMapperId("delete"), id);
	}

	public void delete(Parameter param) {
		getSqlSessionTemplate().delete(getMapperId("deleteByCondition"), param);
	}

	public Object get(int id) {
		return getSqlSessionTemplate().selectOne(getMapperId("get"), id);
	}

	public Object get(SearchCondition searchCondition) {
		List<SearchCondition> conditions = new ArrayList<SearchCondition>();
		conditions.add(searchCondition);

		return get(conditions);
	}

	public Object get(List<SearchCondition> searchConditions) {
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("conditions", searchConditions);

		return getSqlSessionTemplate().selectOne(getMapperId("getByCondition"), param);
	}

	public Object getNoCache(int id) {
		return getSqlSessionTemplate().selectOne(getMapperId("getNoCache"), id);
	}

	public Object getNoCacheWithParam(Parameter param) {
		return getSqlSessionTemplate().selectOne(getMapperId("getNoCacheWithParam"), param);
	}

	/**
	 * 모델에 대한 필드를 지정해서 Get
	 * 
	 * @param field 모델 필드
	 * @param value 값
	 * @return
	 */
	public Object get(String field, Object value) {
		// Wraps the field and value in a SearchCondition and goes through the getByCondition path.
		SearchCondition condition = new SearchCondition(field, value);

		return get(condition);
	}

	public List search(int pageno, int pagesize, List<SearchCondition> conditions, String orderCondition) throws DAException {
		// A fetchPageSize of 1 makes the row limit equal to pagesize.
		return search(pageno, pagesize, 1, conditions, orderCondition);
	}

	public List search(int pageno, int pagesize, int fetchPageSize, List<SearchCondition> conditions, String orderCondition) throws DAException {
		// Passes a null select field, which the full overload turns into *.
		return search(pageno, pagesize, fetchPageSize, null, conditions, orderCondition);	
	}

	public List search(int pageno, int pagesize, int fetchPageSize, String selectField, List<SearchCondition> conditions, String orderCondition) throws DAException {
		// Offset of the first row, so pageno counts from zero: pageno 2 with pagesize 10 starts at
		// row 20.
		int limitStart = pageno * pagesize;

		// Either value being negative marks an unpaged request; limitSize below is still computed
		// from the raw pagesize and fetchPageSize.
		if (pageno < 0 || pagesize < 0) {
			limitStart = -1; //-- 전체 요청시
		}

		selectField = selectField == null ? "*" : selectField;

		Parameter param = new Parameter();
		param.setLimitStart(limitStart);
		// Reads several pages in one query: pageno 2, pagesize 10 and fetchPageSize 3 read 30 rows
		// starting at row 20.
		param.setLimitSize(pagesize*fetchPageSize);
		param.setSelectField(selectField);
		param.setOrderCondition(orderCondition);
		param.setConditions(conditions);

		return getSqlSessionTemplate().selectList(getMapperId("search"), param);
	}

	public int getCount() {
		// A null condition list is passed through, so the count statement has to handle having no
		// conditions.
		return getCount(null);
	}

	public int getCount(List<SearchCondition> conditions) {
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("conditions", conditions);

		Integer count = (Integer) getSqlSessionTemplate().selectOne(getMapperId("count"), param);
		// A null result from the count statement becomes 0 instead of failing on unboxing.
		return (count == null) ? 0 : count;
	}

	public Object getFieldValue(String fieldName, SearchCondition condition) { 
		List<SearchCondition> conditions = new ArrayList<SearchCondition>();
		conditions.add(condition);

		return getFieldValue(fieldName, conditions);
	}

	public Object getFieldValue(String fieldName, List<SearchCondition> conditions) { 
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("conditions", conditions);
		param.put("fieldName", fieldName);

		return getSqlSessionTemplate().selectOne(getMapperId("getFieldByCondition"), param);
	}

	/**
	 * 일련번호에 대한 조회여부
	 * 
	 * @param id 모델에 대한 id
	 * @return
	 * @throws DAException
	 */
	public boolean exist(int id) throws DAException {
		Integer count = (Integer) getSqlSessionTemplate().selectOne(getMapperId("exist"), id);

		// No row and a count of 0 both mean absent; any other count means present.
		if (count == null || count == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 모델에 대한 쿼리조건으로 조회여부
	 * 
	 * @throws DAException
	 */
	public boolean exist(SearchCondition condition) throws DAException {
		List<SearchCondition> conditions = new ArrayList<SearchCondition>(1);
		conditions.add(condition);

		return exist(conditions);    	
	}

	/**
	 * 모델에 대한 쿼리조건으로 조회여부
	 * 
	 * @throws DAException
	 */
	public boolean exist(List<SearchCondition> conditions) throws DAException {
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("conditions", conditions);

		Integer count = (Integer) getSqlSessionTemplate().selectOne(getMapperId("existByCondition"), param);

		if (count == null || count == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Runs the named statement in this namespace with no parameter object.
	 */
	@SuppressWarnings("rawtypes")
	public List queryForList(String id) throws DAException {
		return getSqlSessionTemplate().selectList(getMapperId(id));
	}

	@SuppressWarnings("rawtypes")
	public List queryForList(String id, Map param) throws DAException {
		return getSqlSessionTemplate().selectList(getMapperId(id), param);
	}

	@SuppressWarnings("rawtypes")
	public List queryForList(String id, Parameter param) throws DAException {
		return getSqlSessionTemplate().selectList(getMapperId(id), param);
	}

	/**
	 * The queryFor and select methods take a bare statement id and add only the namespace, so any
	 * statement in the mapper can be reached.
	 */
	public Object queryForObject(String id, Object obj) throws DAException {
		return getSqlSessionTemplate().selectOne(getMapperId(id), obj);
	}

	@SuppressWarnings("rawtypes")
	public Object queryForObject(String id, Map params) throws DAException {
		return getSqlSessionTemplate().selectOne(getMapperId(id), params);
	}

	public Object queryForObject(String id, Parameter param) throws DAException {
		return getSqlSessionTemplate().selectOne(getMapperId(id), param);
	}

	@SuppressWarnings("rawtypes")
	public List selectList(String id, Parameter param) {
		return getSqlSessionTemplate().selectList(getMapperId(id), param);
	}

	public Object selectOne(String id, Parameter param) {
		return getSqlSessionTemplate().selectOne(getMapperId(id), param);
	}
}
