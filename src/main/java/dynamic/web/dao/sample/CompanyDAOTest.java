/*
 * JUnit methods that drive CompanyDAO against the live data store: single and repeated inserts, a
 * get, update and delete of the row with id 13, a paged search, and a bulk insert of one company
 * per entry in a name array. Nothing is asserted and results are only printed, so the outcome
 * depends on the data already stored.
 */
package dynamic.web.dao.sample;

import dynamic.web.model.Company;

import java.util.Date;
import java.util.List;

import org.junit.Test;

public class CompanyDAOTest {
	CompanyDAO dao = CompanyDAO.getInstance();
	
	@Test
	public void insert() throws Exception {
		Company company = new Company();
		company.setId(1);
		company.setName("");
		company.setCeoname("");
		company.setTel("");
		company.setFax("");
		company.setAddr("");
		company.setEmail("");
		company.setManagername("\ufffd\ufffd\ufffd\ufffd");
		company.setType("");
		company.setHomeurl("");
		dao.create(company);
	}
	
	@Test
	public void insert100times() throws Exception {
		// Each pass builds a fresh Company, so every create call gets its own object, although all
		// 100 carry the same id of 1.
		for(int i=0; i<100; i++){
			Company company = new Company();
			company.setId(1);
			company.setName("");
			company.setCeoname("");
			company.setTel("");
			company.setFax("");
			company.setAddr("");
			company.setEmail("");
			company.setManagername("\ufffd\ufffd\ufffd\ufffd");
			company.setType("");
			company.setHomeurl("");
			company.setEstablishdate(new Date());
			dao.create(company);
		}
	}
	
	@Test
	public void get() throws Exception {
		// Expects a company with id 13 to be stored already.
		Company company = dao.get(13);
		System.out.println(company.getName());
	}
	
	@Test
	public void update() throws Exception {
		// The name is read, changed, written and read again, so the two printed names show whether
		// the update reached the store.
		Company company = dao.get(13);
		System.out.println(company.getName());
		company.setName("");
		dao.update(company);
		company = dao.get(13);
		System.out.println(company.getName());
	}

	@Test
	public void delete() throws Exception {
		int id = 13;
		Company company = dao.get(id);
		System.out.println(company.getName());
		// The second get reads the same id after the delete, to show the effect of the delete.
		dao.delete(id);
		company = dao.get(id);
		System.out.println(company.getName());
	}

	@Test
	public void search() throws Exception {
		// The arguments (0, 5) go straight to BaseDAO.search, and each returned element is cast to
		// Company before it is printed.
		List result = dao.search(0, 5);
		for(int i=0; i<result.size(); i++){
			Company com = (Company)result.get(i);
			System.out.println(com.getId()+""+com.getName());
		}
	}
	
	@Test
	public void insertSampleData() throws Exception {
		String[] names = { "\ufffd\ufffd\ufffd\ufffd", "",
				"", "",
				"", "",
				"",
				"", "",
				"", "\ufffd\ufffd\ufffd\ufffd", "",
				"", "\ufffd\ufffd\ufffd\ufffd",
				"", "\ufffd\ufffd\ufffd\ufffd",
				"", "", "\ufffd\ufffd\ufffd\ufffd",
				"", "", "",
				"", "\ufffd\ufffd\ufffd\ufffd\ufffd", "",
				"",
				"", "",
				"\ufffd\ufffd\ufffd\ufffd", "",
				"", "",
				"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "",
				"", "", "",
				"", "",
				"", "",
				"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
				"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
				"", "",
				"",
				"", "",
				"", "",
				"", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
				"", "",
				"", "",
				"", "", "",
				"", "",
				"", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
				"", "",
				"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "",
				"", "",
				"", "",
				"", "", "",
				"", "", "", "\ufffd\ufffd\ufffd\ufffd",
				"", "", "",
				"" };
		// One Company is created per array entry, so the number of rows inserted equals
		// names.length. Only the name differs between them, and each row gets the current time as
		// its establish date.
		Company company = null;
		for(String name : names){
			company = new Company();
			company.setName(name);
			company.setCeoname("");
			company.setTel("");
			company.setFax("");
			company.setAddr("");
			company.setEmail("");
			company.setManagername("\ufffd\ufffd\ufffd\ufffd");
			company.setType("");
			company.setHomeurl("");
			company.setEstablishdate(new Date());
			dao.create(company);
		}
	}
}
