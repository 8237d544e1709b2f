/*
 * Checks the whole MyBatis path for FileModel. It generates a SQL map and a DAO plus service,
 * compiles them, and wires the DAO to the Spring data source through a SqlSessionFactoryBean. It
 * then runs create, get, update, count, search, field read and delete under a logged-in account.
 * Every step depends on the one before: generation writes the files that compilation and the
 * mapper location read, and the session context must exist before the first write.
 */
package dynamic.web.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dynamic.GeneratedCode;
import dynamic.ibatis.util.MybatisSqlMapGenerator;
import dynamic.ibatis.util.SearchCondition;
import dynamic.util.ApplicationContextUtil;
import dynamic.util.HttpServiceContext;
import dynamic.web.model.BaseModel;
import dynamic.web.model.FileModel;
import dynamic.web.model.ManagedBaseModel;
import dynamic.web.util.MybatisDAOServiceGenerator;
import dynamic.web.util.SessionContext;
import dynamic.web.util.SessionContext.LoginInfo;

import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.Test;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The MyBatis path: a mapper and a DAO generated for FileModel, over the program's data source.
 */
public class MybatisDAOTest {

	@Test
	public void generatedManagedDAORoundTripStampsTheAccount() throws Exception {
		// BaseModel and ManagedBaseModel are registered before generating, so their inherited
		// properties are known when the FileModel map is written.
		MybatisSqlMapGenerator mapper = new MybatisSqlMapGenerator();
		mapper.addClass(BaseModel.class);
		mapper.addClass(ManagedBaseModel.class);
		mapper.generator("dynamic.web.model.FileModel");
		MybatisDAOServiceGenerator daoGenerator = new MybatisDAOServiceGenerator();
		daoGenerator.setDaoPackageName("dynamic.gen.dao");
		daoGenerator.setServicePackageName("dynamic.gen.service");
		daoGenerator.addModel("dynamic.web.model.FileModel");
		daoGenerator.generate();
		// This loader is the only source of the generated classes, because they are compiled here
		// rather than on the test classpath.
		ClassLoader loader = GeneratedCode.compile("gen/dao/FileDAO.java", "gen/service/FileService.java");

		ApplicationContextUtil.init(null);
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource((DataSource) ApplicationContextUtil.getBean("dataSource"));
		// The map file read here is the one the generator wrote above, so generation must run
		// before this factory is built.
		factory.setMapperLocations(new Resource[] { new FileSystemResource("gen/sqlmap/sqlmap-file.xml") });
		// The cast requires the generated FileDAO to extend MybatisManagedDAO. The template has to
		// be set before any DAO call.
		MybatisManagedDAO dao = (MybatisManagedDAO) loader.loadClass("dynamic.gen.dao.FileDAO").newInstance();
		dao.setSqlSessionTemplate(new SqlSessionTemplate((SqlSessionFactory) factory.getObject()));

		// The managed DAO takes the creator and updator from the session login, so the request
		// context and a login for account "staff" must be in place before create.
		MockHttpServletRequest request = new MockHttpServletRequest();
		HttpServiceContext.init(request, new MockHttpServletResponse());
		LoginInfo login = new LoginInfo();
		login.setAccount("staff");
		SessionContext.setLoginInfo(login);

		FileModel file = new FileModel();
		file.setName("mybatis.txt");
		file.setPath("/tmp/mybatis.txt");
		file.setSize(3);
		dao.create(file);
		// Create is expected to write the new key back into the passed model, which is why get can
		// be called with file.getId().
		assertTrue(file.getId() > 0);
		FileModel stored = (FileModel) dao.get(file.getId());
		assertEquals("staff", stored.getCreator());
		assertNotNull(stored.getCreateDate());

		stored.setSize(4);
		dao.update(stored);
		stored = (FileModel) dao.get(file.getId());
		assertEquals(4, stored.getSize());
		assertEquals("staff", stored.getUpdator());

		// Only the row just created has creator "staff", so the count is 1 and each search can
		// return at most that row.
		List<SearchCondition> mine = Collections.singletonList(new SearchCondition("creator", "staff"));
		assertEquals(1, dao.getCount(mine));
		assertEquals("mybatis.txt", ((FileModel) dao.search(0, 1, mine, "id DESC").get(0)).getName());
		// With one row per call, moving the first argument from 0 to 1 steps past the only match,
		// so the result is empty.
		assertEquals(0, dao.search(1, 1, mine, "id DESC").size());
		assertEquals("mybatis.txt", dao.getFieldValue("name", new SearchCondition("id", file.getId())));

		// After delete, get is expected to return null rather than throw, and exist is expected to
		// return false.
		dao.delete(file.getId());
		assertNull(dao.get(file.getId()));
		assertFalse(dao.exist(file.getId()));
	}
}
