/*
 * Handles logout by ending the HTTP session and redirecting to the site root; no dispatcher is
 * built.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.web.view.Dispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * 로그아웃 컨트롤러
 * 
 * <pre>
 * dynamic.web.controller
 *      |_ LogoutController.java
 * </pre>
 *
 */
public class LogoutController extends BaseController {

	/** Handler */
	@Override
	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The session is invalidated after the redirect view is created; the view itself does not
		// use the session.
		ModelAndView mav = new ModelAndView("redirect:/");
		request.getSession().invalidate();
		
		return mav;
	}

	/** getDispatcher */
	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		// Returns null because logout renders no page data.
		return null;
	}
}
