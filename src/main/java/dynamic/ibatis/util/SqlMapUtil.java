/*
 * Wraps an iBATIS SqlMapClient so each query, insert, update or delete follows one pattern:
 * optional timing under debug logging, the client call, and any exception rethrown as
 * SqlMapUtilException. Reads hand their results to EncodingUtil decoding before returning them,
 * writes hand the parameter object to EncodingUtil.encode before the call, and deletes do neither.
 * The client must be set through setSqlMapClient before any operation.
 */
package dynamic.ibatis.util;

import com.ibatis.sqlmap.client.SqlMapClient;

import dynamic.util.StopWatch;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 数据库操作辅助类.
 * 
 */
public class SqlMapUtil {
	private static Logger logger = Logger.getLogger(SqlMapUtil.class);
	
	/**
	 * Injected through the setter; while it is null, each operation's NullPointerException is
	 * caught and wrapped like any database error.
	 */
	private SqlMapClient	sqlMapClient;
	
	public SqlMapUtil() {
		
	}
	
	public SqlMapClient getSqlMapClient() {
		return sqlMapClient;
	}
	
	public void setSqlMapClient(SqlMapClient sqlMapClient) {
		this.sqlMapClient = sqlMapClient;
	}
	
	public Object queryForObject(String id, Object obj) throws SqlMapUtilException {
		Object result = null;
		
		// StopWatch is started and stopped only under the same debug check, with stop called on
		// both the success and the failure path.
		if(logger.isDebugEnabled()){
			StopWatch.start();
		}
		
		try {
			result = getSqlMapClient().queryForObject(id, obj);
			// A null result skips decoding; a String is replaced by decodeString's return value,
			// while any other object is handed to decode and returned as the same reference.
			if (result != null) {
				if (result instanceof String) {
					result = EncodingUtil.decodeString((String) result);
				} else {
					EncodingUtil.decode(result);
				}
			}
			
			if(logger.isDebugEnabled()){
				logger.debug("[S] " + StopWatch.stop() + " " + id);
			}
			return result;
		} catch (Exception e) {
			if(logger.isDebugEnabled()){
				logger.debug("[F] " + StopWatch.stop() + " " + id, e);
			}
			throw new SqlMapUtilException(e);
		}
	}
	
	public List queryForList(String id) throws SqlMapUtilException {
		List results = null;
		
		if(logger.isDebugEnabled()){
			StopWatch.start();
		}
		try {
			results = getSqlMapClient().queryForList(id);
			// decode receives the whole list exactly as the client returned it.
			EncodingUtil.decode(results);
			if(logger.isDebugEnabled()){
				logger.debug("[S] " + StopWatch.stop() + " " + id);
			}
			return results;
		} catch (Exception e) {
			if(logger.isDebugEnabled()){
				logger.debug("[F] " + StopWatch.stop() + " " + id, e);
			}
			throw new SqlMapUtilException(e);
		}
	}
	
	public List queryForList(String id, Object obj) throws SqlMapUtilException {
		List results = null;
		if(logger.isDebugEnabled()){
			StopWatch.start();
		}
		try {
			results = getSqlMapClient().queryForList(id, obj);
			EncodingUtil.decode(results);
			if(logger.isDebugEnabled()){
				logger.debug("[S] " + StopWatch.stop() + " " + id);
			}
			return results;
		} catch (Exception e) {
			if(logger.isDebugEnabled()){
				logger.debug("[F] " + StopWatch.stop() + " " + id, e);
			}
			throw new SqlMapUtilException(e);
		}
	}
	
	/**
	 * 插入时，如果自增键为int类型，该方法返回java.lang.Integer,智能转型，常规编码时，转型为int为好.
	 */
	public Object insert(String id, Object obj) throws SqlMapUtilException {
		Object primaryKey = null;
		if(logger.isDebugEnabled()){
			StopWatch.start();
		}
		try {
			// 写入前编码
			EncodingUtil.encode(obj);
			
			primaryKey = getSqlMapClient().insert(id, obj);
			
			if(logger.isDebugEnabled()){
				logger.debug("[S] " + StopWatch.stop() + " " + id);
			}
			return primaryKey;
		} catch (Exception e) {
			if(logger.isDebugEnabled()){
				logger.debug("[F] " + StopWatch.stop() + " " + id, e);
			}
			throw new SqlMapUtilException(e);
		}
	}
	
	public Object update(String id, Object obj) throws SqlMapUtilException {
		Object result = null;
		if(logger.isDebugEnabled()){
			StopWatch.start();
		}
		try {
			// 写入前编码
			EncodingUtil.encode(obj);
			
			result = getSqlMapClient().update(id, obj);
			
			if(logger.isDebugEnabled()){
				logger.debug("[S] " + StopWatch.stop() + " " + id);
			}
			return result;
		} catch (Exception e) {
			if(logger.isDebugEnabled()){
				logger.debug("[F] " + StopWatch.stop() + " " + id, e);
			}
			throw new SqlMapUtilException(e);
		}
	}
	
	public Object delete(String id) throws SqlMapUtilException {
		Object result = null;
		if(logger.isDebugEnabled()){
			StopWatch.start();
		}
		try {
			// Delete parameters go straight to the client without encoding.
			result = getSqlMapClient().delete(id);
			
			if(logger.isDebugEnabled()){
				logger.debug("[S] " + StopWatch.stop() + " " + id);
			}
			return result;
		} catch (Exception e) {
			if(logger.isDebugEnabled()){
				logger.debug("[F] " + StopWatch.stop() + " " + id, e);
			}
			throw new SqlMapUtilException(e);
		}
	}
	
	public Object delete(String id, Object obj) throws SqlMapUtilException {
		Object result = null;
		if(logger.isDebugEnabled()){
			StopWatch.start();
		}
		try {
			result = getSqlMapClient().delete(id, obj);
			if(logger.isDebugEnabled()){
				logger.debug("[S] " + StopWatch.stop() + " " + id);
			}
			return result;
		} catch (Exception e) {
			if(logger.isDebugEnabled()){
				logger.debug("[F] " + StopWatch.stop() + " " + id, e);
			}
			throw new SqlMapUtilException(e);
		}
	}
	
}
