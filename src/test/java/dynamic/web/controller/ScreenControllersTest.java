/*
 * Runs each special screen controller with one admin session and reads the model each one leaves
 * in the request: a Calendar, a DatasetProducer, time table rows, tree HTML, portlet infos,
 * dispatchers and the sjax answer. Several expected numbers come from seed movements in the
 * current month, so the current date is read when the test runs rather than fixed. A few tests
 * call helpers directly, without a request: the pie post-processor, tree chaining by path and the
 * XML conversion.
 */
package dynamic.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dynamic.sjax.util.ConvertUtil;
import dynamic.web.WebTestSupport;
import dynamic.web.model.BaseModel;
import dynamic.web.model.Innout;
import dynamic.web.model.TreeNodeSupport;
import dynamic.web.util.PieChartPostProcessor;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.PortletInfo;
import dynamic.web.view.cal.Calendar;
import dynamic.web.view.cal.Day;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.DefaultPieDataset;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

import de.laures.cewolf.DatasetProducer;

/**
 * The calendar, chart, time table, tree, portal, multi-function and sjax screens, against the
 * seed data: this month's movements of materials 1 to 5.
 */
public class ScreenControllersTest {

	/**
	 * Shared by all tests; set once by login before any test runs.
	 */
	private static MockHttpSession session;

	@BeforeClass
	public static void login() throws Exception {
		session = WebTestSupport.login("admin", "admin");
	}

	private static MockHttpServletRequest get(String uri, String... params) throws Exception {
		return WebTestSupport.run(session, "GET", uri, params);
	}

	@Test
	public void calendarPutsMovementsOnTheirDayAndDaysInTheirWeekday() throws Exception {
		// The current month is asked for because the seed movements lie in it; day 2 holds a
		// movement of 500 Steel Bolt.
		java.util.Calendar now = java.util.Calendar.getInstance();
		String year = String.valueOf(now.get(java.util.Calendar.YEAR));
		String month = String.valueOf(now.get(java.util.Calendar.MONTH) + 1);
		Calendar calendar = (Calendar) ((Dispatcher) get("/calendar.do", "fid", "INNOUT_CALENDAR", "year", year, "month", month)
				.getAttribute("dispatcher")).getData();
		Innout first = (Innout) calendar.getMonth().getDay(2).getList().get(0);
		assertEquals(500, first.getQuantity());
		assertTrue(first.getDesc().contains("Steel Bolt"));

		// April 2026 starts on a Wednesday.
		Calendar april = (Calendar) ((Dispatcher) get("/calendar.do", "fid", "INNOUT_CALENDAR", "year", "2026", "month", "4")
				.getAttribute("dispatcher")).getData();
		// Three null days pad Sunday to Tuesday; with Sunday as 1, the 1st is 4, the 4th is
		// Saturday at 7, the 5th wraps to 1, and the 30th is Thursday at 5.
		assertEquals(3, april.getNullDays().length);
		Day[] days = april.getMonth().getDays();
		assertEquals(4, days[0].getDayOfWeek());
		assertEquals(7, days[3].getDayOfWeek());
		assertEquals(1, days[4].getDayOfWeek());
		assertEquals(5, days[29].getDayOfWeek());
		assertTrue(april.getNextMonthUrl().contains("month=5"));
	}

	@Test
	public void chartProducerHoldsOneValuePerMaterial() throws Exception {
		MockHttpServletRequest request = get("/chart.do", "fid", "STOCK_PIE");
		// produceDataset accepts an empty params map; it gives one slice per seeded material, five
		// in all, with 250 for Steel Nut.
		DefaultPieDataset dataset = (DefaultPieDataset) ((DatasetProducer) request.getAttribute("STOCK_PIE"))
				.produceDataset(new HashMap());
		assertEquals(5, dataset.getItemCount());
		assertEquals(250, dataset.getValue("Steel Nut").intValue());
		// The chart post-processor is left in the request under the function id plus _cpp.
		assertNotNull(request.getAttribute("STOCK_PIE_cpp"));
	}

	@Test
	public void pieChartWithoutATitleIsDrawn() {
		// A null title and an empty dataset still pass through processChart, and the basefont
		// parameter reaches the legend's item font.
		JFreeChart chart = ChartFactory.createPieChart(null, new DefaultPieDataset(), true, false, false);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("basefont", "Serif");
		new PieChartPostProcessor().processChart(chart, param);
		assertEquals("Serif", chart.getLegend().getItemFont().getName());
	}

	@Test
	public void timeTableHasCellsAndSums() throws Exception {
		java.util.Calendar now = java.util.Calendar.getInstance();
		// Builds the first and second day of the current month from its year and two-digit month;
		// the same strings are both the filter range and the column keys of the rendered rows.
		String first = String.format("%1$tY-%1$tm-01", now);
		String second = String.format("%1$tY-%1$tm-02", now);
		Dispatcher table = (Dispatcher) get("/tt.do", "fid", "INNOUT_TIMETABLE", "date_filter_start", first, "date_filter_end", second)
				.getAttribute("dispatcher");
		List<BaseModel> rows = table.getDatas();
		assertEquals(4, table.getHeaders().size() - 1);
		// The first row shows 500 on the second day and an empty string on the first, so a day
		// without movements renders as empty; its rowSum is 500, and the total row in getData
		// holds 900 for the second day.
		assertEquals("500", rows.get(0).getRenderedData().get(second));
		assertEquals("", rows.get(0).getRenderedData().get(first));
		assertEquals("500", rows.get(0).getRenderedData().get("rowSum"));
		assertEquals("900", ((BaseModel) table.getData()).getRenderedData().get(second));
	}

	@Test
	public void treeNestsChildrenUnderTheirParents() throws Exception {
		String html = ((Dispatcher) get("/tree.do", "fid", "DEPARTMENT_TREE", "rtype", "data").getAttribute("dispatcher")).getHtml();
		// rtype=data returns the tree as nested HTML lists: the children of Sales sit in an inner
		// ul inside its li.
		assertEquals("<ul><li>Sales<ul><li>Domestic Sales</li><li>Export Sales</li></ul></li><li>Production</li></ul>", html);
	}

	@Test
	public void treeDepthsFollowThePathsInAnyRowOrder() {
		// Paths are ids joined by |, and the rows are passed child first, so chaining does not
		// need parents before children. The depth is the count of separators: 1 is 0, 1|5 is 1,
		// 1|5|12 is 2; the parent finds the child by the last id of its path, 12.
		TreeNodeSupport child = node("1|5|12"), parent = node("1|5"), top = node("1");
		TreeNodeSupport.chainByNodePath(Arrays.asList(child, parent, top));
		assertEquals(0, top.getDepth());
		assertEquals(1, parent.getDepth());
		assertEquals(2, child.getDepth());
		assertEquals(child, parent.getChildById(12));
	}

	private static TreeNodeSupport node(String path) {
		TreeNodeSupport node = new TreeNodeSupport();
		node.setNodePath(path);
		return node;
	}

	@Test
	public void portletsHaveTheirRowsAndTheirOwnPages() throws Exception {
		// PORTLET_MATERIALS_pageno pages only the second portlet: the first stays on page 1 with 5
		// rows, and the second is on page 3 with 3 rows.
		List<PortletInfo> infos = (List<PortletInfo>) get("/portal.do", "fid", "PORTAL", "PORTLET_MATERIALS_pageno", "3")
				.getAttribute("portletinfos");
		assertEquals(5, infos.get(0).getDispatcher().getDatas().size());
		assertEquals(1, infos.get(0).getDispatcher().getParameter().getPageNo());
		assertEquals(3, infos.get(1).getDispatcher().getParameter().getPageNo());
		assertEquals(3, infos.get(1).getDispatcher().getDatas().size());
		// The icon link is rendered without a context path.
		assertEquals("/edit.do?fid=INNOUT_EDIT", infos.get(0).getPortlet().getIcons().get(0).getRenderLink());
	}

	@Test
	public void functionPageHoldsEachFunction() throws Exception {
		// Each sub-function of STOCK_OVERVIEW gets its own Dispatcher, in its listed order.
		List<Dispatcher> dispatchers = (List<Dispatcher>) get("/function.do", "fid", "STOCK_OVERVIEW").getAttribute("dispatchers");
		assertEquals("STOCK_LIST", dispatchers.get(0).getFunction().getId());
		assertEquals("INVENTORY_LIST", dispatchers.get(1).getFunction().getId());
		assertEquals(2, dispatchers.get(1).getDatas().size());
	}

	@Test
	public void sjaxAnswersCallableMethodsOnly() throws Exception {
		// Spaces around the argument are trimmed, so getName2( abc ) answers the JSON value abc.
		assertEquals("{\"value\":\"abc\"}", get("/sjax.do", "cmd", "dynamic.sjax.sample.SampleChild.getName2( abc )").getAttribute("sjax"));
		// A method without @SjaxCallable is refused, and the refusal reaches the caller wrapped in
		// a ServletException whose cause names the annotation; returning from the catch passes the
		// test, and falling through fails it.
		try {
			get("/sjax.do", "cmd", "dynamic.sjax.sample.SampleChild.getName3(abc)");
		} catch (ServletException e) {
			assertTrue(e.getCause().getMessage().contains("@SjaxCallable"));
			return;
		}
		throw new AssertionError("a method without @SjaxCallable was called");
	}

	@Test
	public void sjaxXmlAnswerKeepsMarkupAsText() {
		// Values are escaped, < to &lt; and & to &amp;, so markup in a value stays text.
		assertEquals("<result><value>a&lt;b&amp;c</value></result>",
				ConvertUtil.convert2XML("result", Collections.singletonMap("value", "a<b&c")));
	}
}
