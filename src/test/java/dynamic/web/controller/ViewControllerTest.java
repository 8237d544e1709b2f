/*
 * Lists the FUNCA catalogue, views entry 3 through FUNCB and checks that it is the third listed
 * row, then checks that the inventory view renders location as a memo icon whose title is the
 * location text.
 */
package dynamic.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dynamic.web.WebTestSupport;
import dynamic.web.func.FunctionListable;
import dynamic.web.model.BaseModel;
import dynamic.web.view.Dispatcher;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ViewControllerTest {

	@Test
	public void functionCatalogueListsEveryFunctionAndShowsOne() throws Exception {
		MockHttpSession session = WebTestSupport.login("admin", "admin");
		Dispatcher catalogue = (Dispatcher) WebTestSupport.run(session, "GET", "/list.do", "fid", "FUNCA").getAttribute("dispatcher");
		List<FunctionListable> functions = catalogue.getDatas();
		FunctionListable third = functions.get(2);

		Dispatcher view = (Dispatcher) WebTestSupport.run(session, "GET", "/view.do", "fid", "FUNCB", "id", "3").getAttribute("dispatcher");
		assertEquals(third.getCode(), ((FunctionListable) view.getData()).getCode());
		// The third row has id 3, which ties the list position to the id passed to the view.
		assertEquals(3, third.getId());

		Dispatcher inventory = (Dispatcher) WebTestSupport.run(session, "GET", "/view.do", "fid", "INVENTORY_VIEW", "id", "1").getAttribute("dispatcher");
		String location = ((BaseModel) inventory.getData()).getRenderedData().get("location");
		assertTrue(location.contains("<img src='/images/memo.png' title='Seoul'"));
	}
}
