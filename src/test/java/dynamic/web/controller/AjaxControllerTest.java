/*
 * Logs in as staff and asks /ajax.do for suggestions on the materialid field of INNOUT_EDIT, given
 * the typed part "nut".
 */
package dynamic.web.controller;

import static org.junit.Assert.assertEquals;

import dynamic.web.WebTestSupport;
import dynamic.web.model.Material;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class AjaxControllerTest {

	@Test
	public void suggestsTheMatchesOfATypedPart() throws Exception {
		MockHttpServletRequest request = WebTestSupport.run(WebTestSupport.login("staff", "staff"), "GET", "/ajax.do",
				"fid", "INNOUT_EDIT", "field", "materialid", "query", "nut");
		// The model left in the request holds the matches, the code field and the display fields;
		// index 1 of displayfields is name.
		List<Material> results = (List<Material>) request.getAttribute("results");
		assertEquals(1, results.size());
		assertEquals("Steel Nut", results.get(0).getName());
		assertEquals("id", request.getAttribute("codefield"));
		assertEquals("name", ((String[]) request.getAttribute("displayfields"))[1]);
	}
}
