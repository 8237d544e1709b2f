/*
 * Checks MethodCache lookups on a small Target class. A lookup by argument types must return an
 * overload that accepts those types, or null if none does. A lookup by name must prefer the
 * one-argument form for setters and the no-argument form otherwise.
 */
package dynamic.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dynamic.ibatis.util.Parameter;
import dynamic.web.model.Innout;

import java.lang.reflect.Method;

import org.junit.Test;

public class MethodCacheTest {

	/**
	 * Each pair of overloads shares a name, so the lookup has to choose between them. setValue
	 * also has a no-argument form that returns a value.
	 */
	public static class Target {
		public String find(Object any) {
			return "object";
		}

		public String find(Parameter param, String text) {
			return "parameter";
		}

		public void setValue(String value) {
		}

		public String setValue() {
			return "getter-shaped";
		}
	}

	@Test
	public void picksTheOverloadThatAcceptsTheArgumentTypes() throws Exception {
		String name = Target.class.getName();
		// Innout fits only find(Object), the one single-parameter overload, so the match is by
		// assignability, not exact type.
		Method method = MethodCache.searchMethod(name, "find", new Class[] { Innout.class });
		assertEquals(1, method.getParameterTypes().length);
		method = MethodCache.searchMethod(name, "find", new Class[] { Parameter.class, String.class });
		assertEquals("parameter", method.invoke(new Target(), new Parameter(), "x"));
		// A String cannot stand for Parameter, so no overload fits and the result is null.
		assertNull(MethodCache.searchMethod(name, "find", new Class[] { String.class, String.class }));
	}

	@Test
	public void byNamePrefersOneArgumentForSettersAndNoneOtherwise() throws Exception {
		// Both forms of setValue exist, and the "set" name picks the one that takes one argument.
		assertEquals(1, MethodCache.searchMethod(Target.class.getName(), "setValue").getParameterTypes().length);
		assertEquals(0, MethodCache.searchMethod(Innout.class.getName(), "getRenderedData").getParameterTypes().length);
		assertNull(MethodCache.searchMethod(Innout.class.getName(), "getNothing"));
		// The same missing method is looked up twice, and it must still give null after the first
		// lookup.
		assertNull(MethodCache.searchMethod(Innout.class.getName(), "getNothing"));
	}
}
