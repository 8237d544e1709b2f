/*
 * Sends a request with no user from UserContext to /index.jsp through a server-side forward.
 * Requests whose URI matches one of the exception URLs skip this check. Those URLs are read once,
 * in init, from the comma-separated exceptionUrl init parameter. Every other request continues
 * down the chain.
 */
package dynamic.filter;

import dynamic.util.StringUtil;
import dynamic.util.UserContext;
import dynamic.web.model.User;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionFilter implements Filter {

	private static boolean logging = true;

	/**
	 * Context-relative paths, such as /login.do, that are reachable without a user.
	 */
	private String[] exceptionUrls;

	public void init(FilterConfig config) throws ServletException {
		System.out.println("Loading Filter [" + this.getClass().getName() + "].");

		String exceptionUrl = config.getInitParameter("exceptionUrl");

		exceptionUrls = StringUtil.splitString(exceptionUrl, ",");
	}

	public void destroy() {
	}

	public void doFilter(ServletRequest servletRequest,
			ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest)servletRequest;
		HttpServletResponse response = (HttpServletResponse)servletResponse;

		// Check if session exists.
		// 예외 페이지 체크.
		User user = UserContext.getUser();
		// The forward happens only when both hold: there is no user and the URI is not an
		// exception.
		if(user == null && !checkExceptionUrl(request)) {
			// Goto main url.
			RequestDispatcher rd = request.getRequestDispatcher("/index.jsp");
			// A forward keeps the browser's URL, and the rest of the chain is not called.
			rd.forward(request, response);
		} else {
			// Call the next filter in the chain
			filterChain.doFilter(request, response);
		}
	}

	protected boolean checkExceptionUrl(HttpServletRequest request) {
		for(String url : exceptionUrls) {
			// The match is exact. With context path /app and entry /login.do, only /app/login.do
			// matches, not /app/login.do/x. getRequestURI excludes the query string.
			if(request.getRequestURI().equals(request.getContextPath() + url)) {
				return true;
			}
		}
		return false;
	}
}
