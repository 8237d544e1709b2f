/*
 * Base for form controllers built on Spring's SimpleFormController. When Spring asks for the form
 * backing object, init runs first and the subclass's formObject then supplies the object.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.web.util.ParameterHelper;
import dynamic.web.view.Dispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * Base Form controller
 * 
 * 
 */

public abstract class BaseFormController extends SimpleFormController {

	protected Object formBackingObject(HttpServletRequest request)
			throws Exception {
		init(request, null);
		return formObject(request);
	}

	protected abstract Object formObject(HttpServletRequest request)
			throws Exception;
	
	/**
	 * Does nothing unless overridden, and formBackingObject calls it with a null response, so
	 * overrides must not rely on the response.
	 */
	protected void init(HttpServletRequest request, HttpServletResponse response)
			throws Exception {

	}

	protected Parameter buildParameter(HttpServletRequest request)
			throws Exception {
		ParameterHelper paramHelper = new ParameterHelper(request);
		return paramHelper.buildParameter();
	}

	public abstract Dispatcher getDispatcher(HttpServletRequest request,
			HttpServletResponse response, Parameter param) throws Exception;
}
