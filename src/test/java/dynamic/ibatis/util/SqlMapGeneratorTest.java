/*
 * Generates an iBatis SQL map for RoleModel, then a DAO and a service, and compiles the two with
 * GeneratedCode. It builds a SqlMapClient from the generated map and the application's dataSource
 * bean. The generated service then runs create, update, search, count, delete and get against the
 * database. The gen/ paths are relative to the working directory, so the test runs from the
 * repository root.
 */
package dynamic.ibatis.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dynamic.GeneratedCode;
import dynamic.util.ApplicationContextUtil;
import dynamic.web.dao.BaseDAO;
import dynamic.web.model.BaseModel;
import dynamic.web.model.RoleModel;
import dynamic.web.service.BaseService;
import dynamic.web.util.DAOServiceGenerator;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.orm.ibatis.SqlMapClientFactoryBean;

import com.ibatis.sqlmap.client.SqlMapClient;

/**
 * The iBatis generators, run from the repository root on RoleModel: the generated SQL map serves the
 * generated DAO and service.
 */
public class SqlMapGeneratorTest {

	@Test
	public void generatedMapServesTheGeneratedDAO() throws Exception {
		SqlMapGenerator mapGenerator = new SqlMapGenerator();
		mapGenerator.addClass(BaseModel.class);
		mapGenerator.generator("dynamic.web.model.RoleModel");
		DAOServiceGenerator daoGenerator = new DAOServiceGenerator();
		daoGenerator.setDaoPackageName("dynamic.gen.dao");
		daoGenerator.setServicePackageName("dynamic.gen.service");
		daoGenerator.addModel("dynamic.web.model.RoleModel");
		daoGenerator.generate();
		// Compiles the DAO and service sources from the paths where the test expects the generator
		// to write them.
		ClassLoader loader = GeneratedCode.compile("gen/dao/RoleDAO.java", "gen/service/RoleService.java");

		// Initialises the application context so the dataSource bean can be looked up below.
		ApplicationContextUtil.init(null);
		SqlMapClientFactoryBean factory = new SqlMapClientFactoryBean();
		// Builds the config in memory with statement namespaces switched on and one sqlMap entry,
		// which points by file URI at the generated map.
		factory.setConfigLocation(new ByteArrayResource(("<!DOCTYPE sqlMapConfig PUBLIC \"-//ibatis.apache.org//DTD SQL Map Config 2.0//EN\" "
				+ "\"http://ibatis.apache.org/dtd/sql-map-config-2.dtd\"><sqlMapConfig><settings useStatementNamespaces=\"true\"/>"
				+ "<sqlMap url=\"" + new File("gen/sqlmap/sqlmap-role.xml").toURI() + "\"/></sqlMapConfig>").getBytes()));
		factory.setDataSource((DataSource) ApplicationContextUtil.getBean("dataSource"));
		// Builds the client from the config and data source; getObject then returns that client.
		factory.afterPropertiesSet();
		SqlMapUtil sqlMapUtil = new SqlMapUtil();
		sqlMapUtil.setSqlMapClient((SqlMapClient) factory.getObject());

		// Loads the DAO through the generated loader, since it is not on the test class path. The
		// cast to BaseDAO works because the loader's parent supplies BaseDAO.
		BaseDAO dao = (BaseDAO) loader.loadClass("dynamic.gen.dao.RoleDAO").newInstance();
		dao.setSqlMapUtil(sqlMapUtil);
		BaseService service = (BaseService) loader.loadClass("dynamic.gen.service.RoleService").newInstance();
		// getMethod matches parameter types exactly, so it finds the setter only if that setter
		// takes the DAO's own runtime class.
		service.getClass().getMethod("setRoleDAO", dao.getClass()).invoke(service, dao);

		RoleModel role = new RoleModel();
		role.setName("Generated");
		role.setCode("generated");
		// Reads the id from what create returns; delete and get use it below.
		int id = ((RoleModel) service.create(role)).getId();
		role.setName("Generated role");
		service.update(role);
		List<SearchCondition> generated = Collections.singletonList(new SearchCondition("code", "generated"));
		// Searches from offset 0 for up to 10 rows, filtered on the code and sorted by id
		// descending. Exactly one row with the new name shows that update wrote to the created
		// row.
		List<RoleModel> found = service.search(0, 10, generated, "id DESC");
		assertEquals(1, found.size());
		assertEquals("Generated role", found.get(0).getName());
		assertEquals(1, service.getCount(generated));
		service.delete(id);
		// After delete, get is expected to return null for the same id.
		assertNull(service.get(id));
	}
}
