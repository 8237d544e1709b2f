package dynamic.web.service;

import dynamic.web.dao.CodeDAO;

/**
 * The code lists that CodeHandler reads.
 */
public class CodeService extends BaseService {

	private CodeDAO codeDAO;

	/**
	 * Also hands the DAO to BaseService, so the inherited methods use it.
	 */
	public void setCodeDAO(CodeDAO codeDAO) {
		this.codeDAO = codeDAO;
		setBaseDAO(codeDAO);
	}
}
