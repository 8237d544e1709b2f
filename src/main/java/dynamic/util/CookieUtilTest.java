/*
 * Round-trips one fixed string through URL encoding, Base64 encoding, Base64 decoding and URL
 * decoding, printing each intermediate value; nothing is asserted, so it fails only on an
 * exception.
 */
package dynamic.util;

import dynamic.web.util.URLEncodingUtil;

import org.junit.Test;

public class CookieUtilTest { 

	@Test
	public void encode() throws Exception {
		String value = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
		value = URLEncodingUtil.encode(value);
		System.out.println("url encode : "+value);
		value = BASE64EncodingUtil.encode(value);
		System.out.println("base64 encode : "+value);
		value = BASE64EncodingUtil.decode(value);
		System.out.println("base64 decode : "+value);
		value = URLEncodingUtil.decode(value);
		System.out.println("url decode : "+value);
	}
	
}
