/*
 * The setter stores the TypeDAO and hands it to setBaseDAO as well.
 */
package dynamic.web.service;

import dynamic.web.dao.TypeDAO;

/**
 * Type sets, through TypeDAO.
 */
public class TypeService extends BaseService {

	private TypeDAO typeDAO;

	public void setTypeDAO(TypeDAO typeDAO) {
		this.typeDAO = typeDAO;
		setBaseDAO(typeDAO);
	}
}
