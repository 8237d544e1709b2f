/*
 * Answers autocomplete requests by reading the function id, field and query from the request and
 * finding the function's render for that field. When that render is a relation render, its DAO is
 * searched for rows whose suggest field contains the query, together with the relation's extra
 * conditions and order. The rows, the query, the display field list and the code field go to the
 * dynamic/web/autocomplete view. Every request goes through handleSuggest.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.util.HttpServletRequestHelper;
import dynamic.util.StringUtil;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.func.IFunctionDAO;
import dynamic.web.util.ConfigHandler;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.Render;
import dynamic.web.view.RenderRelation;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class AjaxController extends BaseController {

	@Override
	public Parameter buildParameter(HttpServletRequest request) {
		Parameter param = new Parameter();
		HttpServletRequestHelper requestHelper = new HttpServletRequestHelper(
				request);

		param.setFunctionId(requestHelper.getParameter("fid"));
		param.setField(requestHelper.getParameter("field"));
		param.setQuery(requestHelper.getParameter("query"));

		return param;
	}

	@Override
	public Dispatcher getDispatcher(HttpServletRequest request,
			HttpServletResponse response, Parameter param) throws Exception {
		return null;
	}

	@Override
	public ModelAndView handle(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return handleSuggest(request, response);
	}

	public ModelAndView handleSuggest(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Parameter param = buildParameter(request);

		// When ajax.encoding is on, the query is re-decoded: its bytes in the from charset are
		// read back as the to charset.
		if (ConfigHandler.getPropertyBoolean("ajax.encoding")) {
			param.setQuery(new String(param.getQuery().getBytes(
					ConfigHandler.getProperty("ajax.encoding.from")),
					ConfigHandler.getProperty("ajax.encoding.to")));
		}

		Function func = FunctionHandler.getFunction(param.getFunctionId());

		ModelAndView mav = null;
		Render render = func.getRenderByFieldName(param.getField());
		// For any other render type, or no render, mav stays null and null is returned.
		if (render instanceof RenderRelation) {
			mav = new ModelAndView("dynamic/web/autocomplete");
			RenderRelation relation = (RenderRelation) render;

			// Wraps the query in % so a like search matches it anywhere in the field; for example,
			// query ab gives %ab%.
			SearchCondition condition = new SearchCondition(
					relation.getSuggestSearchField(), "%" + param.getQuery() + "%",
					"like");

			List<SearchCondition> conditions = new ArrayList<SearchCondition>();
			conditions.add(condition);

			if (relation.getOtherCondition() != null) {
				conditions.add(relation.getOtherCondition());
			}

			if (relation.getConditions() != null) {
				conditions.addAll(relation.getConditions());
			}

			IFunctionDAO dao = relation.getRenderDAO();
			List<?> results = dao.search(-1, 0, conditions,
					relation.getOrderCondition());

			mav.addObject("query", param.getQuery());
			// The suggest field is split on commas, so name,code becomes two display fields.
			mav.addObject("displayfields",
					StringUtil.splitString(relation.getSuggestField(), ","));
			mav.addObject("codefield", relation.getSuggestCodeField());
			mav.addObject("results", results);
		}

		return mav;
	}

}
