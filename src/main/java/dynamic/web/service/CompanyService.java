/*
 * The setter keeps the CompanyDAO in its own field and also hands it to setBaseDAO.
 */
package dynamic.web.service;

import dynamic.web.dao.sample.CompanyDAO;

/**
 * Companies, through CompanyDAO.
 */
public class CompanyService extends BaseService {

	private CompanyDAO companyDAO;

	public void setCompanyDAO(CompanyDAO companyDAO) {
		this.companyDAO = companyDAO;
		setBaseDAO(companyDAO);
	}
}
