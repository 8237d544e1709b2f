/*
 * Swaps each "\n" for "<br/>" via StringUtil.replace; the test prints a sample with two newlines.
 */
package dynamic.util;

import org.junit.Test;

public class HtmlUtil {
	
	public static String convertLineSeparatorToHTML(String target) {
		return StringUtil.replace(target, "\n", "<br/>");
	}
	
	@Test
	public void testHtmlUtil() throws Exception{
		String target = "가\n나다라마\n바";
		System.out.println(convertLineSeparatorToHTML(target));
	}
	
	
}
