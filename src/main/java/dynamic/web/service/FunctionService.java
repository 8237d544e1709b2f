package dynamic.web.service;

import dynamic.ibatis.util.Parameter;
import dynamic.web.func.FunctionHandler;

import java.util.List;

/**
 * The function catalogue: every registered function, as listable rows.
 */
public class FunctionService extends BaseService {

	public List getFunctions(Parameter param) {
		// Ignores param; the list comes from FunctionHandler, not from a DAO.
		return FunctionHandler.getListableFunctions();
	}
}
