/*
 * Loads one or more property resources through the Spring application context into a single
 * Properties object, optionally re-decoding each value between two charsets. Spring supplies the
 * context through setApplicationContext. init must then run once before getProperty or
 * getProperties, which read the merged map. Resources are read in order: location first, then each
 * entry of locations.
 */
package dynamic.web.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;

/**
 * 内部属性类 这个类主要是从资源文件中读取配置信息 默认方式是从spring配置文件中注入，
 * 也可以通过java程序注入
 * 
 */
public class InternalProperties implements ApplicationContextAware {

	private ApplicationContext ctx;

	private Properties props;

	/**
	 * 单个配置文件
	 */
	private String location;

	/**
	 * 多个配置文件
	 */
	private String[] locations;

	private boolean init = false;
	
	/**
	 * 原始编码
	 */
	private String fromCharset;
	
	/**
	 * 目标编码
	 */
	private String toCharset;

	/**
	 * 注入后，默认调用方法
	 */
	public void init() {
		// Once loading has succeeded, repeat calls do nothing. After a failure init stays false,
		// so a later call loads everything again from scratch.
		if (init) {
			return;
		}
		props = new Properties();
		try {
			if (location != null)
				props.putAll(readResource(location));
			if (locations != null) {
				// putAll lets a later resource override a key from an earlier one.
				for (String location : locations) {
					props.putAll(readResource(location));
				}
			}
			init = true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Properties readResource(String location) throws IOException {
		Resource resource = ctx.getResource(location);
		Properties _props = new Properties();
		InputStream is = resource.getInputStream();
		try {
			// Properties.load on a byte stream decodes the bytes as ISO 8859-1.
			_props.load(is);
		} finally {
			is.close();
		}
		Properties result;
		if (isUseEncoding()) {
			result = new Properties();
			for (Iterator it = _props.keySet().iterator();it.hasNext();) {
				String key = (String) it.next();
				String value = (String) _props.get(key);
				if (fromCharset!=null && toCharset!=null) {
					// Each value is turned back into bytes with fromCharset and read again as
					// toCharset. Keys are left as loaded.
					value = new String(value.getBytes(fromCharset),toCharset);
				}
				result.put(key, value);
			}
			_props.clear();
			_props = null;
		}else {
			result = _props;
		}
		return result;
	}

	public String getProperty(String key) {
		return (String) props.get(key);
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String[] getLocations() {
		return locations;
	}

	public void setLocations(String[] locations) {
		this.locations = locations;
	}

	@Override
	public void setApplicationContext(ApplicationContext ctx)
			throws BeansException {
		this.ctx = ctx;
	}

	public boolean isUseEncoding() {
		if (fromCharset!=null && toCharset!=null) {
			return true;
		}
		return false;
	}

	public String getFromCharset() {
		return fromCharset;
	}

	public String getToCharset() {
		return toCharset;
	}

	public void setFromCharset(String fromCharset) {
		this.fromCharset = fromCharset;
	}

	public void setToCharset(String toCharset) {
		this.toCharset = toCharset;
	}
	
	public Properties getProperties() {
		return this.props;
	}
}
