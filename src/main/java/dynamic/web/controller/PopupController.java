/*
 * Shows a popup view at the configured path; the dispatcher passed to the view is whatever
 * getDispatcher returns, which in this class is null.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.web.view.Dispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * 팝업 Controller
 * 
 * <pre>
 * dynamic.web.controller
 *      |_ PopupController.java
 * </pre>
 *
 */
public class PopupController extends BaseController {

	private String viewPath;

	public String getViewPath() {
		return viewPath;
	}

	public void setViewPath(String viewPath) {
		this.viewPath = viewPath;
	}

	/**
	 * The Parameter is built even though the getDispatcher in this class ignores it.
	 */
	@Override
	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Parameter param = this.buildParameter(request);

		ModelAndView mav = new ModelAndView();

		Dispatcher dispatcher = this.getDispatcher(request, response, param);
		
		// viewPath must be set through the setter; this class gives it no default.
		mav.setViewName(viewPath);
		mav.addObject("dispatcher", dispatcher);

		return mav;
	}

	/**
	 * Dispatch 설정
	 */
	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		// Returns null, so the popup view gets no list data through the dispatcher.
		return null;
	}
}
