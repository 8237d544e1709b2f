/*
 * Prints which sample strings RE_NUM matches; it has no assertions.
 */
package dynamic.web.util;

import org.junit.Test;

public class RegExpUtilTest {

	@Test
	public void checkNum() {
		String[] target = { "123456789", "123456789a" };
		for (String num : target) {
			if (RegExpUtil.RE_NUM.match(num)) {
				System.out.println(num + " is number");
			}
		}
	}
}
