/*
 * JUnit methods that exercise UserDAO against the live store. They cover single and batch inserts,
 * a get, update and delete of id 13, a paged search, and a lookup by the account "root" that
 * prints the stored password. Nothing is asserted, and all output is printed.
 */
package dynamic.web.dao.sample;

import dynamic.web.model.User;

import java.util.Date;
import java.util.List;

import org.junit.Test;

public class UserDAOTest {
	UserDAO dao = UserDAO.getInstance();
	
	@Test
	public void insert() throws Exception {
		User user = new User();
		user.setName("");
		user.setAccount("testuser");
		user.setCompanyid(1);
		user.setFax("");
		user.setEmail("");
		user.setMobile("");
		// The plain password "1" is passed through UserDAO.create, which hashes it before storing.
		user.setPassword("1");
		user.setStatus("");
		user.setType("");
		user.setHiredate(new Date());
		user = (User)dao.create(user);
	}
	
	@Test
	public void insert10times() throws Exception {
		for(int i=0; i<10; i++){
			User user = new User();
			user.setName("");
			// The loop index is appended to the account, so the ten accounts differ, running from
			// testuser0 to testuser9.
			user.setAccount("testuser"+i);
			user.setCompanyid(1);
			user.setPosition("\ufffd\ufffd\ufffd\ufffd");
			user.setFax("");
			user.setEmail("");
			user.setMobile("");
			user.setOfficephone("");
			user.setAddress("");
			user.setPassword("1");
			user.setStatus("");
			user.setType("");
			user.setHiredate(new Date());
			// Department code "0000" is the code given to the department that
			// DepartmentDAOTest.insertSampleData creates.
			user.setDepartmentcode("0000");
			dao.create(user);
		}
	}

	@Test
	public void get() throws Exception {
		User user = dao.get(13);
		System.out.println(user.getName());
	}
	
	@Test
	public void update() throws Exception {
		User user = dao.get(13);
		System.out.println(user.getName());
		user.setName("");
		dao.update(user);
		user = dao.get(13);
		System.out.println(user.getName());
	}

	@Test
	public void delete() throws Exception {
		int id = 13;
		User user = dao.get(id);
		System.out.println(user.getName());
		dao.delete(id);
		user = dao.get(id);
		System.out.println(user.getName());
	}

	@Test
	public void search() throws Exception {
		List result = dao.search(0, 5);
		for(int i=0; i<result.size(); i++){
			User user = (User)result.get(i);
			System.out.println(user.getId()+", "+user.getName());
		}
	}
	
	@Test
	public void getString() throws Exception {
		User user = UserDAO.getInstance().get("root");
		// Prints the stored password. For users created through UserDAO.create, this is the SHA1
		// digest rather than the plain text.
		System.out.println(user.getPassword());
	}
}
