package dynamic.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

/**
 * Base64 of a text's UTF-8 bytes, for values kept in cookies.
 */
public class BASE64EncodingUtil {

	/**
	 * A null value throws NullPointerException.
	 */
	public static String encode(String value) throws UnsupportedEncodingException {
		return Base64.getEncoder().encodeToString(value.getBytes("UTF-8"));
	}

	/**
	 * Text that is not valid Base64 makes decode throw IllegalArgumentException.
	 */
	public static String decode(String value) throws UnsupportedEncodingException {
		return new String(Base64.getDecoder().decode(value), "UTF-8");
	}
}
