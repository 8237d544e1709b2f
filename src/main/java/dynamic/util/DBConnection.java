/*
 * Opens JDBC connections to MySQL or SQL Server through DriverManager. Each kind has a
 * DBConnectionInfo filled in a static block with default port, driver class and URL pattern;
 * makeConnection picks one by type constant, loads the driver and formats the URL. The caller owns
 * the returned connection and must close it.
 */
package dynamic.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;

import org.junit.Test;

/**
 * @deprecated
 */
@Deprecated
public class DBConnection {
	
	
	public static final int MYSQL = 1;
	public static final int MSSQL = 2;
	
	static class DBConnectionInfo
	{
		int defaultPort;
		String driver;
		MessageFormat url;
	}
	private static DBConnectionInfo mysqlConnInfo = new DBConnectionInfo();
	static
	{
		 mysqlConnInfo.defaultPort = 3306;
		 mysqlConnInfo.driver = "com.mysql.jdbc.Driver";
		 mysqlConnInfo.url = new MessageFormat("jdbc:mysql://{0}:{1}/{2}");
	}
	private static DBConnectionInfo mssqlConnInfo = new DBConnectionInfo();
	static
	{
		mssqlConnInfo.defaultPort = 1433;
		mssqlConnInfo.driver = "net.sourceforge.jtds.jdbc.Driver";
		mssqlConnInfo.url =   new MessageFormat("jdbc:jtds:sqlserver://{0}:{1}/{2}");
	}
	

    /**
     * DB 커넥션을 생성한다.
     *
     * @param <code>type</code> DB 종류 (MYSQL, MSSQL)
     * @param <code>ip</code> DB의 IP
     * @param <code>database</code> 연결될 DB 명
     * @param <code>uid</code> DB 계정 ID
     * @param <code>pwd</code> DB 계정 비밀번호
     * @return Connection
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public static Connection makeConnection(int type, String ip, String database, String uid, String pwd) throws SQLException, ClassNotFoundException
    {
    	DBConnectionInfo connInfo = null;
    	switch(type)
    	{
	    	case MYSQL:
	    		connInfo = mysqlConnInfo;
	    		break;
	    	case MSSQL:
	    		connInfo = mssqlConnInfo;
	    		break;
    	}
    	// Uses 3306 for MYSQL or 1433 for MSSQL, then repeats the type lookup in the overload
    	// below.
    	return makeConnection(type, ip, connInfo.defaultPort, database, uid, pwd);
    }
    
    public static Connection makeConnection(int type, String ip, int port, String database, String uid, String pwd) throws SQLException, ClassNotFoundException
    {
    	DBConnectionInfo connInfo = null;
    	switch(type)
    	{
	    	case MYSQL:
	    		connInfo = mysqlConnInfo;
	    		break;

	    	case MSSQL:
	    		connInfo = mssqlConnInfo;
	    		break;
    	}
    	
	    // Loading the driver class lets it register with DriverManager before the connection is
	    // requested.
	    Class.forName(connInfo.driver);
	    
	    Connection conn = DriverManager.getConnection(connInfo.url.format(new Object[]{ip, String.valueOf(port), database}), uid, pwd);
	    	    
	    return(conn);
    }
    
    /**
     * Runs "select now()", prints the first column of the first row, then closes result set,
     * statement and connection in that order.
     */
    @Test
    public void testMakeConnection() throws Exception
    {
    	Connection conn = makeConnection(MYSQL,"10.10.31.158","BatchJobSchedulerDB","root",null);
    	Statement stmt = conn.createStatement();
    	ResultSet rs = stmt.executeQuery("select now()");
    	if(rs.next())
    	{
    		System.out.println(rs.getString(1));
    	}
    	rs.close();
    	stmt.close();
    	conn.close();
    }
    
}
