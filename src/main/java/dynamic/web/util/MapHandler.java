/*
 * Turns every entry of an injected InternalProperties into a lookup map held in static state, so
 * static getMap calls anywhere see what init built. setMapProperties must run, and those
 * properties must be loaded, before init.
 */
package dynamic.web.util;

import dynamic.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 字典管理
 *
 */
public class MapHandler {

	private static final String ENTRY_DELIMITER = ",";

	private static final String KEY_VALUE_DELIMITER = "=";

	private static InternalProperties mapProperties;

	@SuppressWarnings("rawtypes")
	private static Map<String, Map> datas = new HashMap<String, Map>();

	@SuppressWarnings("unchecked")
	public void init() {
		for (Iterator<Object> it = mapProperties.getProperties().keySet()
				.iterator(); it.hasNext();) {
			String key = (String) it.next();
			String value = mapProperties.getProperty(key);
			// Each value is passed to the helper with "," between entries and "=" between key and
			// value.
			Map map = StringUtil.getMapFromSting(value, ENTRY_DELIMITER, KEY_VALUE_DELIMITER);
			datas.put(key, map);
		}
	}
	
	public static InternalProperties getMapProperties() {
		return mapProperties;
	}

	public void setMapProperties(InternalProperties mapProperties) {
		MapHandler.mapProperties = mapProperties;
	}

	@SuppressWarnings("rawtypes")
	public static Map<String, String> getMap(String name) {
		// Returns null for a name with no entry.
		return datas.get(name);
	}

	@SuppressWarnings("rawtypes")
	public static Map<String, Map> getMapDatas() {
		return datas;
	}
}
