/*
 * JUnit methods that store one FileModel through FileDAO and read back a single path value with
 * getFieldValue. The value is printed, and nothing is asserted.
 */
package dynamic.web.dao.sample;

import dynamic.ibatis.util.SearchCondition;
import dynamic.web.model.FileModel;

import java.util.Date;

import org.junit.Test;

public class FileDAOTest {
	FileDAO dao = FileDAO.getInstance();
	
	@Test
	public void create() throws Exception {
		FileModel file = new FileModel();
		file.setType("");
		file.setName("");
		file.setPath("/images/sample.jpg");
		file.setCreateDate(new Date());
		dao.create(file);
	}
	
	@Test
	public void getPath() throws Exception {
		SearchCondition condition = new SearchCondition("", new Integer(1));
		// getFieldValue returns a plain Object, so the result is cast to String before it is
		// printed.
		String path = (String)dao.getFieldValue("path", condition);
		System.out.println(path);
	}
}
