/*
 * Stores in each request the attributes that JSP pages read, then passes the request on. If
 * HttpServiceContext holds no request yet, this request is stored there first, before the service
 * URL and the handler values are looked up. The handler values are fetched again on every request,
 * not cached by the filter. The imageHandler value is built from the request itself.
 */
package dynamic.filter;

import dynamic.util.HttpServiceContext;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.ConfigHandler;
import dynamic.web.util.ImageHandler;
import dynamic.web.util.MapHandler;
import dynamic.web.util.MessageHandler;
import dynamic.web.util.XPathHelper;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * JSP 페이지의 초기화 로직을 담당한다.
 * 이 필터에서는 Request Context 에 필요한 데이타와 공통 정적 속성들을 저장한다.
 * 주요 변수<br />
 * - contextPath : Context Path String<br />
 * - imageHandler : Image 정적 속성들 (Map Object)<br />
 * - msgHandler : 메시지 정적 속성들 (Map Object)
 */
public class JspInitFilter implements Filter {

	/**
	 * The string values of these constants are the attribute names that pages reference. Changing
	 * one changes the name each page must use.
	 */
	private static final String CONTEXT_PATH = "contextPath";
	private static final String IMAGE_HANDLER = "imageHandler";
	private static final String MESSAGE_HANDLER = "msgHandler";
	private static final String MAP_HANDLER = "mapHandler";
	private static final String FUNCTION_HANDLER = "funcHandler";
	private static final String CONFIG_HANDLER = "configHandler";
	private static final String SERVICE_URL = "serviceUrl";
	private static final String XPATH = "xpath";

	@Override
	public void init(FilterConfig config) throws ServletException {
		System.out.println("Loading Filter [" + this.getClass().getName() + "].");
	}

	@Override
	public void doFilter(ServletRequest servletRequest,
			ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest)servletRequest;
		HttpServletResponse response = (HttpServletResponse)servletResponse;

		// A request stored earlier, for example by a filter before this one, is kept and not
		// replaced.
		if(HttpServiceContext.getRequest() == null) {
			HttpServiceContext.setRequest(request);
		}

		// Setting default context data.
		request.setAttribute(CONTEXT_PATH, request.getContextPath());
		// This lookup runs after HttpServiceContext has been given a request by the check above.
		request.setAttribute(SERVICE_URL, HttpServiceContext.getCurrentServicePath());

		// Setting static property data.
		request.setAttribute(IMAGE_HANDLER, ImageHandler.getImagesWithContextPath(request));
		request.setAttribute(MESSAGE_HANDLER, MessageHandler.getMessages());
		request.setAttribute(MAP_HANDLER, MapHandler.getMapDatas());
		request.setAttribute(FUNCTION_HANDLER, FunctionHandler.getBeanFunctions());
		// The attribute holds the result of getProperties() called on the object that
		// ConfigHandler returns, not that object itself.
		request.setAttribute(CONFIG_HANDLER, ConfigHandler.getProperties().getProperties());
		request.setAttribute(XPATH, XPathHelper.getXPath());

		// All attributes are set before the chain continues, so every later filter and page sees
		// them.
		filterChain.doFilter(request, response);
	}

	@Override
	public void destroy() {
	}

}
