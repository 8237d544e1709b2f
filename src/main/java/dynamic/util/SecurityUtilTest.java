/*
 * Prints the SHA-1 and RSA outputs for two fixed strings; the RSA test prints any exception
 * instead of failing.
 */
package dynamic.util;

import org.junit.Test;

public class SecurityUtilTest {
	@Test
	public void sha1() throws Exception {
		String plaintext = "rhtmxm";
		System.out.println(SecurityUtil.SHA1(plaintext));
	}
	
	@Test
	public void ciper()throws Exception {
		try {
			String plaintext = "fnxm";
			System.out.println(SecurityUtil.RSA(plaintext));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
