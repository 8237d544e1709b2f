/*
 * Loads the code entries of one type through CodeService, sorted by sortOrder and then name, and
 * returns them either as CodeModel objects or as an ordered code-to-name map.
 */
package dynamic.web.util;

import dynamic.ibatis.util.SearchCondition;
import dynamic.web.dao.DAException;
import dynamic.web.model.CodeModel;
import dynamic.web.service.CodeService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CodeHandler {
	private Logger logger = Logger.getLogger(CodeHandler.class);
	private CodeService codeService;
	
	public  CodeService getCodeService() {
		return codeService;
	}

	public  void setCodeService(CodeService codeService) {
		this.codeService = codeService;
	}

	public  Map<String, String> getTypes(String type) throws DAException {
		List<CodeModel> models = getCodeModels(type);
		// Stays null when the type has no codes, so callers get null rather than an empty map; the
		// LinkedHashMap keeps the query's order.
		Map<String, String> types = null;
		if (models != null && !models.isEmpty()) {
			types = new LinkedHashMap<String, String>();
			for (CodeModel model : models) {
				types.put(model.getCode(), model.getName());
			}
		}
		return types;
	}
	
	public List<CodeModel> getCodeModels(String type) throws DAException {
		return codeService.search(new SearchCondition("type", type), "sortOrder ASC, name ASC");
	}
}
