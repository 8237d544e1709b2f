/*
 * Renders Velocity templates from the web application's /WEB-INF/template/ folder into a
 * StringWriter through one engine shared by all callers. init builds the static engine and sets
 * the static flag. setServletContext then hands the servlet context to that engine as an
 * application attribute for the webapp resource loader. Both merge overloads throw until init has
 * run, and the Map overload copies entries into a new context and delegates.
 */
package dynamic.util;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class WebAppVelocityUtil {

	private static Logger logger = LogManager
			.getLogger(WebAppVelocityUtil.class);

	private static VelocityEngine ve;

	private static boolean init = false;

	public void init() throws Exception {
		Properties props = new Properties();
		props.put("resource.loader", "webapp");
		props.put("webapp.resource.loader.class",
				"org.apache.velocity.tools.view.WebappResourceLoader");
		props.put("webapp.resource.loader.path", "/WEB-INF/template/");

		ve = new VelocityEngine(props);
		init = true;
		logger.info("Init WebAppVelocityUtil...done");
	}

	public static void setServletContext(ServletContext sc) {
		// Does nothing if init has not run yet, so init must be called first for the context to be
		// registered.
		if (ve != null)
			ve.setApplicationAttribute(ServletContext.class.getName(), sc);
	}

	public static StringWriter merge(VelocityContext context, String template)
			throws Exception {
		if (!init)
			throw new Exception("WebAppVelocityUtil did not initialized.");

		Template _template = ve.getTemplate(template, "UTF-8");
		StringWriter sw = new StringWriter();
		_template.merge(context, sw);

		return sw;
	}

	public static StringWriter merge(Map<String, Object> data, String template)
			throws Exception {
		VelocityContext context = new VelocityContext();
		Iterator<String> it = data.keySet().iterator();
		String key;
		while (it.hasNext()) {
			key = it.next();
			context.put(key, data.get(key));
		}

		return merge(context, template);
	}
}
