/*
 * Static checks against the configuration of a function looked up by id through FunctionHandler:
 * whether a name appears among its headers, sort fields, filters or date filters. Other helpers
 * derive a table name from a model or DAO class name and compare function ids. Each lookup passes
 * on the FunctionException from getFunction.
 */
package dynamic.web.util;

import dynamic.util.StringUtil;
import dynamic.web.dao.BaseDAO;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionException;
import dynamic.web.func.FunctionHandler;
import dynamic.web.view.Header;

import java.util.List;

import org.junit.Test;

public class FunctionUtil {
	public static final boolean checkExistInHeaders(String headerName,
			String functionId) throws FunctionException {
		List<Header> headers = FunctionHandler.getFunction(functionId)
				.getHeaders();
		if (headers != null) {
			for (Header header : headers) {
				if (header.getName().equals(headerName))
					return true;
			}
		}
		return false;
	}

	public static final boolean checkExistInSort(String sortName,
			String functionId) throws FunctionException {
		String sort = FunctionHandler.getFunction(functionId).getSort();
		if (sort != null) {
			// The sort setting is a comma-separated list; a null setting means no name is
			// sortable.
			String[] sortNames = StringUtil.splitString(sort, ",");
			return StringUtil.contains(sortNames, sortName);
		}
		return false;
	}

	public static final boolean checkExistInFilter(String filterName,
			String functionId) throws FunctionException {
		String szFilter = FunctionHandler.getFunction(functionId).getFilter();
		String[] filters = StringUtil.splitString(szFilter, ",");
		if (filters != null && filters.length > 0) {
			for (String filter : filters) {
				// This is a prefix match, unlike the header and sort checks: filterName "status"
				// matches an entry "statusCode" as well as "status".
				if (filter.startsWith(filterName))
					return true;
			}
			return false;
		}
		return false;
	}

	public static final boolean checkExistInDateFilter(String filterName,
			String functionId) throws FunctionException {
		String filter = FunctionHandler.getFunction(functionId).getDateFilter();
		String[] filters = StringUtil.splitString(filter, ",");
		if (filters != null) {
			for (String filterInfo : filters) {
				// Only the part before the first ":" of each date-filter entry is compared, so an
				// entry "regDate:x" matches filterName "regDate".
				String[] infos = StringUtil.splitString(filterInfo, ":");
				if (filterName.equals(infos[0]))
					return true;
			}
		} else {
			return false;
		}
		return false;
	}

	public static final String getTableNameFromModel(String functionId)
			throws FunctionException {
		String model = FunctionHandler.getFunction(functionId).getModel();
		// Cuts out the text between the last "." and the last "Model":
		// "com.example.model.ProcessOrderModel" gives "ProcessOrder"; a model name without "Model"
		// makes substring throw StringIndexOutOfBoundsException.
		return model.substring(model.lastIndexOf(".") + 1, model
				.lastIndexOf("Model"));
	}

	public static final String getTableNameFromDAO(BaseDAO dao)
			throws FunctionException {
		String className = dao.getClass().getName();
		// Same rule with "DAO": a DAO of class x.y.FileDAO gives "File"; getClass is the runtime
		// class, so a subclass's name is the one that gets cut.
		return className.substring(className.lastIndexOf(".") + 1, className
				.lastIndexOf("DAO"));
	}

	public static boolean compareFunctionID(Function func, String id) {
		return func.getId().equals(id);
	}

	/**
	 * True when the function id equals any entry; an empty array gives false.
	 */
	public static boolean compareFunctionID(Function func, String[] ids) {
		for (String id : ids) {
			if (func.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Prints the result of the same substring expression used by getTableNameFromModel rather than
	 * calling that method, and asserts nothing.
	 */
	@Test
	public void testGetTableNameFromModel() throws Exception {
		String model = "com.example.model.ProcessOrderModel";
		System.out.println(model.substring(model.lastIndexOf(".") + 1, model
				.lastIndexOf("Model")));
	}
}
