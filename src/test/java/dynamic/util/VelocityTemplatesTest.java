/*
 * Merges one data map, a name and a parsed date, into a template by two routes: VelocityUtil reads
 * it by a classpath path, and WebAppVelocityUtil reads it by a bare name through its static
 * servlet context. The web test calls init, then setServletContext, then merge.
 */
package dynamic.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

/**
 * One template, merged from the classpath and from /WEB-INF/template/ of a web application.
 */
public class VelocityTemplatesTest {

	/**
	 * The day is parsed with the DateUtil.YYYYMMDD pattern; only the classpath merge is expected
	 * to render it, as 2020-03-01.
	 */
	private Map<String, Object> data() throws Exception {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("name", "Kim");
		data.put("day", DateUtil.parseString("2020-03-01", DateUtil.YYYYMMDD));
		return data;
	}

	@Test
	public void classpathTemplateGetsTheDateUtil() throws Exception {
		new VelocityUtil().init();
		assertEquals("Hello Kim 2020-03-01\n", VelocityUtil.merge(data(), "WEB-INF/template/hello.vm").toString());
	}

	@Test
	public void webAppTemplateIsReadThroughTheServletContext() throws Exception {
		new WebAppVelocityUtil().init();
		// MockServletContext("classpath:") resolves resource paths against the classpath, so the
		// web route finds its template there too.
		WebAppVelocityUtil.setServletContext(new MockServletContext("classpath:"));
		assertEquals("Hello Kim\n", WebAppVelocityUtil.merge(data(), "hello.vm").toString());
	}
}
