/*
 * Checks rendering helpers. A failing column read must leave an empty cell, code lists and memos
 * must escape HTML, and an absolute menu link must not be tied to the context path.
 */
package dynamic.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import dynamic.web.model.Company;
import dynamic.web.util.MapHandler;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class RenderHandlerTest {

	private RenderText render(String name) {
		RenderText render = new RenderText();
		render.setName(name);
		return render;
	}

	@Test
	public void aColumnWhoseReadFailsDoesNotShowThePreviousValue() throws Exception {
		Company company = new Company();
		company.setName("Alpha");
		RenderContext context = new RenderContext();
		context.setNotAddToValue(true);

		// "name" exists on Company but "nothing" does not, so the second read fails. Its cell must
		// be "" and not the previous "Alpha".
		new RenderHandler().renderData(company, Arrays.<Render>asList(render("name"), render("nothing")), context);

		assertEquals("Alpha", company.getRenderedData().get("name"));
		assertEquals("", company.getRenderedData().get("nothing"));
	}

	@Test
	public void typeListsAndMemosShowTheirTextEscaped() throws Exception {
		RenderCSVType types = new RenderCSVType();
		// With no map name the text is only HTML-escaped.
		assertEquals("a&lt;b", types.render(null, "a<b", null));
		// Registers the map in MapHandler's shared map data, which persists beyond this test.
		MapHandler.getMapDatas().put("test.types", Collections.singletonMap("C", "Customer"));
		types.setMapName("test.types");
		// Each comma-separated code is looked up: C becomes Customer, and the unknown X is kept as
		// is. A lone comma gives "".
		assertEquals("Customer,X", types.render(null, "C,X", null));
		assertEquals("", types.render(null, ",", null));

		assertEquals("near &lt;Seoul&gt;", new RenderMemo().render(null, "near <Seoul>", null));
	}

	@Test
	public void aSecureMenuLinkKeepsItsHost() throws Exception {
		MenuSimple help = new MenuSimple();
		help.setMenuInfo("Help,_blank,,https://help.example/dynamic");
		// The link is an absolute https URL, so the converted menu must not prefix it with the
		// context path.
		assertFalse(help.convertMenu().isUseContextPath());
	}
}
