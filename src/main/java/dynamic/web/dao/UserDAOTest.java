/*
 * Exercises UserDAO through its shared instance: inserts one or ten test users, then reads,
 * renames, deletes and lists records, printing the results to standard output.
 */
package dynamic.web.dao;

import dynamic.web.model.User;

import java.util.Date;
import java.util.List;

import org.junit.Test;

public class UserDAOTest {
	UserDAO dao = UserDAO.getInstance();
	
	@Test
	public void insert() throws Exception {
		User user = new User();
		user.setName("\ufffd\u8ff5\ufffd\ufffd");
		user.setAccount("tester");
		user.setCompanyid(1);
		user.setFax("010-0000-0000");
		user.setEmail("tester@mail.example");
		user.setMobile("010-0000-0000");
		// Stored hashed, since UserDAO.create replaces it with its SHA1 before the insert.
		user.setPassword("1");
		user.setStatus("F");
		user.setType("M");
		user.setHiredate(new Date());
		user = (User) dao.create(user);
	}

	@Test
	public void insert10times() throws Exception {
		for (int i=0;i<10;i++) {
			User user = new User();
			user.setName("\ufffd\u8ff5\ufffd\ufffd");
			// The loop index keeps each account distinct, from tester0 to tester9.
			user.setAccount("tester" + i);
			user.setCompanyid(1);
			user.setPosition("\ufffd\ufffd\ufffd\ufffd");
			user.setFax("010-0000-0000");
			user.setEmail("tester@mail.example");
			user.setMobile("010-0000-0000");
			user.setOfficephone("031-000-0000");
			user.setAddress("\ufffd\u023b\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01ae");
			user.setPassword("1");
			user.setStatus("F");
			user.setType("M");
			user.setHiredate(new Date());
			user.setDepartmentcode("0000");
	
			dao.create(user);
		}
	}
	
	@Test
	public void get() throws Exception {
		// This and the update and delete tests expect a user with id 13 to exist already.
		User user = dao.get(13);
		
		System.out.println(user.getName());
	}
	
	@Test
	public void update() throws Exception {
		// Reads the record before and after the rename so the output shows whether the update took
		// effect.
		User user = dao.get(13);
		
		System.out.println(user.getName());
		user.setName("\ufffd\u8ff5\ufffd\ufffd");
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
	public void search() throws Exception{
		List result = dao.search(0, 5);
		for (int i=0;i<result.size(); i++) {
			User user = (User)result.get(i);
			System.out.println(user.getId() + ", " + user.getName());
		}
	}
	
	@Test
	public void getString() throws Exception {
		User user = UserDAO.getInstance().get("root");
		
		// For users inserted through create this prints the SHA1 hash rather than the plain text.
		System.out.println(user.getPassword());
	}
}
