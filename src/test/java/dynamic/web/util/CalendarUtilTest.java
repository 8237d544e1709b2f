/*
 * Checks CalendarUtil's month-length, weekday and day or month stepping helpers against known
 * dates, including leap years and year ends.
 */
package dynamic.web.util;

import static org.junit.Assert.assertEquals;

import dynamic.util.DateUtil;

import java.util.Date;

import org.junit.Test;

public class CalendarUtilTest {

	@Test
	public void monthEndsCountMonthsFromOneAndKnowLeapYears() throws Exception {
		// Months are counted from 1, so month 1 is January with 31 days and month 12 is December.
		assertEquals(31, CalendarUtil.getLastDayOfMonth(2026, 1));
		assertEquals(28, CalendarUtil.getLastDayOfMonth(2026, 2));
		// 2024 is divisible by 4, so February has 29 days. 2100 is a century not divisible by 400,
		// so it has 28.
		assertEquals(29, CalendarUtil.getLastDayOfMonth(2024, 2));
		assertEquals(28, CalendarUtil.getLastDayOfMonth(2100, 2));
		assertEquals(31, CalendarUtil.getLastDayOfMonth(2026, 12));
		Date leap = DateUtil.parseString("2024-02-10", "yyyy-MM-dd");
		assertEquals("2024-02-29", CalendarUtil.getLastDateOfMonth(leap, "yyyy-MM-dd"));
	}

	@Test
	public void weekdayOfTheFirstCountsSundayAsOne() {
		// Weekdays use 1 for Sunday. 2026-02-01 is a Sunday (1), 2026-12-01 a Tuesday (3) and
		// 2026-08-01 a Saturday (7).
		assertEquals(1, CalendarUtil.getDayOfWeek(2026, 2, 1));
		assertEquals(3, CalendarUtil.getDayOfWeek(2026, 12, 1));
		assertEquals(7, CalendarUtil.getDayOfWeek(2026, 8, 1));
	}

	@Test
	public void stepsCrossMonthAndYearEnds() throws Exception {
		Date date = DateUtil.parseString("2026-01-31", "yyyy-MM-dd");
		// From 2026-01-31 the previous month's first day crosses into 2025. The next month's first
		// day and the next date both land on 2026-02-01.
		assertEquals("2025-12-01", DateUtil.formatDate(CalendarUtil.getPreviousMonthFirstDateObj(date), "yyyy-MM-dd"));
		assertEquals("2026-02-01", DateUtil.formatDate(CalendarUtil.getNextMonthFirstDateObj(date), "yyyy-MM-dd"));
		assertEquals("2026-02-01", CalendarUtil.getNextDate(date, "yyyy-MM-dd"));
		// The day before 2024-03-01 is the leap day 2024-02-29.
		assertEquals("2024-02-29", CalendarUtil.getPreviousDate(DateUtil.parseString("2024-03-01", "yyyy-MM-dd"), "yyyy-MM-dd"));
	}
}
