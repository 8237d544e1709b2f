package dynamic.web.util;

import dynamic.util.Cache;

import java.lang.reflect.Method;

/**
 * Finds a public method (inherited ones too) of a class by name and keeps what it found. By name
 * alone it takes the overload with one parameter for a setter and with none otherwise; with
 * argument types it takes the first method whose parameters accept them. It returns null when
 * there is none.
 */
public class MethodCache {

	/**
	 * NONE is cached for a name that has no match, so a miss is not looked up again. A null from
	 * the cache means the key was never looked up.
	 */
	private static final Object NONE = new Object();

	private static Cache cache = new Cache();

	public static Method searchMethod(String className, String methodName) throws Exception {
		String key = className + "#" + methodName;
		Object found = cache.get(key);
		if (found == null) {
			// A name starting with "set" wants one parameter; any other name wants none. If no
			// overload has that count, the first one with the name is kept.
			int paramCount = methodName.startsWith("set") ? 1 : 0;
			Method byName = null;
			found = NONE;
			for (Method method : Class.forName(className).getMethods()) {
				if (method.getName().equals(methodName)) {
					if (method.getParameterTypes().length == paramCount) {
						found = method;
						break;
					}
					if (byName == null) {
						byName = method;
					}
				}
			}
			if (found == NONE && byName != null) {
				found = byName;
			}
			cache.put(key, found);
		}
		return found == NONE ? null : (Method) found;
	}

	public static Method searchMethod(String className, String methodName, Class[] argTypes) throws Exception {
		if (argTypes == null) {
			argTypes = new Class[0];
		}
		// Key example: "a.B#m,java.lang.String". A null argTypes gives the same key as an empty
		// one.
		StringBuilder key = new StringBuilder(className).append("#").append(methodName);
		for (Class argType : argTypes) {
			key.append(",").append(argType.getName());
		}
		Object found = cache.get(key.toString());
		if (found == null) {
			found = NONE;
			for (Method method : Class.forName(className).getMethods()) {
				if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), argTypes)) {
					found = method;
					break;
				}
			}
			cache.put(key.toString(), found);
		}
		return found == NONE ? null : (Method) found;
	}

	private static boolean accepts(Class[] paramTypes, Class[] argTypes) {
		if (paramTypes.length != argTypes.length) {
			return false;
		}
		for (int i = 0; i < paramTypes.length; i++) {
			// A primitive parameter accepts only that same primitive class, not its wrapper.
			if (!paramTypes[i].isAssignableFrom(argTypes[i])) {
				return false;
			}
		}
		return true;
	}
}
