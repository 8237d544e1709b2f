/*
 * Checkbox rendering on top of RenderRadio, with the checked values kept as one comma-joined
 * string. render splits the value into the data property named name plus "Array" before
 * delegating, and bind joins the submitted values of that parameter back into the name property.
 */
package dynamic.web.view;

import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.web.util.ObjectUtil;

import javax.servlet.http.HttpServletRequest;

public class RenderCheckbox extends RenderRadio {
	
	private static final String PARAM_SUFFIX = "Array";

	public void init(Object data) throws Exception {
		super.init(data);
	}

	public Object render(Object data, Object value, RenderContext context)
			throws Exception {

		if (value != null)
			ObjectUtil.setProperty(data, getName() + PARAM_SUFFIX, StringUtil
					.separateTrimmed(((String) value), ","));

		return super.render(data, value, context);
	}

	public Object bind(Object data, Object vaule, HttpServletRequest request)
			throws Exception {
		// Reads from the request held by HttpServiceContext, not from the request argument.
		String[] values = HttpServiceContext.getRequest().getParameterValues(
				getName() + PARAM_SUFFIX);
		// Checked values a and b give "a,b"; with none checked an empty string is stored, so
		// unchecking every box clears the property.
		if (values != null && values.length > 0)
			ObjectUtil.setProperty(data, getName(), StringUtil.join(values, ","));
		else
			ObjectUtil.setProperty(data, getName(),  "");

		return data;
	}

	public String getType() {
		return "checkbox";
	}
}
