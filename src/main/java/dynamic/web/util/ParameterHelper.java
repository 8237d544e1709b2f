/*
 * Reads one servlet request's parameters as typed values and assembles them into a Parameter for
 * list and search queries. buildParameter copies the paging, date and filter fields, then asks
 * getSortCondition and getFilterCondition for sort and search conditions. Each condition is
 * accepted only if FunctionUtil reports the field as allowed for the function id.
 * getFilterCondition also writes the accepted filter values back as request attributes. The
 * no-argument buildParameter and checkRelationField take the function id from the fid request
 * parameter rather than from the Parameter.
 */
package dynamic.web.util;

import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.web.dao.BaseDAO;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionException;
import dynamic.web.func.FunctionHandler;
import dynamic.web.view.Render;
import dynamic.web.view.RenderRelation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ParameterHelper {

	/**
	 * Request read by every accessor and given attributes by getFilterCondition; it is fixed at
	 * construction.
	 */
	private HttpServletRequest request;

	public ParameterHelper(HttpServletRequest request) {
		this.request = request;
	}

	public Parameter newParameter() {
		return new Parameter();
	}

	/**
	 * http parameter로부터 Parameter(공통 파라미터일 경우에만 해당)를 빌드하는 메소드
	 * @return
	 */
	public Parameter buildParameter() throws Exception {
		// Reads fid through HttpServiceContext's request, not the wrapped one, so that context
		// must hold a request at this point.
		String fid = HttpServiceContext.getRequest().getParameter("fid");
		return buildParameter(fid);
	}

	/**
	 * http parameter로부터 Parameter를 빌드하는 메소드
	 * @return
	 */
	public Parameter buildParameter(String fid) throws Exception {
		Parameter param = newParameter();
		param.setId(getParameterInt("id"));
		param.setIds(getParameter("ids"));
		param.setFunctionId(fid);
		// The page number key is scoped by function id: fid "board" reads "board_pageno" and
		// defaults to 1, while a null fid gives "null_pageno".
		param.setPageNo(getParameterInt(param.getFunctionId() + "_" + "pageno", 1));
		param.setEndPageNo(getParameterInt("endpageno"));
		param.setPageSize(getParameterInt("pagesize", 10));

		param.setAction(getParameter("action"));
		param.setType(getParameter("type"));
		param.setAccount(getParameter("account"));
		param.setPassword(getParameter("password"));
		param.setRtype(getParameter("rtype"));

		param.setYear(getParameterInt("year", CalendarUtil.getThisYear()));
		param.setMonth(getParameterInt("month", CalendarUtil.getThisMonth()));
		param.setDay(getParameterInt("day", CalendarUtil.getThisDay()));
		param.setDateFilterName(getParameter("date_filter_name"));
		param.setDateFilterStart(getParameter("date_filter_start"));
		param.setDateFilterEnd(getParameter("date_filter_end"));
		param.setFilterName(getParameter("filter_name"));
		param.setFilterValue(getParameterKorean("filter_value"));

		param.setXpath(getParameterKorean("xpath"));

		// sort
		String[] sortInfo = getSortCondition(fid);
		// getSortCondition yields a two-element array of field and option, or null, in which case
		// the sort fields stay unset.
		if (sortInfo != null) {
			param.setSortField(sortInfo[0]);
			param.setSortOption(sortInfo[1]);
		}

		// filter
		List<SearchCondition> filterConditions = getFilterCondition(param);
		// getFilterCondition returns a new list that is empty when no filter passes, so an empty
		// result leaves the conditions unset.
		if (filterConditions != null && !filterConditions.isEmpty()) {
			param.setConditions(filterConditions);
			// POST로 filter가 걸릴 경우 1 페이지로 이동
			if (request.getMethod().equalsIgnoreCase("post")) {
				param.setPageNo(1);
			}
		}

		return param;
	}

	/**
	 * request.getParameter alias
	 * @param name
	 */
	public String getParameter(String name) {
		return request.getParameter(name);
	}

	/**
	 * get parameter for Korea
	 * if http.get.encoding is true and the request method is GET,
	 * encoding using http.get.encoding.from & http.get.encoding.to
	 * @param name
	 */
	public String getParameterKorean(String name) {
		String value = getParameter(name);
		// Re-decoding applies only when the http.get.encoding property is on, the method is GET
		// and the value exists; POST values pass through unchanged.
		if (ConfigHandler.getPropertyBoolean("http.get.encoding") && request.getMethod().equalsIgnoreCase("get") && value != null) {
			try {
				// Takes the bytes in the "from" charset and reads them as the "to" charset; an
				// unsupported charset name leaves the value as it was.
				value = new String(value.getBytes(ConfigHandler.getProperty("http.get.encoding.from")), ConfigHandler.getProperty("http.get.encoding.to"));
			} catch (UnsupportedEncodingException e) {}
		}

		// Non-null results are trimmed, so " a " becomes "a".
		return (value != null ? value.trim() : value);
	}

	/**
	 * request.getParameter alias
	 * @param name
	 * @param defaultValue
	 */
	public String getParameter(String name, String defaultValue) {
		String value = getParameter(name);
		return ((value == null) ? defaultValue : value);
	}

	/**
	 * request.getParameter alias (cast int)
	 * @param name
	 */
	public int getParameterInt(String name) {
		return getParameterInt(name, 0);
	}

	/**
	 * request.getParameter alias (cast int)
	 * @param name
	 * @param defaultValue
	 */
	public int getParameterInt(String name, int defaultValue) {
		String value = request.getParameter(name);
		try {
			// A non-numeric value such as "12a" returns the default instead of throwing, while
			// "12" returns 12.
			return (StringUtil.isNotNull(value) ? Integer.parseInt(value) : defaultValue);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * request.getParameter alias (cast float)
	 * @param name
	 */
	public float getParameterFloat(String name) {
		return getParameterFloat(name, 0f);
	}

	/**
	 * request.getParameter alias (cast float)
	 * @param name
	 * @param defaultValue
	 */
	public float getParameterFloat(String name, float defaultValue) {
		String value = request.getParameter(name);
		// Unlike getParameterInt, a malformed value here throws NumberFormatException to the
		// caller.
		return (StringUtil.isNotNull(value) ? Float.parseFloat(value) : defaultValue);
	}

	/**
	 * request.getParameter alias (cast boolean)
	 * @param name
	 * @param defaultValue
	 */
	public boolean gettParameterBoolean(String name, boolean defaultValue) {
		String value = request.getParameter(name);
		// Boolean.parseBoolean gives true only for "true" in any letter case; "yes" or "1" give
		// false, not the default.
		return (StringUtil.isNotNull(value) ? Boolean.parseBoolean(value) : defaultValue);
	}

	/**
	 * 필터링 조건절 가져오기
	 * @param param
	 * @return
	 * @throws FunctionException
	 */
	public List<SearchCondition> getFilterCondition(Parameter param) throws FunctionException {
		List<SearchCondition> conditions = new ArrayList<SearchCondition>();

		// date filter
		if (StringUtil.isNotNull(param.getDateFilterName()) && StringUtil.isNotNull(param.getDateFilterStart()) && StringUtil.isNotNull(param.getDateFilterEnd())) {
			// The date filter needs name, start and end all present, and the name must be a
			// declared date filter of the function.
			if (FunctionUtil.checkExistInDateFilter(param.getDateFilterName(), param.getFunctionId())) {
				// Two conditions bound the field inclusively, start with >= and end with <=.
				conditions.add(new SearchCondition(param.getDateFilterName(), param.getDateFilterStart(), ">="));
				conditions.add(new SearchCondition(param.getDateFilterName(), param.getDateFilterEnd(), "<="));

				request.setAttribute("date_filter_name", param.getDateFilterName());
				request.setAttribute("date_filter_start", param.getDateFilterStart());
				request.setAttribute("date_filter_end", param.getDateFilterEnd());
			}
		}

		// filter
		String filterName = getParameter("filter_name");
		String filterValue = getParameterKorean("filter_value");
		if (StringUtil.isNotNull(filterName) && StringUtil.isNotNull(filterValue)) {
			if (FunctionUtil.checkExistInFilter(filterName, param.getFunctionId())) {
				// RenderRelation으로 filter 필드가 등록되어 있는지 검사한다. Suggest Filter와 같은 상태다
				RenderRelation render = checkRelationField(filterName);
				if (render != null) {
					// RenderRelation으로 filter 필드가 등록되어 있다.
					if (render.getValue() != null) {
						// value 값이 별도로 설정되어 있으면 value 값으로 SearchCondition을 생성한다.
						filterName = render.getValue();
					}

					// The relation's DAO namespace is used as the table name of the subquery.
					String tableName = ((BaseDAO) render.getRenderDAO()).getNamespace();
					String selectField = render.getSuggestCodeField();
					String searchField = render.getSuggestField();

					StringBuilder sbOption = new StringBuilder();
					sbOption.append(" IN ( SELECT ").append(selectField).append(" FROM ").append(tableName).append(" WHERE ").append(searchField).append(" LIKE ");

					// With select field code, table cat, search field name and value abc, the
					// operator reads " IN ( SELECT code FROM cat WHERE name LIKE ", followed by
					// the value %abc% and then the ")" suffix.
					SearchCondition condition = new SearchCondition(filterName, "%" + filterValue.trim() + "%", sbOption.toString());
					condition.setSuffix(")");

					conditions.add(condition);
				} else {
					// 일반 filtering인 경우
					conditions.add(new SearchCondition(filterName, "%" + filterValue + "%", "LIKE"));
				}
				// Stores the possibly replaced field name, so this attribute may differ from the
				// submitted filter_name.
				request.setAttribute("filter_name", filterName);
				request.setAttribute("filter_value", filterValue);
			}
		}

		return conditions;
	}

	/**
	 * filter 필드가 RenderRelation으로 등록되어 있는지 검사
	 * @param fieldName
	 * @return
	 */
	public RenderRelation checkRelationField(String fieldName) throws FunctionException {
		// Looks up the function by the request's fid, not by the Parameter's function id.
		Function func = FunctionHandler.getFunction(getParameter("fid"));
		List<Render> renders = RenderUtil.flattenRenders(func.getRenders());
		if (renders != null) {
			for (Render render : renders) {
				// The flattened list includes chains of nested renders, so a nested relation is
				// also found; the first match wins.
				if (render.getName().equals(fieldName) && (render instanceof RenderRelation)) {
					return (RenderRelation) render;
				}
			}
		}
		return null;
	}

	/**
	 * 소팅 조건절 가져오기
	 * @param functionId Function Id
	 * @return String Array, [0]:sort field, [1]:sort option (asc/desc)
	 * @throws FunctionException
	 */
	public String[] getSortCondition(String functionId) throws FunctionException {
		String sortParamValue = getParameter(functionId + "_" + "sort");
		if (sortParamValue == null) {
			return null;
		}
		String[] sortInfo = StringUtil.splitString(sortParamValue, "_");
		// The value must split on "_" into exactly two parts with a sortable field, for example
		// "title_desc" gives [title, desc].
		if (sortInfo != null && sortInfo.length == 2 && FunctionUtil.checkExistInSort(sortInfo[0], functionId)) {
			return sortInfo;
		}
		return null;
	}

	public Map<String, String> getParametersByPrefix(String prefix) {
		return getParametersByPrefix(prefix, true);
	}

	/**
	 * 파라미터명에 입력한 문자열이 prefix로 포함되어 있는 파라미터들을 Map에 담아서 가져온다.
	 * @param prefix
	 * @param removePrefix prefix를 제거
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String> getParametersByPrefix(String prefix, boolean removePrefix) {
		// A null or empty prefix returns null rather than an empty map.
		if (prefix == null || prefix.length() == 0) {
			return null;
		}

		Map<String, String> params = new HashMap<String, String>();
		Enumeration<String> enu = request.getParameterNames();
		while (enu.hasMoreElements()) {
			String key = enu.nextElement();
			// When removing, the key must be longer than the prefix, and one more character after
			// it is dropped as a separator: prefix opt and key opt_color give color.
			if (key.startsWith(prefix) && (!removePrefix || key.length() > prefix.length())) {
				params.put((removePrefix ? key.substring(prefix.length() + 1) : key), getParameter(key));
			}
		}
		return params;
	}
}
