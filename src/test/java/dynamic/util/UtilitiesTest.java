/*
 * Checks UrlUtil, StringUtil, IOUtil, DateUtil, NumberUtil and SecurityUtil on fixed examples.
 * Four threads also recompute date, number and digest results at once and compare them with a
 * single-threaded pass. Finally, RSA is called through two separate class loaders, whose results
 * must agree.
 */
package dynamic.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * The rules of the string, URL, date, number and digest utilities.
 */
public class UtilitiesTest {

	@Test
	public void urlParametersAreAddedReplacedAndRemoved() throws Exception {
		assertEquals("/list.do?fid=A", UrlUtil.addParam("/list.do", "fid", "A"));
		// The ampersand in the value is percent-encoded as %26, and the existing fid is kept.
		assertEquals("/list.do?fid=A&q=a%26b", UrlUtil.addParam("/list.do?fid=A", "q", "a&b"));
		// An existing pageno is replaced, not added a second time.
		assertEquals("/list.do?fid=A&pageno=3", UrlUtil.addParam("/list.do?fid=A&pageno=2", "pageno", "3"));
		// An empty value adds no parameter.
		assertEquals("/list.do?fid=A", UrlUtil.addParam("/list.do?fid=A", "pageno", ""));
		assertEquals("/list.do?pageno=2", UrlUtil.removeParam("/list.do?fid=A&pageno=2", "fid"));
		assertEquals("/list.do?fid=A", UrlUtil.removeParam("/list.do?fid=A&pageno=2", "pageno"));
		assertEquals("a&b", UrlUtil.decodeURLString(UrlUtil.getParam("/x?q=a%26b", "q")));
		assertEquals("7", UrlUtil.getParam("/list.do?pid=3&id=7", "id"));
		// getParam also reads a bare query string that has no "?".
		assertEquals("3", UrlUtil.getParam("pid=3&id=7", "pid"));
		HttpServiceContext.init(new MockHttpServletRequest(), null);
		// A fresh mock request has no Referer header, so no parameter is found.
		assertNull(UrlUtil.getRefererParam("fid"));
	}

	@Test
	public void stringRangesAndCounts() {
		assertEquals("aXe", StringUtil.replace(1, 3, "abcde", "X"));
		assertEquals("abX", StringUtil.replace(2, 4, "abcde", "X"));
		// ",a,b" holds two commas.
		assertEquals(2, StringUtil.count(",a,b", ","));
	}

	@Test
	public void multibyteTextSplitBetweenReadsStaysWhole() throws Exception {
		byte[] bytes = "재고 in/out".getBytes(Charset.defaultCharset());
		// The multibyte text is read with a size of 2, so characters fall across reads, and the
		// result must still equal the original text.
		assertEquals("재고 in/out", IOUtil.readInputStream(new ByteArrayInputStream(bytes), 2, null));
	}

	@Test
	public void splitStringTrimsAndKeepsEmptyFieldsOnlyWhenAsked() {
		// Fields are trimmed and empty fields are dropped.
		assertArrayEquals(new String[] {"a", "b"}, StringUtil.splitString(" a ,, b", ","));
		// With true, empty fields are kept as null, a leading one included.
		assertArrayEquals(new String[] {null, "a", null, "b"}, StringUtil.splitString(",a,,b", ",", true));
		// Empty input gives null, not an empty array.
		assertNull(StringUtil.splitString("", ","));
	}

	@Test
	public void datesAndNumbersAreParsedAndFormatted() throws Exception {
		// Parsing with seconds and formatting to minutes drops the seconds; 29 February 2020 is a
		// valid leap day.
		assertEquals("2020-02-29 13:05", DateUtil.formatDate(DateUtil.parseString("2020-02-29 13:05:10", DateUtil.YYYYMMDDHHMMSS), DateUtil.YYYYMMDDHHMM));
		assertNull(DateUtil.formatDate(null, DateUtil.YYYYMMDD));
		assertEquals("1,000,000,000.35", NumberUtil.formatNumber(1000000000.35, "#,##0.00"));
		assertEquals("1,234", NumberUtil.formatNumber(Long.valueOf(1234), NumberUtil.DEFAULT));
		// A String input is not formatted and gives null.
		assertNull(NumberUtil.formatNumber("1234", NumberUtil.DEFAULT));
		// Spells the number in Hangul words with a trailing space; a negative number gets a
		// leading minus.
		assertEquals("일억 ", NumberUtil.converToHangul(100000000));
		assertEquals("-일백만 삼천오백 ", NumberUtil.converToHangul(-1003500));
	}

	/**
	 * Builds one fixed string from i: a date formatted with time, a number and a SHA-1 digest. The
	 * day stays at or below 28 so it is valid in every month. For example, i = 13 gives
	 * 2003-02-14.
	 */
	private static String formatted(int i) throws Exception {
		Date day = DateUtil.parseString(String.format("%04d-%02d-%02d", 1990 + i % 30, 1 + i % 12, 1 + i % 28), DateUtil.YYYYMMDD);
		return DateUtil.formatDate(day, DateUtil.YYYYMMDDHHMMSS) + NumberUtil.formatNumber(i * 1234.5, "#,##0.0")
				+ SecurityUtil.SHA1("text " + i);
	}

	@Test
	public void datesNumbersAndDigestsComeOutRightFromSeveralThreadsAtOnce() throws Exception {
		// The expected values are computed in one thread before any thread starts.
		final String[] expected = new String[2000];
		for (int i = 0; i < expected.length; i++) {
			expected[i] = formatted(i);
		}
		final AtomicInteger wrong = new AtomicInteger();
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			// Offsets 0, 500, 1000 and 1500 start each thread at a different index. The modulo
			// still covers all 2000 entries; at offset 1500 and i = 600, k is 100.
			final int offset = t * 500;
			threads[t] = new Thread() {
				public void run() {
					for (int i = 0; i < expected.length; i++) {
						int k = (i + offset) % expected.length;
						try {
							if (!expected[k].equals(formatted(k))) {
								wrong.incrementAndGet();
							}
						} catch (Exception e) {
							// An exception also counts as a wrong result.
							wrong.incrementAndGet();
						}
					}
				}
			};
			threads[t].start();
		}
		for (Thread thread : threads) {
			// Waits for every thread, so all counts are in before the assertion.
			thread.join();
		}
		assertEquals(0, wrong.get());
	}

	@Test
	public void sha1OfAKnownText() throws Exception {
		// Compares the digest with a fixed hex string.
		assertEquals("92a4eedb98f60b60a4f716e147c427fdf198b488", SecurityUtil.SHA1("rhtmxm"));
	}

	/**
	 * SecurityUtil as a newly started program loads it, in a class loader of its own.
	 */
	private String rsaAfterAStart(String text) throws Exception {
		// A null parent leaves only the bootstrap classes plus SecurityUtil's own code source. So
		// the class loads and initialises afresh, with no static state shared with this test's
		// copy.
		ClassLoader loader = new URLClassLoader(new URL[] { SecurityUtil.class.getProtectionDomain().getCodeSource().getLocation() }, null);
		// The method is static, so it is invoked with a null target.
		return (String) loader.loadClass(SecurityUtil.class.getName()).getMethod("RSA", String.class).invoke(null, text);
	}

	@Test
	public void rsaGivesTheSameResultAfterARestart() throws Exception {
		// Two separate loads are expected to give the same output for the same input.
		assertEquals(rsaAfterAStart("text"), rsaAfterAStart("text"));
	}
}
