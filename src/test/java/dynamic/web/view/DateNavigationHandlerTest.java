/*
 * Runs DateNavigationHandler in day, month and year modes and checks the labels and the previous
 * and next links. These links are made by rewriting the date filter in the current service path.
 */
package dynamic.web.view;

import static org.junit.Assert.assertEquals;

import dynamic.ibatis.util.Parameter;
import dynamic.util.HttpServiceContext;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class DateNavigationHandlerTest {

	/**
	 * The service path carries date_filter_start, so the links must replace that value rather than
	 * append a new one.
	 */
	private DateNavigationModel navigate(String type, String date) throws Exception {
		HttpServiceContext.init(new MockHttpServletRequest(), null);
		HttpServiceContext.setServicePath("/list.do?fid=CAL&date_filter_start=" + date);
		Parameter param = new Parameter();
		param.setDateFilterStart(date);
		return new DateNavigationHandler().handle(param, type);
	}

	@Test
	public void linksMoveOneDayMonthOrYear() throws Exception {
		DateNavigationModel day = navigate(DateNavigationHandler.NAVIGATION_TYPE_DATE, "2020-03-01");
		// 2020 is a leap year, so the day before 2020-03-01 is 2020-02-29. The next link swaps in
		// 2020-03-02.
		assertEquals("2020-02-29", day.getPreviousDate());
		assertEquals("/list.do?fid=CAL&date_filter_start=2020-03-02", day.getNextDateUrl());

		DateNavigationModel month = navigate(DateNavigationHandler.NAVIGATION_TYPE_MONTH, "2020-03-15");
		assertEquals("2020-03", month.getCurrentDate());
		assertEquals("2020-02", month.getPreviousDate());
		// Month links span the whole month, adding date_filter_end: February 2020 ends on the 29th
		// and April on the 30th.
		assertEquals("/list.do?fid=CAL&date_filter_start=2020-02-01&date_filter_end=2020-02-29", month.getPreviousDateUrl());
		assertEquals("/list.do?fid=CAL&date_filter_start=2020-04-01&date_filter_end=2020-04-30", month.getNextDateUrl());

		DateNavigationModel year = navigate(DateNavigationHandler.NAVIGATION_TYPE_YEAR, "2020");
		// Year mode takes a bare year and moves it by one either way.
		assertEquals("2019", year.getPreviousDate());
		assertEquals("/list.do?fid=CAL&date_filter_start=2021", year.getNextDateUrl());
	}
}
