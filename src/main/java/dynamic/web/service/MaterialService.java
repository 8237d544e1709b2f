package dynamic.web.service;

import dynamic.web.dao.sample.MaterialDAO;

/**
 * Materials, through MaterialDAO.
 */
public class MaterialService extends BaseService {

	private MaterialDAO materialDAO;

	public MaterialDAO getMaterialDAO() {
		return materialDAO;
	}

	public void setMaterialDAO(MaterialDAO materialDAO) {
		this.materialDAO = materialDAO;
		setBaseDAO(materialDAO);
	}
}
