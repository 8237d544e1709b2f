/*
 * Sends requests through WebTestSupport with a fresh or a logged-in mock session and checks where
 * the session filter sends them. Anonymous requests, to an action or to a JSP under /admin, are
 * forwarded to /index.jsp. After login, the menu action reaches the page JSP, and logout redirects
 * to the root.
 */
package dynamic.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import dynamic.web.WebTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class SessionFilterTest {

	@Test
	public void anonymousRequestGoesToTheLoginForm() throws Exception {
		// A new MockHttpSession holds no login, so this request counts as anonymous.
		MockHttpServletRequest request = WebTestSupport.run(new MockHttpSession(), "GET", "/menu.do", "fid", "MAIN");
		assertEquals("/index.jsp", WebTestSupport.response(request).getForwardedUrl());

		request = WebTestSupport.run(new MockHttpSession(), "GET", "/admin/index.jsp");
		assertEquals("/index.jsp", WebTestSupport.response(request).getForwardedUrl());
	}

	@Test
	public void loggedInRequestGoesThrough() throws Exception {
		MockHttpSession session = WebTestSupport.login("admin", "admin");
		MockHttpServletRequest request = WebTestSupport.run(session, "GET", "/menu.do", "fid", "MAIN");
		assertEquals("/WEB-INF/jsp/dynamic/web/page.jsp", WebTestSupport.response(request).getForwardedUrl());
		// A request that is let through is also expected to carry a dispatcher attribute.
		assertNotNull(request.getAttribute("dispatcher"));

		// Reuses the same session, so the logout applies to the user logged in above.
		request = WebTestSupport.run(session, "GET", "/logout.do");
		assertEquals("/", WebTestSupport.response(request).getRedirectedUrl());
	}
}
