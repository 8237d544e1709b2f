package dynamic.web.view;

import dynamic.util.DateUtil;
import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Shows a date in dateFormat and binds the submitted text back with the same format; the data
 * binder leaves date fields to it.
 */
public class RenderDate extends RenderText {

	/**
	 * Default pattern, as in 2020-02-29; bind parses the text back with the same pattern.
	 */
	private String dateFormat = "yyyy-MM-dd";

	public Object render(Object data, Object value, RenderContext context) throws Exception {
		// Only Date values are formatted; anything else, null included, passes through unchanged.
		if (value instanceof Date) {
			value = DateUtil.formatDate((Date) value, dateFormat);
		}
		return super.render(data, value, context);
	}

	/**
	 * Empty text clears the date.
	 */
	public Object bind(Object data, Object value, HttpServletRequest request) throws Exception {
		Date date = null;
		// The text is trimmed first, so blank text also clears the date and the setter gets null.
		if (value != null && StringUtil.isNotNull(String.valueOf(value).trim())) {
			date = DateUtil.parseString(String.valueOf(value).trim(), dateFormat);
		}
		MethodUtil.bind(data, "set" + StringUtil.capitalize(getName()), date);
		return date;
	}

	public String getType() {
		// Falls back to "date" while no type is set.
		return StringUtil.isNull(this.type) ? "date" : this.type;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}
}
