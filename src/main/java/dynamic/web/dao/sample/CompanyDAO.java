/*
 * Singleton DAO for the "company" namespace. It narrows get to return a Company, and it rejects
 * update or delete when the id is zero or negative, throwing DAException before the base class is
 * reached.
 */
package dynamic.web.dao.sample;

import dynamic.web.dao.BaseDAO;
import dynamic.web.dao.DAException;
import dynamic.web.model.Company;

public class CompanyDAO extends BaseDAO {
	private static CompanyDAO instance = new CompanyDAO();

	public static CompanyDAO getInstance() {
		return instance;
	}

	@Override
	public String getNamespace() {
		return "company";
	}

	@Override
	public Company get(int id) throws DAException {
		return (Company)super.get(id);
	}
	
	public void update(Company company) throws DAException {
		if(company.getId() <=0) {
			throw new DAException("can't find id attribute");
		}
		super.update(company);
	}

	@Override
	public void delete(int id) throws DAException {
		if(id <=0) {
			throw new DAException("can't find id attribute");
		}
		super.delete(id);
	}
}
