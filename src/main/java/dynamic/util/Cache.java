/*
 * A HashMap store whose put and get both lock the instance, so concurrent calls don't interleave.
 */
package dynamic.util;

import java.util.HashMap;
import java.util.Map;

public class Cache {
	
	private Object lock = new Object();
	private Map repository = new HashMap();
	
	
	public synchronized void put(Object key, Object value) {
		repository.put(key, value);
	}
	
	public synchronized Object get(Object key) {
		return repository.get(key);
	}

}
