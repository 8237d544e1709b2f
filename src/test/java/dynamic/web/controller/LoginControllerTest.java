/*
 * Logs in through /login.do with a right and a wrong password and checks what the session holds
 * afterwards, then checks that single logout follows a redirect only when it stays inside the
 * site. Each login test starts from a fresh MockHttpSession, so attributes cannot carry over from
 * another test.
 */
package dynamic.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import dynamic.web.WebTestSupport;
import dynamic.web.model.RoleModel;
import dynamic.web.model.User;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class LoginControllerTest {

	@Test
	public void rightPasswordLogsInWithRoles() throws Exception {
		MockHttpSession session = new MockHttpSession();
		MockHttpServletResponse response = WebTestSupport.response(WebTestSupport.run(session, "POST", "/login.do",
				"account", "staff", "password", "staff"));

		// A good login redirects to the MAIN menu and puts the user, its roles and the login info
		// into the session.
		assertEquals("/menu.do?fid=MAIN", response.getRedirectedUrl());
		assertEquals("staff", ((User) session.getAttribute("UserContext_User")).getAccount());
		List<RoleModel> roles = (List<RoleModel>) session.getAttribute("UserContext_Role");
		assertEquals("staff", roles.get(0).getCode());
		assertNotNull(session.getAttribute("SESSIONCONTEXT_LOGININFO"));
	}

	@Test
	public void wrongPasswordShowsTheFormWithTheMessage() throws Exception {
		MockHttpSession session = new MockHttpSession();
		MockHttpServletRequest request = WebTestSupport.run(session, "POST", "/login.do", "account", "staff", "password", "admin");

		// A wrong password forwards back to /index.jsp with the message in the request and leaves
		// the session without a user.
		assertEquals("/index.jsp", WebTestSupport.response(request).getForwardedUrl());
		assertEquals("The account or the password is wrong.", request.getAttribute("errormessage"));
		assertNull(session.getAttribute("UserContext_User"));
	}

	@Test
	public void singleLogoutRedirectsWithinTheSiteOnly() throws Exception {
		MockHttpSession session = WebTestSupport.login("staff", "staff");
		// #account in redirectUrl is replaced with the account of the logged-in user.
		MockHttpServletRequest request = WebTestSupport.run(session, "POST", "/slo.do", "redirectUrl", "/menu.do?fid=MAIN&who=#account");
		assertEquals("/menu.do?fid=MAIN&who=staff", WebTestSupport.response(request).getRedirectedUrl());

		// An absolute URL to another host is not followed; the redirect falls back to the site
		// root, so the account and password placeholders are not sent to that host.
		request = WebTestSupport.run(session, "POST", "/slo.do", "redirectUrl", "http://example.com/logout?id=#account&pw=#password");
		assertEquals("/", WebTestSupport.response(request).getRedirectedUrl());
	}
}
