/*
 * Renders Velocity templates found on the classpath into a StringWriter using one engine shared by
 * all callers. The instance method init builds that static engine and sets the static flag. Both
 * merge overloads throw until init has run once. The Map overload copies its entries into a fresh
 * context and then hands off to the context overload.
 */
package dynamic.util;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * velocity util<BR>
 * <BR>
 *
 */

public class VelocityUtil {

	private static Logger logger = LogManager.getLogger(VelocityUtil.class);

	private static VelocityEngine ve;

	private static boolean init = false;

	private static DateUtil dateUtil = new DateUtil();

	public void init() throws Exception {
		Properties props = new Properties();
		// Template caching is switched off for the classpath loader.
		props.put("class.resource.loader.cache", "false");
		props.put("resource.loader", "class");
		props.put("class.resource.loader.class",
				"org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
		props.put("velocimacro.library.autoreload", "true");
		ve = new VelocityEngine(props);
		init = true;
		logger.info("Init VelocityUtil...done");
	}

	public static StringWriter merge(VelocityContext context, String template)
			throws Exception {
		if (!init)
			throw new Exception("VelocityUtil did not initialized.");

		// Overwrites any caller entry named dateUtil, so every merged template can reach the
		// shared DateUtil; a Map key dateUtil passed to the other overload is replaced here too.
		context.put("dateUtil", dateUtil);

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
