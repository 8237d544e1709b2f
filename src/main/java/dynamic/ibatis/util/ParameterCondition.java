/*
 * A SearchCondition whose value is not stored. Each getValue call reads it from the current
 * request, using the parameter named by parameterName through ParameterHelper.getParameterKorean.
 */
package dynamic.ibatis.util;

import dynamic.util.HttpServiceContext;
import dynamic.web.util.ParameterHelper;

import javax.servlet.ServletException;

public class ParameterCondition extends SearchCondition {

	protected String parameterName;

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	@Override
	public Object getValue() {
		Object value = null;

		try {
			ParameterHelper helper = new ParameterHelper(HttpServiceContext.getRequest());
			value = helper.getParameterKorean(this.getParameterName());
		} catch (ServletException e) {
			e.printStackTrace();
		}

		return value;
	}

}
