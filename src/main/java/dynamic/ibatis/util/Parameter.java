/*
 * Holds, in one mutable bean, the values a list or query request needs: keys, paging counters,
 * search conditions, filters, sorting and a few login and date values. Callers fill it through the
 * setters, and readers take the values back through the getters. Each setter changes only its own
 * field, and only addCondition and hasSortCondition do more than store or return one value. Three
 * fields start non-zero: pageNo and fetchPageSize at 1 and navSize at 10, and navSize has no
 * setter. The conditions list and every String field stay null until something sets them.
 */
package dynamic.ibatis.util;

import dynamic.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Request, paging and query values handed from the controllers to the DAOs and the SQL maps.
 * pageNo counts from 1; limitStart below 0 means no limit.
 */
public class Parameter {

	private int id;

	private String ids;

	private String functionId;

	private int pageNo = 1;

	/**
	 * Defaults to 0, and nothing in this class relates it to pageNo or totalPage.
	 */
	private int endPageNo;

	private int pageSize;

	/**
	 * Pages fetched at once; only the Excel export asks for more than one.
	 */
	private int fetchPageSize = 1;

	/**
	 * Stored as given: nothing here computes totalPage from totalCount and pageSize, so the two
	 * stay consistent only if the caller sets both.
	 */
	private int totalCount;

	private int totalPage;

	/**
	 * Defaults to 0, like limitSize. Neither is derived here from pageNo or pageSize.
	 */
	private int limitStart;

	private int limitSize;

	private String orderCondition;

	private String selectField;

	private String tableName;

	private String fieldName;

	/**
	 * Typed Object so one field can carry a value of any column type; a primitive passed to the
	 * setter is autoboxed.
	 */
	private Object fieldValue;

	/**
	 * Null until setConditions or the first addCondition, so readers must expect null, not an
	 * empty list, when no condition was added.
	 */
	private List<SearchCondition> conditions;

	private String action;

	private String type;

	private String account;

	private String password;

	private String rtype;

	private String xpath;

	private String query;

	private String field;

	private int year;

	private int month;

	private int day;

	private String dateFilterName;

	private String dateFilterStart;

	private String dateFilterEnd;

	private String filterName;

	private String filterValue;

	private String sortField;

	private String sortOption;

	/**
	 * Page links shown around the current page; nothing sets it, and the pager divides by it.
	 */
	private int navSize = 10;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getEndPageNo() {
		return endPageNo;
	}

	public void setEndPageNo(int endPageNo) {
		this.endPageNo = endPageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getFetchPageSize() {
		return fetchPageSize;
	}

	public void setFetchPageSize(int fetchPageSize) {
		this.fetchPageSize = fetchPageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getLimitStart() {
		return limitStart;
	}

	public void setLimitStart(int limitStart) {
		this.limitStart = limitStart;
	}

	public int getLimitSize() {
		return limitSize;
	}

	public void setLimitSize(int limitSize) {
		this.limitSize = limitSize;
	}

	public String getOrderCondition() {
		return orderCondition;
	}

	public void setOrderCondition(String orderCondition) {
		this.orderCondition = orderCondition;
	}

	public String getSelectField() {
		return selectField;
	}

	public void setSelectField(String selectField) {
		this.selectField = selectField;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Object getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(Object fieldValue) {
		this.fieldValue = fieldValue;
	}

	public List<SearchCondition> getConditions() {
		return conditions;
	}

	/**
	 * Stores the list reference itself, so later addCondition calls append to the caller's own
	 * list. A null argument puts the field back in the lazy, not-yet-created state.
	 */
	public void setConditions(List<SearchCondition> conditions) {
		this.conditions = conditions;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRtype() {
		return rtype;
	}

	public void setRtype(String rtype) {
		this.rtype = rtype;
	}

	public String getXpath() {
		return xpath;
	}

	public void setXpath(String xpath) {
		this.xpath = xpath;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getDateFilterName() {
		return dateFilterName;
	}

	public void setDateFilterName(String dateFilterName) {
		this.dateFilterName = dateFilterName;
	}

	public String getDateFilterStart() {
		return dateFilterStart;
	}

	public void setDateFilterStart(String dateFilterStart) {
		this.dateFilterStart = dateFilterStart;
	}

	public String getDateFilterEnd() {
		return dateFilterEnd;
	}

	public void setDateFilterEnd(String dateFilterEnd) {
		this.dateFilterEnd = dateFilterEnd;
	}

	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public String getFilterValue() {
		return filterValue;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public String getSortOption() {
		return sortOption;
	}

	public void setSortOption(String sortOption) {
		this.sortOption = sortOption;
	}

	/**
	 * Always 10: the field is private, has no setter and is assigned only where it is declared.
	 */
	public int getNavSize() {
		return navSize;
	}

	/**
	 * True only when both the field and the option are given.
	 */
	public boolean hasSortCondition() {
		// Both checks go through StringUtil.isNotNull, so with sortField "name" and sortOption
		// null the result is false.
		return StringUtil.isNotNull(sortField) && StringUtil.isNotNull(sortOption);
	}

	/**
	 * Conditions are added to this parameter's own list, so a list shared by a function stays as
	 * it was.
	 */
	public void addCondition(SearchCondition condition) {
		// The list is created on first use, so a parameter with no conditions keeps null rather
		// than an empty list.
		if (conditions == null) {
			conditions = new ArrayList<SearchCondition>();
		}
		// Appends at the end with no check for duplicates or null, so adding the same condition
		// twice keeps both copies.
		conditions.add(condition);
	}

	public void addConditions(List<SearchCondition> conditions) {
		// A null list throws NullPointerException at the loop. An empty list adds nothing and, if
		// no list existed yet, leaves conditions null.
		for (SearchCondition condition : conditions) {
			addCondition(condition);
		}
	}
}
