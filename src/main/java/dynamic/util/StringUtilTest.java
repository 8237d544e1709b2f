/*
 * JUnit tests that only print StringUtil results to standard output for checking by eye; none
 * asserts, so each passes unless a call throws.
 */
package dynamic.util;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void replace() {

		String url = "http://www.naver.com";
		String result = StringUtil.replace(url, "naver", "daum");
		System.out.println(result);
	}
	
	@Test
	public void addFileNameSuffix() throws Exception {
		String fileName = "img.jpg";
		System.out.println(StringUtil.addFileNameSuffix(fileName, "_thumb"));
	}
	
	
	@Test
	public void getFileExt() throws Exception {
		String fileName = "img.jpg";
		System.out.println(StringUtil.getFileExt(fileName));
	}
	
	
	@Test
	public void splitString() throws Exception {
		// The sample opens with a comma and has two commas in a row, so with includeEmpty true the
		// result has null at index 0 and index 2 among its five entries.
		String target = ",\u0238\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,, right, /list.do?fid=CA";
		String[] results = StringUtil.splitString(target, ",", true);
		for(int i=0; i<results.length; i++) {
			System.out.println(i + " " + results[i]);
		}
	}
}
