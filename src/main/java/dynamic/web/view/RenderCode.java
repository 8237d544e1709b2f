package dynamic.web.view;

import dynamic.web.util.CodeHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * A combo whose items are the codes of one code list (codeType), read through the CodeHandler.
 */
public class RenderCode extends RenderCombo {

	private CodeHandler codeHandler;

	private String codeType;

	protected Map buildItems() throws Exception {
		Map items = codeHandler.getTypes(codeType);
		// A missing code list gives an empty map, so callers never get null from here.
		return items == null ? new HashMap() : items;
	}

	public void setCodeHandler(CodeHandler codeHandler) {
		this.codeHandler = codeHandler;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
}
