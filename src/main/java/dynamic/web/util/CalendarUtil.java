/*
 * Static date helpers with no shared state. Methods that take a Date copy it into a new Calendar
 * in the default time zone and locale and move or read one field. They then return the Date, or
 * format it with DateUtil.formatDate and the caller's pattern. The given Date is never changed.
 * The methods for today each read a fresh Calendar.getInstance().
 */
package dynamic.web.util;

import dynamic.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Date steps for the calendar, the time table and the date navigation. Months count from 1 to 12,
 * weekdays from 1 (Sunday) to 7 (Saturday).
 */
public class CalendarUtil {

	private static Calendar calendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	private static Date add(Date date, int field, int amount) {
		Calendar cal = calendar(date);
		// Calendar.add carries into higher fields and clamps the day: adding one year to 29
		// February of a leap year gives 28 February.
		cal.add(field, amount);
		return cal.getTime();
	}

	/**
	 * The time of day is kept and only the date moves: 15 March 10:30 with months -1 gives 1
	 * February 10:30, and months 0 gives the first of the same month.
	 */
	private static Date firstOfMonth(Date date, int months) {
		Calendar cal = calendar(date);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, months);
		return cal.getTime();
	}

	public static String getPreviousDate(Date date, String format) {
		return DateUtil.formatDate(add(date, Calendar.DATE, -1), format);
	}

	public static String getNextDate(Date date, String format) {
		return DateUtil.formatDate(add(date, Calendar.DATE, 1), format);
	}

	public static String getPreviousYear(Date date, String format) {
		return DateUtil.formatDate(add(date, Calendar.YEAR, -1), format);
	}

	public static String getNextYear(Date date, String format) {
		return DateUtil.formatDate(add(date, Calendar.YEAR, 1), format);
	}

	public static Date getPreviousMonthFirstDateObj(Date date) {
		return firstOfMonth(date, -1);
	}

	public static Date getNextMonthFirstDateObj(Date date) {
		return firstOfMonth(date, 1);
	}

	public static String getPreviousMonthFirstDate(Date date, String format) {
		return DateUtil.formatDate(getPreviousMonthFirstDateObj(date), format);
	}

	public static String getNextMonthFirstDate(Date date, String format) {
		return DateUtil.formatDate(getNextMonthFirstDateObj(date), format);
	}

	public static String getLastDateOfMonth(Date date, String format) {
		Calendar cal = calendar(date);
		// getActualMaximum takes the month's real length, 29 for February of a leap year.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return DateUtil.formatDate(cal.getTime(), format);
	}

	public static int getLastDayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// clear() zeroes the time fields first, and month - 1 maps the 1-to-12 input onto
		// Calendar's 0-based months. For example, month 2 becomes index 1, February.
		cal.set(year, month - 1, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int getDayOfWeek(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// Calendar is lenient by default, so day 32 of month 1 rolls over to 1 February instead of
		// failing.
		cal.set(year, month - 1, day);
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	public static int getThisYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getThisMonth() {
		// The + 1 turns Calendar's 0-based month into the 1-to-12 range the class uses.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getThisDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	public static String getThisMonthFirstDate(String format) {
		return DateUtil.formatDate(firstOfMonth(new Date(), 0), format);
	}

	public static String getThisMonthLastDate(String format) {
		return getLastDateOfMonth(new Date(), format);
	}
}
