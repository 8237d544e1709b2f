/*
 * Checks RenderUtil's three placeholder kinds: #{} from a Parameter, !{} from the current request,
 * and t{} from the thread context. It covers missing values, values from other hosts and encoding.
 */
package dynamic.web.util;

import static org.junit.Assert.assertEquals;

import dynamic.ibatis.util.Parameter;
import dynamic.util.HttpServiceContext;
import dynamic.web.WebTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class RenderUtilParameterTest {

	@Test
	public void missingParameterValuesAreLeftOutOfTheLink() throws Exception {
		Parameter param = new Parameter();
		param.setFunctionId("F");
		// functionId becomes F. query is null, so the whole "query=" pair is left out, leaving the
		// trailing "&".
		assertEquals("/list.do?fid=F&", RenderUtil.parameterMapping(param, "/list.do?fid=#{functionId}&query=#{query}"));
		// In a path, a missing value is simply removed.
		assertEquals("/x/", RenderUtil.parameterMapping(param, "/x/#{query}"));
	}

	@Test
	public void keywordsTakeTheRequestsValuesSafely() throws Exception {
		WebTestSupport.servlet();
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/list.do");
		request.addParameter("xpath", "http://example.com/list.do");
		HttpServiceContext.init(request, null);
		// An xpath pointing to an absolute URL on another host resolves to "/" instead of that
		// URL.
		assertEquals("redirect:/", RenderUtil.keywordMapping("redirect:!{xpath}"));

		request = new MockHttpServletRequest("GET", "/list.do");
		request.addParameter("q", "a&b c");
		HttpServiceContext.init(request, null);
		// allparam rebuilds the query string URL-encoded: "&" becomes %26 and the space becomes
		// "+", and each pair ends in "&".
		assertEquals("/list.do?q=a%26b+c&", RenderUtil.keywordMapping("/list.do?!{allparam}"));
	}

	@Test(expected = Exception.class)
	public void aMissingThreadContextValueIsAnError() throws Exception {
		// A t{} name with no value in the thread context throws rather than rendering empty.
		RenderUtil.threadContextMapping("/view.do?id=t{nothing}");
	}
}
