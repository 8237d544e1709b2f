/*
 * Builds portal pages made up of several portlets. handle loads the page Function and its list of
 * Portlets. For each portlet, processPortlet builds a separate Parameter whose function id is the
 * portlet's id and runs the injected ListController's full getDispatcher on it. The result is
 * collected into a PortletInfo. The page itself gets a dispatcher that carries only the Function.
 * Both the page and each portlet default their date filter to the current month when either end is
 * missing.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.CalendarUtil;
import dynamic.web.util.RenderUtil;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.Header;
import dynamic.web.view.HeaderHandler;
import dynamic.web.view.IRenderHandler;
import dynamic.web.view.Icon;
import dynamic.web.view.Portlet;
import dynamic.web.view.PortletInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * Portal 관련 Controller
 * 
 * <pre>
 * dynamic.web.controller
 *      |_ PortalController.java
 * </pre>
 *
 */
public class PortalController extends BaseController {
	
	/** Spring Configutation 매핑 */
	private FunctionHandler functionHandler;
	private IRenderHandler renderHandler;
	private HeaderHandler headerHandler;
	
	/**
	 * Used only to build each portlet's Parameter and Dispatcher, so it must be injected before
	 * handle runs.
	 */
	private ListController listController;
	
	/** CalendarController 정보 */
	private CalendarController calendarController;
	
	public void setFunctionHandler(FunctionHandler funcHandler) {
		functionHandler = funcHandler;
	}

	public void setRenderHandler(IRenderHandler renderHandler) {
		this.renderHandler = renderHandler;
	}
	
	public void setHeaderHandler(HeaderHandler headerHandler) {
		this.headerHandler = headerHandler;
	}
	
	public ListController getListController() {
		return listController;
	}

	public void setListController(ListController listController) {
		this.listController = listController;
	}
	
	public CalendarController getCalendarController() {
		return calendarController;
	}

	public void setCalendarController(CalendarController calendarController) {
		this.calendarController = calendarController;
	}
	
	/**
	 * If either the start or the end date is blank, both are replaced, for example with the first
	 * and last day of the current month in yyyy-MM-dd form.
	 */
	@Override
	public Parameter buildParameter(HttpServletRequest request) throws Exception {
		Parameter param = super.buildParameter(request);
		
		// PORTLET 기본 세팅 값 (현재 월)
		if ( StringUtil.isNull(param.getDateFilterStart()) || StringUtil.isNull(param.getDateFilterEnd()) ) {
			param.setDateFilterStart(CalendarUtil.getThisMonthFirstDate("yyyy-MM-dd"));
			param.setDateFilterEnd(CalendarUtil.getThisMonthLastDate("yyyy-MM-dd"));
		}
		
		
		return param;
	}

	/** Handler */
	@Override
	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Parameter param = buildParameter(request);
		
		// func must define its portlets; a null list just leaves the page with no portlet entries.
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		
		ModelAndView mav = new ModelAndView("dynamic/web/page");
		
		mav.addObject("func", func);
		mav.addObject("parameter", param);
		
		List<Portlet> portlets = func.getPortlets();
		
		List<PortletInfo> portletInfos = new ArrayList<PortletInfo>();
		if ( portlets != null ) {
			PortletInfo portletInfo = null;
			// One PortletInfo is made for each portlet, kept in the configured order, and each
			// runs its own list query.
			for (Portlet portlet : portlets) {
				portletInfo = new PortletInfo();
				portletInfo.setPortlet(portlet);
				this.processPortlet(portletInfo, portlet);
				portletInfos.add(portletInfo);
			}
		}

		mav.addObject("dispatcher", this.getDispatcher(request, response, param));
		mav.addObject("portletinfos", portletInfos);
		
		return mav;
	}
	
	/**
	 * Portlet 각각에 대한 dispatcher 설정
	 */
	protected void processPortlet(PortletInfo portletInfo, Portlet portlet) throws Exception {
		
		// The request comes from the thread's HttpServiceContext rather than a parameter, and the
		// portlet id is passed so that its parameters are read for that portlet.
		Parameter param = listController.buildParameter(HttpServiceContext.getRequest(), portlet.getId());
		
		// PORTLET 기본 세팅 값 (현재 월)
		if ( StringUtil.isNull(param.getDateFilterStart()) || StringUtil.isNull(param.getDateFilterEnd()) ) {
			param.setDateFilterStart(CalendarUtil.getThisMonthFirstDate("yyyy-MM-dd"));
			param.setDateFilterEnd(CalendarUtil.getThisMonthLastDate("yyyy-MM-dd"));
		}
		// Setting the function id makes ListController load the portlet's own Function instead of
		// the page's.
		param.setFunctionId(portlet.getId());
	
		// Runs the full list pipeline (data, paging, sorting, filters, totals) for this portlet.
		Dispatcher dispatcher = listController.getDispatcher(HttpServiceContext.getRequest(), HttpServiceContext.getResponse(), param);

		portletInfo.setDispatcher(dispatcher);

		// URL의 경우 Function Mapping 처리가 필요
		if ( StringUtil.isNotNull(portlet.getUrl()) ) {
			// The portlet is modified in place, so the mapped URL replaces the configured one on
			// that Portlet object.
			portlet.setUrl(RenderUtil.functionMapping(portlet.getUrl()));
		}
		
		// Icon Link의 경우 Function Mapping 처리가 필요
		if ( portlet.getIcons() != null ) {
			for (Icon icon : portlet.getIcons()) {
				// A null model is passed, so the link is built from the template alone, without
				// row data.
				String renderLink = RenderUtil.renderLink(null, icon.getLink());
				icon.setRenderLink(renderLink);
			}
		}
	}
	
	
	/**
	 * Header 정보
	 */
	public List<Header> getHeaders(Parameter param, Portlet portlet) {
		return this.headerHandler.getHeaders(param, portlet);
	}
		

	/**
	 * Dispatch Data 처리
	 */
	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		
		// The page-level dispatcher holds only the Function; all list data lives in the
		// per-portlet dispatchers.
		Dispatcher dispatcher = new Dispatcher();
		
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		dispatcher.setFunction(func);
		
		return dispatcher;
	}
	
}
