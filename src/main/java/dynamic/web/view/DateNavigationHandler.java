/*
 * Computes the label for the current day, month or year, plus labels and links for the previous
 * and next period. The start is the request's date_filter_start, or the current time when that is
 * null. handle picks a branch from type and formats the labels with DateUtil and CalendarUtil. It
 * builds the links by adding date_filter_start, and date_filter_end for months, to the current
 * service path. An unknown type leaves every label and link null in the returned model, though the
 * type is still set.
 */
package dynamic.web.view;

import dynamic.ibatis.util.Parameter;
import dynamic.util.DateUtil;
import dynamic.util.HttpServiceContext;
import dynamic.util.UrlUtil;
import dynamic.web.util.CalendarUtil;

import java.util.Date;

public class DateNavigationHandler {

	public final static String NAVIGATION_TYPE_DATE = "D";
	public final static String NAVIGATION_TYPE_MONTH = "M";
	public final static String NAVIGATION_TYPE_YEAR = "Y";

	public DateNavigationModel handle(Parameter param, String type) throws Exception {

		// current, previous & next date
		Date dateCurrent = new Date();
		// These stay null unless one of the three branches matches.
		String szCurrentDate = null;
		String szPreviousDate = null;
		String szNextDate = null;
		String previousDateUrl = null;
		String nextDateUrl = null;

		if (NAVIGATION_TYPE_DATE.equals(type)) {

			// The label adds the weekday name through (E), while links carry the plain yyyy-MM-dd
			// form that the next request parses back with the same pattern.
			final String DATE_FORMAT_DATE = "yyyy-MM-dd (E)";
			final String DATE_FORMAT_PARAM = "yyyy-MM-dd";

			if (param.getDateFilterStart() != null) {
				dateCurrent = DateUtil.parseString(param.getDateFilterStart(), DATE_FORMAT_PARAM);
			}

			szCurrentDate = DateUtil.formatDate(dateCurrent, DATE_FORMAT_DATE);
			// Previous and next are formatted in the parameter pattern, because they go straight
			// into the links below.
			szPreviousDate = CalendarUtil.getPreviousDate(dateCurrent, DATE_FORMAT_PARAM);
			szNextDate = CalendarUtil.getNextDate(dateCurrent, DATE_FORMAT_PARAM);

			String serviceUrl = HttpServiceContext.getCurrentServicePath();

			previousDateUrl = UrlUtil.addParam(serviceUrl, "date_filter_start", szPreviousDate);
			nextDateUrl = UrlUtil.addParam(serviceUrl, "date_filter_start", szNextDate);
		}
		else if (NAVIGATION_TYPE_YEAR.equals(type)) {

			final String DATE_FORMAT_YEAR = "yyyy";

			// Year mode both parses and links with the bare yyyy pattern, so the value round-trips
			// between requests.
			if (param.getDateFilterStart() != null) {
				dateCurrent = DateUtil.parseString(param.getDateFilterStart(), DATE_FORMAT_YEAR);
			}

			szCurrentDate = DateUtil.formatDate(dateCurrent, DATE_FORMAT_YEAR);
			szPreviousDate = CalendarUtil.getPreviousYear(dateCurrent, DATE_FORMAT_YEAR);
			szNextDate = CalendarUtil.getNextYear(dateCurrent, DATE_FORMAT_YEAR);

			String serviceUrl = HttpServiceContext.getCurrentServicePath();

			previousDateUrl = UrlUtil.addParam(serviceUrl, "date_filter_start", szPreviousDate);
			nextDateUrl = UrlUtil.addParam(serviceUrl, "date_filter_start", szNextDate);
		}
		else if (NAVIGATION_TYPE_MONTH.equals(type)) {

			final String DATE_FORMAT_MONTH = "yyyy-MM";
			final String DATE_FORMAT_PARAM = "yyyy-MM-dd";

			// Month mode still expects a full yyyy-MM-dd start date, while its labels show only
			// yyyy-MM.
			if (param.getDateFilterStart() != null) {
				dateCurrent = DateUtil.parseString(param.getDateFilterStart(), DATE_FORMAT_PARAM);
			}

			szCurrentDate = DateUtil.formatDate(dateCurrent, DATE_FORMAT_MONTH);

			// These Date objects feed the links; the formatted strings on the following lines only
			// feed the labels.
			Date datePrevious = CalendarUtil.getPreviousMonthFirstDateObj(dateCurrent);
			Date dateNext = CalendarUtil.getNextMonthFirstDateObj(dateCurrent);

			szPreviousDate = CalendarUtil.getPreviousMonthFirstDate(dateCurrent, DATE_FORMAT_MONTH);
			szNextDate = CalendarUtil.getNextMonthFirstDate(dateCurrent, DATE_FORMAT_MONTH);

			String serviceUrl = HttpServiceContext.getCurrentServicePath();
			// A month link carries the adjacent month's first day as start and its last day as
			// end, so the next request filters exactly that whole month.
			previousDateUrl = UrlUtil.addParam(serviceUrl, "date_filter_start", DateUtil.formatDate(datePrevious, DATE_FORMAT_PARAM));
			previousDateUrl = UrlUtil.addParam(previousDateUrl, "date_filter_end", CalendarUtil.getLastDateOfMonth(datePrevious, DATE_FORMAT_PARAM));

			nextDateUrl = UrlUtil.addParam(serviceUrl, "date_filter_start", DateUtil.formatDate(dateNext, DATE_FORMAT_PARAM));
			nextDateUrl = UrlUtil.addParam(nextDateUrl, "date_filter_end", CalendarUtil.getLastDateOfMonth(dateNext, DATE_FORMAT_PARAM));
		}

		// All branches end here, so a model is returned even for an unknown type.
		DateNavigationModel model = new DateNavigationModel();
		model.setType(type);
		model.setCurrentDate(szCurrentDate);
		model.setPreviousDate(szPreviousDate);
		model.setNextDate(szNextDate);
		model.setPreviousDateUrl(previousDateUrl);
		model.setNextDateUrl(nextDateUrl);

		return model;
	}
}
