/*
 * Reads jdbc.properties from the class path and splits its URL into host, port and database name.
 * It opens a MySQL connection through DBConnection and expects the current database to be
 * dynamic_test.
 */
package dynamic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;

import org.junit.Test;

/**
 * DBConnection reaches the database that jdbc.properties names.
 */
public class DBConnectionTest {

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
			assertEquals("dynamic_test", rs.getString(1));
		} finally {
			// Closes the connection even when an assertion fails.
			conn.close();
		}
	}
}
