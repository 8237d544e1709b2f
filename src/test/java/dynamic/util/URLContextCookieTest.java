/*
 * Builds requests in one shared session and makes each current through HttpServiceContext, then
 * checks the URL chain that URLContext keeps and the cookies that CookieUtil writes and reads.
 */
package dynamic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dynamic.web.WebTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The session's chain of visited screens, and cookies, both reached through HttpServiceContext.
 */
public class URLContextCookieTest {

	/**
	 * Makes a GET request with an fid parameter and the URI as servlet path, and makes it current.
	 */
	private void visit(MockHttpSession session, String uri, String fid) throws Exception {
		MockHttpServletRequest request = WebTestSupport.request("GET", uri, session, "fid", fid);
		request.setServletPath(uri);
		HttpServiceContext.init(request, new MockHttpServletResponse());
	}

	@Test
	public void previousUrlIsTheScreenVisitedBefore() throws Exception {
		MockHttpSession session = new MockHttpSession();
		visit(session, "/list.do", "COMPANY_LIST");
		// start begins the chain at the list screen and add appends the edit screen, so the list
		// URL becomes the previous one.
		URLContext.start();
		visit(session, "/edit.do", "COMPANY_EDIT");
		URLContext.add();

		// Expects each URL as the servlet path plus its fid query.
		assertEquals("/list.do?fid=COMPANY_LIST", URLContext.getPrevious());
		assertEquals("/edit.do?fid=COMPANY_EDIT", URLContext.getURL("COMPANY_EDIT"));
	}

	@Test
	public void cookieIsReadBackDecoded() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		HttpServiceContext.init(new MockHttpServletRequest(), response);
		// Writes a value containing a space and an ampersand into the response as a cookie.
		CookieUtil.add("keyword", "steel & iron");

		MockHttpServletRequest next = new MockHttpServletRequest();
		// Sends the response's cookies in a new request, as a browser's next request would.
		next.setCookies(response.getCookies());
		HttpServiceContext.init(next, null);
		assertEquals("steel & iron", CookieUtil.get("keyword"));
		// A cookie that was never set reads as null.
		assertNull(CookieUtil.get("page"));
	}
}
