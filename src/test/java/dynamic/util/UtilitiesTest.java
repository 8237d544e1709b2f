package dynamic.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The rules of the string, URL, date, number and digest utilities.
 */
public class UtilitiesTest {

	@Test
	public void urlParametersAreAddedReplacedAndRemoved() {
		assertEquals("/list.do?fid=A", UrlUtil.addParam("/list.do", "fid", "A"));
		assertEquals("/list.do?fid=A&q=a%26b", UrlUtil.addParam("/list.do?fid=A", "q", "a&b"));
		assertEquals("/list.do?fid=A&pageno=3", UrlUtil.addParam("/list.do?fid=A&pageno=2", "pageno", "3"));
		assertEquals("/list.do?fid=A", UrlUtil.addParam("/list.do?fid=A", "pageno", ""));
		assertEquals("/list.do?pageno=2", UrlUtil.removeParam("/list.do?fid=A&pageno=2", "fid"));
		assertEquals("/list.do?fid=A", UrlUtil.removeParam("/list.do?fid=A&pageno=2", "pageno"));
		assertEquals("a&b", UrlUtil.decodeURLString(UrlUtil.getParam("/x?q=a%26b", "q")));
	}

	@Test
	public void splitStringTrimsAndKeepsEmptyFieldsOnlyWhenAsked() {
		assertArrayEquals(new String[] {"a", "b"}, StringUtil.splitString(" a ,, b", ","));
		assertArrayEquals(new String[] {null, "a", null, "b"}, StringUtil.splitString(",a,,b", ",", true));
		assertNull(StringUtil.splitString("", ","));
	}

	@Test
	public void datesAndNumbersAreParsedAndFormatted() throws Exception {
		assertEquals("2020-02-29 13:05", DateUtil.formatDate(DateUtil.parseString("2020-02-29 13:05:10", DateUtil.YYYYMMDDHHMMSS), DateUtil.YYYYMMDDHHMM));
		assertNull(DateUtil.formatDate(null, DateUtil.YYYYMMDD));
		assertEquals("1,000,000,000.35", NumberUtil.formatNumber(1000000000.35, "#,##0.00"));
		assertEquals("1,234", NumberUtil.formatNumber(Long.valueOf(1234), NumberUtil.DEFAULT));
		assertNull(NumberUtil.formatNumber("1234", NumberUtil.DEFAULT));
	}

	@Test
	public void sha1OfAKnownText() throws Exception {
		assertEquals("92a4eedb98f60b60a4f716e147c427fdf198b488", SecurityUtil.SHA1("rhtmxm"));
	}
}
