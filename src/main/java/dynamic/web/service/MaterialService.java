package dynamic.web.service;

import dynamic.ibatis.util.Parameter;
import dynamic.web.dao.DAException;
import dynamic.web.dao.sample.MaterialDAO;

import java.util.List;

/**
 * Materials, through MaterialDAO.
 */
public class MaterialService extends BaseService {

	private MaterialDAO materialDAO;

	/**
	 * Also hands the DAO to BaseService, so the inherited methods use it.
	 */
	public void setMaterialDAO(MaterialDAO materialDAO) {
		this.materialDAO = materialDAO;
		setBaseDAO(materialDAO);
	}

	/**
	 * The units materials are kept in, one row each, for the list's text filter.
	 */
	public List getUnits(Parameter param) throws DAException {
		// The statement name "units" must exist in the SQL map.
		return materialDAO.queryForList("units", param);
	}
}
