/*
 * Tests for FileDAO: one inserts a file record of type "I" with a path and the current date, the
 * other reads the path column of row id 1 and prints it.
 */
package dynamic.web.dao;

import dynamic.ibatis.util.SearchCondition;
import dynamic.web.model.FileModel;

import java.util.Date;

import org.junit.Test;

public class FileDAOTest
{
	FileDAO dao = new FileDAO();

	@Test
	public void create() throws Exception{
		FileModel file = new FileModel();
		file.setType("I");
		file.setName("\ufffd\ufffd\ufffd\ufffd\ufffd\u0339\ufffd\ufffd\ufffd");
		file.setPath("/images/sample.jpg");
		
		file.setCreateDate(new Date());
		dao.create(file);
	}
	
	@Test
	public void getPath() throws Exception{
		SearchCondition condition = new SearchCondition("id", new Integer(1));
		// Matches id = 1 and casts the single column value it returns to String.
		String path = (String)dao.getFieldValue("path", condition);
		System.out.println(path);
	}
}
