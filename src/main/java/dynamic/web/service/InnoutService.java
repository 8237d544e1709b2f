package dynamic.web.service;

import dynamic.ibatis.util.Parameter;
import dynamic.web.dao.DAException;
import dynamic.web.dao.sample.InnoutDAO;

import java.util.List;

/**
 * Movements in and out of stock, through InnoutDAO.
 */
public class InnoutService extends BaseService {

	private InnoutDAO innoutDAO;

	/**
	 * Also hands the DAO to BaseService, so the inherited methods use it.
	 */
	public void setInnoutDAO(InnoutDAO innoutDAO) {
		this.innoutDAO = innoutDAO;
		setBaseDAO(innoutDAO);
	}

	/**
	 * The rows of the movement time table: every material.
	 */
	public List getTimeTableMaterials(Parameter param) throws DAException {
		// The statement name must match one in the SQL map; param is handed on as given.
		return innoutDAO.queryForList("timeTableMaterials", param);
	}

	/**
	 * The cells of the movement time table: the quantity moved per material and day between the
	 * date filter's start and end.
	 */
	public List getDailyQuantities(Parameter param) throws DAException {
		return innoutDAO.queryForList("dailyQuantities", param);
	}
}
