/*
 * Serves menu pages: the function id from the request selects a MenuSet, and the MenuSet's id then
 * loads its menus into a Dispatcher that is shown by the shared "dynamic/web/page" view.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.MenuHandler;
import dynamic.web.view.MenuSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * 메뉴 페이지 담당 Controller
 * 
 * <pre>
 * dynamic.web.controller
 *      |_ MenuController.java
 * </pre>
 *
 */
public class MenuController extends BaseController {
	
	/** Menu 핸들러 주입 */
	private MenuHandler menuHandler;
	
	public void setMenuHandler(MenuHandler menuHandler) {
		this.menuHandler = menuHandler;
	}

	/** 핸들러 */
	@Override
	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Menu pages use the generic page view, with the dispatcher as their only model entry.
		ModelAndView mav = new ModelAndView("dynamic/web/page");
		Parameter param = this.buildParameter(request);
		mav.addObject("dispatcher", this.getDispatcher(request, response, param));
		
		return mav;
	}


	/**
	 * Dispatch Data 처리
	 */
	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		
		Dispatcher dispatcher 	= new Dispatcher();
		
		// The request's functionId names a MenuSet rather than a list Function, and the MenuSet is
		// stored as the dispatcher's function.
		MenuSet menuSet = this.menuHandler.getMenuSet(param.getFunctionId());
		
		dispatcher.setFunction(menuSet);
		// Menus are looked up by the MenuSet's own id, not by the requested function id.
		dispatcher.setMenus(this.menuHandler.getMenus(menuSet.getId()));
		
		return dispatcher;
	}
	
}
