package dynamic.web.service;

import dynamic.web.dao.sample.InnoutDAO;

/**
 * Movements in and out of stock, through InnoutDAO.
 */
public class InnoutService extends BaseService {

	private InnoutDAO innoutDAO;

	public InnoutDAO getInnoutDAO() {
		return innoutDAO;
	}

	public void setInnoutDAO(InnoutDAO innoutDAO) {
		this.innoutDAO = innoutDAO;
		setBaseDAO(innoutDAO);
	}
}
