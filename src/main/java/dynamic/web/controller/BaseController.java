/*
 * Supplies the shared request path for controllers. Before each request it stores all configured
 * functions under the request attribute func and then calls the subclass's handle. Exceptions from
 * handle go to ExceptionHandler.checkNThrowBizException; if that returns instead of throwing, the
 * response is a null ModelAndView. Subclasses build their Parameter from the request through
 * ParameterHelper, optionally for a given function id.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.ExceptionHandler;
import dynamic.web.util.ParameterHelper;
import dynamic.web.view.Dispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Base controller
 * 
 */

public abstract class BaseController extends AbstractController {

	@Override
	public ModelAndView handleRequestInternal(HttpServletRequest request,
    		HttpServletResponse response) throws Exception {
		// Set before handle runs so that a view rendered by any subclass can read the function
		// list.
		request.setAttribute("func", FunctionHandler.getFunctions());
    
		ModelAndView mav = null;
		
    try {
			mav = handle(request, response);
		} catch (Exception e) {
			ExceptionHandler.checkNThrowBizException(e);
		}

		return mav;
	}

	public abstract ModelAndView handle(HttpServletRequest request,
			HttpServletResponse response) throws Exception;

	public Parameter buildParameter(HttpServletRequest request) throws Exception {
		ParameterHelper paramHelper = new ParameterHelper(request);
		return paramHelper.buildParameter();
	}

  public Parameter buildParameter(HttpServletRequest request, String fid) throws Exception {
    ParameterHelper paramHelper = new ParameterHelper(request);
    return paramHelper.buildParameter(fid);
  }
	
	public abstract Dispatcher getDispatcher(HttpServletRequest request,
			HttpServletResponse response, Parameter param) throws Exception;
}
