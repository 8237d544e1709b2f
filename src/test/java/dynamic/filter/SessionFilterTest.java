package dynamic.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import dynamic.web.WebTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class SessionFilterTest {

	@Test
	public void anonymousRequestGoesToTheLoginForm() throws Exception {
		MockHttpServletRequest request = WebTestSupport.request("GET", "/menu.do", new MockHttpSession());
		request.addParameter("fid", "MAIN");
		assertEquals("/index.jsp", WebTestSupport.perform(request).getForwardedUrl());
	}

	@Test
	public void loggedInRequestGoesThrough() throws Exception {
		MockHttpSession session = WebTestSupport.login("admin", "admin");
		MockHttpServletRequest request = WebTestSupport.request("GET", "/menu.do", session);
		request.addParameter("fid", "MAIN");
		MockHttpServletResponse response = WebTestSupport.perform(request);
		assertEquals("/WEB-INF/jsp/dynamic/web/page.jsp", response.getForwardedUrl());
		assertNotNull(request.getAttribute("dispatcher"));

		request = WebTestSupport.request("GET", "/logout.do", session);
		assertEquals("/", WebTestSupport.perform(request).getRedirectedUrl());
	}
}
