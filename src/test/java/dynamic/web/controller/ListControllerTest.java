/*
 * Checks /list.do as admin: paging, sorting and filtering of companies, the rendering of related
 * values, sums and blank rows, and filtering by the name of a related record. The helper returns
 * the Dispatcher that the controller leaves in the request, so each assertion reads the model
 * directly.
 */
package dynamic.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dynamic.web.WebTestSupport;
import dynamic.web.func.FunctionHandler;
import dynamic.web.model.BaseModel;
import dynamic.web.model.Company;
import dynamic.web.model.Innout;
import dynamic.web.view.Dispatcher;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ListControllerTest {

	private static MockHttpSession session;

	@BeforeClass
	public static void login() throws Exception {
		session = WebTestSupport.login("admin", "admin");
	}

	private Dispatcher list(String... params) throws Exception {
		return (Dispatcher) WebTestSupport.run(session, "GET", "/list.do", params).getAttribute("dispatcher");
	}

	@Test
	public void onePageSortedAndFiltered() throws Exception {
		// With 12 companies and only 2 rows on page 2, a page holds 10 rows; sorted by name
		// descending, the last row, rnum 12, is Alpha Trading.
		Dispatcher page = list("fid", "COMPANY_LIST", "COMPANY_LIST_pageno", "2", "COMPANY_LIST_sort", "name_desc");
		List rows = page.getDatas();
		assertEquals(12, page.getParameter().getTotalCount());
		assertEquals(2, rows.size());
		assertEquals("Alpha Trading", ((Company) rows.get(1)).getName());
		assertEquals(12, ((Company) rows.get(1)).getRnum());
		// After a descending sort the next sort offered for name is asc, and the function returned
		// by FunctionHandler holds the same state.
		assertEquals("asc", page.getSorts().get("name"));
		assertEquals("asc", FunctionHandler.getFunction("COMPANY_LIST").getSorts().get("name"));
		assertEquals(2, page.getNavigations().size());
		// The name cell renders as a link to the view of its own record.
		assertTrue(((BaseModel) rows.get(0)).getRenderedData().get("name").contains("/view.do?fid=COMPANY_VIEW&id=2"));

		// filter_name picks the column and filter_value the text; two companies have Seoul in
		// addr.
		Dispatcher filtered = list("fid", "COMPANY_LIST", "filter_name", "addr", "filter_value", "Seoul");
		assertEquals(2, filtered.getDatas().size());
	}

	@Test
	public void rendersSumsAndBlankRows() throws Exception {
		Dispatcher users = list("fid", "USER_LIST");
		BaseModel staff = (BaseModel) users.getDatas().get(1);
		// For the second user, codes and ids render as labels and related names.
		assertEquals("Sales", staff.getRenderedData().get("departmentcode"));
		assertEquals("Alpha Trading", staff.getRenderedData().get("companyid"));
		assertEquals("Employee", staff.getRenderedData().get("type"));
		assertEquals("Active", staff.getRenderedData().get("status"));

		Dispatcher departments = list("fid", "DEPARTMENT_LIST");
		assertTrue(((BaseModel) departments.getDatas().get(3)).getRenderedData().get("name").contains("style='width:30px'"));

		Dispatcher movements = list("fid", "INNOUT_LIST", "rtype", "data");
		// rtype=data pads the page with blank rows, so real and blank rows together number 10.
		assertEquals(10, movements.getDatas().size() + movements.getBlankDatas().size());
		assertFalse(((BaseModel) movements.getSumData()).getRenderedData().get("quantity").isEmpty());
	}

	@Test
	public void filtersByRelatedName() throws Exception {
		// Filtering materialid by Steel matches the related material's name, not its id.
		Dispatcher steel = list("fid", "INNOUT_LIST", "filter_name", "materialid", "filter_value", "Steel");
		List rows = steel.getDatas();
		assertFalse(rows.isEmpty());
		int sum = 0;
		for (Object row : rows) {
			assertTrue(((BaseModel) row).getRenderedData().get("materialid").contains("Steel "));
			sum += ((Innout) row).getQuantity();
		}
		// The sum row renders the total of the filtered rows with thousands separators, as %,d
		// formats them.
		assertEquals(String.format("%,d", sum), ((BaseModel) steel.getSumData()).getRenderedData().get("quantity"));
	}
}
