/*
 * Reads and writes cookies on the request and response from HttpServiceContext, URL-encoding
 * values on write and decoding them on read through URLEncodingUtil.
 */
package dynamic.util;

import dynamic.web.util.URLEncodingUtil;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieUtil {
	
	public static String get(String key) throws Exception {
		HttpServletRequest request = HttpServiceContext.getRequest();
		Cookie[] arrCookie = request.getCookies();
		if(arrCookie != null){
			for(int i = 0; i < arrCookie.length; i++){
				 if(arrCookie[i].getName().equals(key)) {
					 return decode(arrCookie[i].getValue());
				 }
			}
		}
		// Also reached when the request has no cookies at all; otherwise the first cookie whose
		// name matches exactly wins.
		return null;
	}

	public static void add(String name, String value) throws Exception {
		Cookie cookie = new Cookie(name, encode(value));
		// A negative max age makes this a session cookie, dropped when the browser closes.
		cookie.setMaxAge(-1);
		HttpServletResponse response = HttpServiceContext.getResponse(); 
		response.addCookie(cookie);
	}
	
	private static String encode(String value){
		System.out.println("before encode : "+value);
		value = URLEncodingUtil.encode(value);
		System.out.println("after encode : "+value);
		return value;
	}
	
	private static String decode(String value){
		value = URLEncodingUtil.decode(value);
		return value;
	}
	
}
