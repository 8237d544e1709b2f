/*
 * Checked wrapper that SqlMapUtil throws around any exception from a database call.
 */
package dynamic.ibatis.util;

/**
 * 数据库辅助操作对象异常类.
 *
 */
public class SqlMapUtilException extends Exception {
	private static final long	serialVersionUID	= -5850128125814948521L;
	
	public SqlMapUtilException(Exception e) {
		super(e);
	}
	
}
