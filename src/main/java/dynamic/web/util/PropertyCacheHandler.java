/*
 * Keeps chosen model properties across requests in the HTTP session. The function's save header
 * lists property names separated by commas. cacheProperty stores each one under function id, model
 * and property name, and applyCachedProperty later copies the non-null stored values back onto a
 * model. Without a save header both methods do nothing.
 */
package dynamic.web.util;

import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.web.func.Function;

import javax.servlet.http.HttpSession;

/**
 * Function에 save_header 속성으로 등록된 프로퍼티들 Property Cache 처리를 담당하는 클래스
 */
public class PropertyCacheHandler {

	public Object applyCachedProperty(Function func, Object model) throws Exception {
		if (StringUtil.isNull(func.getSaveHeader())) {
			return model;
		}
		String[] saveHeaders = StringUtil.separateTrimmed(func.getSaveHeader(), ",");
		HttpSession session = HttpServiceContext.getSession();
		for (String header : saveHeaders) {
			Object value = session.getAttribute(getCacheKey(func, header));
			if (value != null) {
				ObjectUtil.setProperty(model, header, value);
			}
		}
		return model;
	}

	public void cacheProperty(Function func, Object model) throws Exception {
		if (StringUtil.isNull(func.getSaveHeader())) {
			return;
		}
		String[] saveHeaders = StringUtil.separateTrimmed(func.getSaveHeader(), ",");
		HttpSession session = HttpServiceContext.getSession();
		for (String header : saveHeaders) {
			Object value = ObjectUtil.getProperty(model, header);
			// A null property value is still set, which the servlet API treats as removing the
			// attribute.
			session.setAttribute(getCacheKey(func, header), value);
		}
	}

	protected String getCacheKey(Function func, String propertyName) {
		return func.getId() + "_" + func.getModel() + "_" + propertyName;
	}

}
