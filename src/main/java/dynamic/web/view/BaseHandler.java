package dynamic.web.view;

import dynamic.util.Cache;

/**
 * Base of the handlers that build view parts once and keep them; each handler has its own cache.
 */
public abstract class BaseHandler {

	/**
	 * One cache per instance, so handlers never share entries.
	 */
	private Cache cache = new Cache();

	protected Object getCache(Object key) {
		return cache.get(key);
	}

	protected void putCache(Object key, Object value) {
		cache.put(key, value);
	}
}
