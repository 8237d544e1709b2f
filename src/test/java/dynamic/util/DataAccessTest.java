package dynamic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;

import javax.sql.DataSource;

import org.junit.Test;

/**
 * DBConnection reaches the database that jdbc.properties names; ApplicationContextUtil serves the
 * beans of applicationContext.xml.
 */
public class DataAccessTest {

	@SuppressWarnings("deprecation")
	@Test
	public void dbConnectionOpensTheConfiguredDatabase() throws Exception {
		Properties jdbc = new Properties();
		jdbc.load(getClass().getResourceAsStream("/jdbc.properties"));
		URI url = URI.create(jdbc.getProperty("jdbc.url").substring("jdbc:".length()));

		Connection conn = DBConnection.makeConnection(DBConnection.MYSQL, url.getHost(), url.getPort(), url.getPath().substring(1),
				jdbc.getProperty("jdbc.username"), jdbc.getProperty("jdbc.password"));
		try {
			ResultSet rs = conn.createStatement().executeQuery("select database(), now()");
			assertTrue(rs.next());
			assertEquals("dynamic", rs.getString(1));
		} finally {
			conn.close();
		}
	}

	@Test
	public void applicationContextUtilLoadsTheDefaultFile() throws Exception {
		ApplicationContextUtil.init(null);
		Connection conn = ((DataSource) ApplicationContextUtil.getBean("dataSource")).getConnection();
		assertEquals("dynamic", conn.getCatalog());
		conn.close();
	}
}
