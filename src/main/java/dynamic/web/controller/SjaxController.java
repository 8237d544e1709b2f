/*
 * Answers each request by handing the request and response to one SjaxCommandHandler and putting
 * the string it returns into the model under "sjax" for the fixed view "dynamic/web/sjax". The
 * fromCharSet and toCharSet properties only hold values for their getters and setters.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.sjax.SjaxCommandHandler;
import dynamic.web.view.Dispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class SjaxController extends BaseController{
	
	
	/**
	 * One handler is created with the controller object and then used for every call to handle.
	 */
	SjaxCommandHandler handler = new SjaxCommandHandler();
	
	private String fromCharSet = "ISO8859_1";
	
	private String toCharSet = "UTF-8";
	
	
	
	
	
	public String getFromCharSet() {
		return fromCharSet;
	}

	public void setFromCharSet(String fromCharSet) {
		this.fromCharSet = fromCharSet;
	}

	public String getToCharSet() {
		return toCharSet;
	}

	public void setToCharSet(String toCharSet) {
		this.toCharSet = toCharSet;
	}



	@Override
	public ModelAndView handle(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		ModelAndView mav = new ModelAndView("dynamic/web/sjax");
		String result = handler.handle(req, res);
		mav.addObject("sjax", result);
		return mav;
	}

	@Override
	public Dispatcher getDispatcher(HttpServletRequest req,
			HttpServletResponse res, Parameter param) throws Exception {
		return null;
	}

}
