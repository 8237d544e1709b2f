/*
 * Redirects after a logout request to the URL given in the "redirectUrl" parameter. A URL that
 * fails UrlUtil.isLocalPath becomes "/". When a user is in UserContext, the ACCOUNT and PASSWORD
 * placeholders in the URL are replaced with that user's values.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.util.StringUtil;
import dynamic.util.UrlUtil;
import dynamic.util.UserContext;
import dynamic.web.model.User;
import dynamic.web.view.Dispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;

/**
 * SLO Logout Controller
 * <pre>
 * dynamic.web.controller
 *     |_ SLOController.java
 * </pre>
 *
 */
public class SLOController extends BaseController {

	/**
	 * Placeholders in redirectUrl, replaced with the current user's account and password.
	 */
	public static final String ACCOUNT = "#account";
	public static final String PASSWORD = "#password";

	/**
	 * Logging is at debug level only; the URL is written before placeholder substitution.
	 */
	Logger logger = LogManager.getLogger(SLOController.class);

	/** Handler */
	@Override
	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String redirectUrl = request.getParameter("redirectUrl");

		// 계정 정보 치환 전 URL만 기록
		if(logger.isDebugEnabled()) {
			logger.debug("redirect url : " + redirectUrl);
		}

		// 이 사이트의 경로로만 이동 (계정 정보가 다른 호스트로 가지 않도록)
		if(!UrlUtil.isLocalPath(redirectUrl)) {
			redirectUrl = "/";
		}

		// With no user in the context, the placeholders stay in the URL as written.
		User user = UserContext.getUser();

		if(user != null) {
			redirectUrl = StringUtil.replace(redirectUrl, ACCOUNT, user.getAccount());
			redirectUrl = StringUtil.replace(redirectUrl, PASSWORD, user.getPassword());
		}
		
		// The URL is used as a Spring redirect view, so the browser receives a redirect to it.
		return new ModelAndView("redirect:" + redirectUrl);
	}

	/** getDispatcher 초기화 처리 */
	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		return null;
	}
}
