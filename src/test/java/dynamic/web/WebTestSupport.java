package dynamic.web;

import dynamic.filter.HttpServiceContextFilter;
import dynamic.filter.JspInitFilter;
import dynamic.filter.SessionFilter;

import javax.servlet.Filter;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Runs requests through the filters and the DispatcherServlet of web.xml, with the web context of
 * src/main/webapp. The context is started once per test run: functions register themselves in
 * static maps. Views are not rendered; their model is left in the request.
 */
public class WebTestSupport {

	/**
	 * Comma-separated URIs given to SessionFilter as its exceptionUrl init parameter; login()
	 * posts to /login.do with a fresh session.
	 */
	private static final String EXCEPTION_URL = "/index.jsp,/login.do";

	private static MockServletContext servletContext;

	private static DispatcherServlet servlet;

	private static Filter sessionFilter;

	/**
	 * Builds the servlet context, the servlet and the SessionFilter on the first call only, and
	 * every later call returns the same servlet. It is synchronized so that two first calls cannot
	 * build them twice.
	 */
	public static synchronized DispatcherServlet servlet() throws Exception {
		if (servlet == null) {
			servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
			servlet = new DispatcherServlet();
			// With no init parameters, DispatcherServlet reads /WEB-INF/dynamic-servlet.xml,
			// because the servlet is named "dynamic".
			servlet.init(new MockServletConfig(servletContext, "dynamic"));
			MockFilterConfig config = new MockFilterConfig(servletContext);
			config.addInitParameter("exceptionUrl", EXCEPTION_URL);
			sessionFilter = new SessionFilter();
			sessionFilter.init(config);
		}
		return servlet;
	}

	/**
	 * A request of the session; params are name, value pairs, put in the query string of a GET.
	 */
	public static MockHttpServletRequest request(String method, String uri, MockHttpSession session, String... params) throws Exception {
		// Called for its side effect: servletContext stays null until the first servlet() call.
		servlet();
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext, method, uri);
		request.setSession(session);
		StringBuilder query = new StringBuilder();
		// params must come in name, value pairs. An odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
			// Values are not URL-encoded. For example, ("fid", "A", "id", "3") gives "fid=A&id=3".
			query.append(i == 0 ? "" : "&").append(params[i]).append("=").append(params[i + 1]);
		}
		// Only a GET gets a query string; other methods carry the params as request parameters
		// only.
		if ("GET".equals(method) && params.length > 0) {
			request.setQueryString(query.toString());
		}
		return request;
	}

	/**
	 * Runs a request and returns it, with the model of its view in its attributes.
	 */
	public static MockHttpServletRequest run(MockHttpSession session, String method, String uri, String... params) throws Exception {
		MockHttpServletRequest request = request(method, uri, session, params);
		// This is set after perform, so it replaces any attribute of the same name that the view
		// left.
		request.setAttribute("response", perform(request));
		return request;
	}

	/**
	 * The response of a request that run has performed.
	 */
	public static MockHttpServletResponse response(MockHttpServletRequest request) {
		// Null for a request that went through perform alone.
		return (MockHttpServletResponse) request.getAttribute("response");
	}

	public static MockHttpServletResponse perform(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The filters run in the listed order and the servlet runs last. SessionFilter is shared
		// by all requests, while the other two filters are new each time.
		new MockFilterChain(servlet(), new HttpServiceContextFilter(), sessionFilter, new JspInitFilter())
				.doFilter(request, response);
		return response;
	}

	/**
	 * A session logged in through the login controller.
	 */
	public static MockHttpSession login(String account, String password) throws Exception {
		MockHttpSession session = new MockHttpSession();
		// The response is discarded, so a failed login shows only as a session without the user.
		run(session, "POST", "/login.do", "account", account, "password", password);
		return session;
	}
}
