/*
 * Generic data access built on SqlMapUtil: each operation forms a statement id from the subclass
 * namespace plus a fixed name (for "department", "department.get") and runs it. Subclasses supply
 * only getNamespace; sqlMapUtil must be set before any call. Writes fire listener events around
 * the statement (BI/AI, BU/AU, BD/AD), and each SqlMapUtilException is wrapped in a DAException.
 * The search overloads fill in defaults and meet in one method that works out paging.
 */
package dynamic.web.dao;

import dynamic.ibatis.util.EncodingException;
import dynamic.ibatis.util.EncodingUtil;
import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.ibatis.util.SqlMapUtil;
import dynamic.ibatis.util.SqlMapUtilException;
import dynamic.util.DAOListener;
import dynamic.web.func.IFunctionDAO;
import dynamic.web.model.BaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * a set of basic data operation method, run against the
 * statements of the DAO's namespace.
 */
public abstract class BaseDAO implements IFunctionDAO {
    /**
     * The key column name; "id" unless set.
     */
    private String keyFieldName = "id";
    /**
     * Injected through the setter; null until set, and every statement runs through it.
     */
    private SqlMapUtil sqlMapUtil;

    /**
     * Holds DAOListener objects, called in list order; setListeners replaces the whole list.
     */
    protected List listeners = new ArrayList();

    public String getKeyFieldName() {
        return keyFieldName;
    }

    public void setKeyFieldName(String keyFieldName) {
        this.keyFieldName = keyFieldName;
    }

    public SqlMapUtil getSqlMapUtil() {
        return sqlMapUtil;
    }

    public void setSqlMapUtil(SqlMapUtil sqlMapUtil) {
        this.sqlMapUtil = sqlMapUtil;
    }

    /**
     * The prefix for every statement id this class runs.
     */
    public abstract String getNamespace();

    public List getListeners() {
        return listeners;
    }

    public void setListeners(List listeners) {
        this.listeners = listeners;
    }

    /**
     * Calls each listener in turn; a DAException from any listener stops the loop and, since only
     * SqlMapUtilException is caught by the callers, propagates unchanged and aborts the operation.
     */
    protected void fireEvent(String eventType, Object data)
            throws DAException {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            DAOListener listener = (DAOListener) iterator.next();
            listener.fireEvent(eventType, data);
        }
    }

    /**
     * Lets delete skip loading the row when no one is listening.
     */
    protected boolean hasListener() {
        return !this.listeners.isEmpty();
    }

    @Override
    public Object create(Object obj) throws DAException {
        try {
            // A listener failing on BI stops the insert before it runs.
            this.fireEvent("BI", obj);
            // The insert result is cast to Integer and stored as the new id, so obj must be a
            // BaseModel; an insert returning 42 leaves obj with id 42.
            Integer primaryKey = (Integer) this.sqlMapUtil.insert(this.getNamespace()
                    + ".insert", obj);
            ((BaseModel) obj).setId(primaryKey);
            this.fireEvent("AI", obj);
            return obj;
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    @Override
    public void update(Object obj) throws DAException {
        this.update("update", obj);
    }

    /**
     * The id names a statement inside the namespace; update(Object) passes "update".
     */
    public void update(String id, Object obj) throws DAException {
        try {
            this.fireEvent("BU", obj);
            this.sqlMapUtil.update(this.getNamespace() + "."
                    + id, obj);
            this.fireEvent("AU", obj);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public void update(String fieldName, Object fieldValue,
                       SearchCondition condition) throws DAException {
        // Wraps the single condition in a list for the list overload.
        List<SearchCondition> conditions = new ArrayList<SearchCondition>();
        conditions.add(condition);
        this.update(fieldName, fieldValue, conditions);
    }

    public void update(String fieldName, Object fieldValue,
                       List<SearchCondition> conditions) throws DAException {
        try {
            Object obj = null;
            // No row is loaded here, so both update events carry null.
            this.fireEvent("BU", obj);
            // Carries the field to set, its new value and the conditions for "updateByCondition".
            Parameter param = new Parameter();
            param.setFieldName(fieldName);
            param.setFieldValue(fieldValue);
            param.setConditions(conditions);
            this.sqlMapUtil.update(this.getNamespace()
                    + ".updateByCondition", param);
            this.fireEvent("AU", obj);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    @Override
    public void delete(int id) throws DAException {
        try {
            Object obj = null;
            // The row is read only when listeners exist and before the delete, so both BD and AD
            // receive it as it was; without listeners it stays null.
            if (this.hasListener()) {
                obj = this.get(id);
                this.fireEvent("BD", obj);
            }
            // The "delete" statement is run through sqlMapUtil.update with the bare id.
            this.sqlMapUtil.update(this.getNamespace() + ".delete",
                    id);
            if (this.hasListener()) {
                this.fireEvent("AD", obj);
            }
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public void delete(Parameter param) throws DAException {
        try {
            // No row is loaded, so listeners receive null for both events.
            Object obj = null;
            if (this.hasListener()) {
                this.fireEvent("BD", obj);
            }
            this.sqlMapUtil.delete(this.getNamespace()
                    + ".deleteByCondition", param);
            if (this.hasListener()) {
                this.fireEvent("AD", obj);
            }
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    @Override
    public Object get(int id) throws DAException {
        try {
            return this.sqlMapUtil.queryForObject(this.getNamespace()
                    + ".get", id);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    @Override
    public Object get(SearchCondition condition) throws DAException {
        // The namespace is also passed as the table name for the "getByCondition" statement.
        Parameter param = new Parameter();
        param.setTableName(this.getNamespace());
        param.addCondition(condition);
        try {
            return this.sqlMapUtil.queryForObject(this.getNamespace()
                    + ".getByCondition", param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public Object get(List<SearchCondition> conditions) throws DAException {
        Parameter param = new Parameter();
        param.setTableName(this.getNamespace());
        param.setConditions(conditions);
        try {
            return this.sqlMapUtil.queryForObject(this.getNamespace()
                    + ".getByCondition", param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }


    @Override
    public Object getNoCache(int id) throws DAException {
        try {
            // Same lookup as get(int) but through the separate "getNoCache" statement.
            return this.sqlMapUtil.queryForObject(this.getNamespace()
                    + ".getNoCache", id);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public Object getNoCacheWithParam(Parameter param) throws DAException {
        try {
            return this.sqlMapUtil.queryForObject(this.getNamespace()
                    + ".getNoCacheWithParam", param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public Object get(String field, Object value) throws DAException {
        // Runs an unpaged search on one field equality and returns the first row, or null when
        // none match.
        SearchCondition condition = new SearchCondition(field, value);
        List list = this.search(condition);
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    public List getAll() throws DAException {
        // -1 for page number and size turns paging off in the main search.
        return this.search(-1, -1);
    }

    public List search(int pageno, int pagesize) throws DAException {
        return this.search(pageno, pagesize, null);
    }

    public List search(SearchCondition condition) throws DAException {
        List conditions = new ArrayList();
        conditions.add(condition);
        return this.search(-1, -1, conditions);
    }

    public List search(SearchCondition condition, String orderCondition)
            throws DAException {
        List conditions = new ArrayList();
        conditions.add(condition);
        return this.search(-1, -1, conditions, orderCondition);
    }

    public List search(List conditions) throws DAException {
        return this.search(-1, -1, conditions);
    }

    public List search(int pageno, int pagesize, List<SearchCondition> conditions)
            throws DAException {
        return this.search(pageno, pagesize, conditions, null);
    }

    @Override
    public List search(int pageno, int pagesize, List<SearchCondition> conditions,
                       String orderCondition) throws DAException {
        // A fetch size of 1 reads a single page.
        return this.search(pageno, pagesize, 1, conditions,
                orderCondition);
    }

    @Override
    public List search(int pageno, int pagesize, int fetchPageSize,
                       List<SearchCondition> conditions, String orderCondition) throws DAException {
        return this.search(pageno, pagesize, fetchPageSize, null, conditions,
                orderCondition);
    }

    @Override
    public List search(int pageno, int pagesize, int fetchPageSize,
                       String selectField, List<SearchCondition> conditions, String orderCondition)
            throws DAException {
        // Offset is pageno * pagesize: page 2 of size 10 starts at row 20 (page numbers start at
        // 0); a negative page number or size gives -1, meaning no offset.
        int limitStart = pageno * pagesize;
        if (pageno < 0 || pagesize < 0) {
            limitStart = -1;
        }
        Parameter param = new Parameter();
        param.setLimitStart(limitStart);
        // Size is pagesize * fetchPageSize: size 10 with fetch 3 reads 30 rows, three pages from
        // the offset; for getAll this is -1 * 1 = -1.
        param.setLimitSize(pagesize * fetchPageSize);
        param.setOrderCondition(orderCondition);
        // A null select field means all columns.
        selectField = (selectField == null ? "*" : selectField);
        param.setSelectField(selectField);
        if (conditions != null) {
            Iterator iterator = conditions.iterator();
            while (iterator.hasNext()) {
                SearchCondition condition = (SearchCondition) iterator.next();
                try {
                    // Each condition is passed through EncodingUtil.encode before the query; a
                    // failure on any one aborts the search with a DAException.
                    EncodingUtil.encode(condition);
                } catch (EncodingException e) {
                    throw new DAException(e);
                }
            }
        }
        param.setConditions(conditions);
        try {
            return this.sqlMapUtil.queryForList(this.getNamespace()
                    + ".search", param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }


    public int getCount() throws DAException {
        // A null condition list counts every row.
        return this.getCount(null);
    }


    @Override
    public int getCount(List<SearchCondition> conditions) throws DAException {
        try {
            Parameter param = new Parameter();
            param.setTableName(this.getNamespace());
            if (conditions != null) {
                Iterator iterator = conditions.iterator();
                while (iterator.hasNext()) {
                    SearchCondition condition = (SearchCondition) iterator.next();
                    try {
                        // Conditions are encoded the same way as in search.
                        EncodingUtil.encode(condition);
                    } catch (EncodingException e) {
                        throw new DAException(e);
                    }
                }
            }
            param.setConditions(conditions);
            Integer count = (Integer) this.sqlMapUtil
                    .queryForObject(this.getNamespace() + ".count", param);
            // A null count is reported as 0.
            return count == null ? 0 : count.intValue();
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }


    public boolean exist(int id) throws DAException {
        Parameter param = new Parameter();
        param.setTableName(this.getNamespace());
        // The id is carried in a Parameter with the namespace as table name.
        param.setId(id);
        try {
            Integer count = (Integer) this.sqlMapUtil.queryForObject(this
                    .getNamespace()
                    + ".exist", param);
            // True only for a non-null, non-zero count.
            return (count != null && count.intValue() != 0);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public boolean exist(SearchCondition condition) throws DAException {
        // Wraps the condition in a one-element list for the list overload.
        List<SearchCondition> conditions = new ArrayList<SearchCondition>(1);
        conditions.add(condition);
        return this.exist(conditions);
    }

    public boolean exist(List<SearchCondition> conditions) throws DAException {
        Parameter param = new Parameter();
        param.setTableName(this.getNamespace());
        param.setConditions(conditions);
        try {
            Integer count = (Integer) this.sqlMapUtil.queryForObject(this
                    .getNamespace()
                    + ".existByCondition", param);
            return (count != null && count.intValue() != 0);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public Object getFieldValue(String fieldName) throws DAException {
        Parameter param = new Parameter();
        // With no condition, "getFieldByCondition" receives only the field and table name.
        param.setFieldName(fieldName);
        param.setTableName(this.getNamespace());
        try {
            return this.sqlMapUtil.queryForObject(this.getNamespace()
                    + ".getFieldByCondition", param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }


    @Override
    public Object getFieldValue(String fieldName, SearchCondition condition)
            throws DAException {
        // A null condition falls back to the unconditioned lookup.
        if (condition == null) {
            return this.getFieldValue(fieldName);
        }
        Parameter param = new Parameter();
        param.setFieldName(fieldName);
        param.setTableName(this.getNamespace());
        param.addCondition(condition);
        try {
            return this.sqlMapUtil.queryForObject(this.getNamespace()
                    + ".getFieldByCondition", param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    /**
     * Runs the named statement with no parameter object.
     */
    public List queryForList(String id) throws DAException {
        try {
            return this.sqlMapUtil.queryForList(this.getNamespace() + "."
                    + id);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }


    @Override
    public List queryForList(String id, Map param) throws DAException {
        try {
            return this.sqlMapUtil.queryForList(this.getNamespace() + "."
                    + id, param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    @Override
    public List queryForList(String id, Parameter param) throws DAException {
        try {
            return this.sqlMapUtil.queryForList(this.getNamespace() + "."
                    + id, param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public Object queryForObject(String id, Object obj) throws DAException {
        try {
            return this.sqlMapUtil.queryForObject(this.getNamespace() + "."
                    + id, obj);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public Object queryForObject(String id, Map param) throws DAException {
        try {
            return this.sqlMapUtil.queryForObject(this.getNamespace() + "."
                    + id, param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    public Object queryForObject(String id, Parameter param)
            throws DAException {
        try {
            return this.sqlMapUtil.queryForObject(this.getNamespace() + "."
                    + id, param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

    /**
     * Runs the named delete and returns its result; unlike delete(int) and delete(Parameter), it
     * fires no listener events.
     */
    public Object delete(String id, Parameter param) throws DAException {
        try {
            return this.sqlMapUtil.delete(this.getNamespace() + "." + id,
                    param);
        } catch (SqlMapUtilException e) {
            throw new DAException(e);
        }
    }

}
