/*
 * Builds and reads URL query strings: adds or replaces a parameter, reads one back, removes every
 * occurrence of one, and escapes a fixed set of reserved characters through two parallel arrays.
 * Other helpers read the current request through HttpServiceContext for the Referer header, the
 * service path and the context path, and one checks whether a URL stays on this site.
 */
package dynamic.util;

import dynamic.web.util.ConfigHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.ServletException;

import org.apache.commons.lang.StringUtils;

public class UrlUtil {
	
	/**
	 * Index-aligned pairs: entry i of one array maps to entry i of the other. replaceEach scans
	 * the input once without rescanning its output, so "a&b" encodes to "a%26b" and the "%" it
	 * inserted is not escaped again.
	 */
	private static final String[] decodedChars = new String[] {"%", "\n", "#", "&", "+", ",", "/", ":", ";", "=", "?", "@"};
	
	private static final String[] encodedChars = new String[] {"%25", "%0A", "%23", "%26", "%2B", "%2C", "%2F", "%3A", "%3B", "%3D", "%3F", "%40"};
	
	public static String addParam(String szUrl, String szKey, String szValue) {
		
		StringBuilder sbResult = new StringBuilder(szUrl);
		sbResult = addParam(sbResult, szKey, szValue);
		
		return sbResult.toString();
	}
	
	
	/**
	 * A null or empty key or value leaves the URL unchanged. The separator is "?" when there is no
	 * query yet, nothing when the URL already ends in "?" or "&", and "&" otherwise. The given
	 * builder is changed in place and returned.
	 */
	public static StringBuilder addParam(StringBuilder sbUrl, String szKey, String szValue) {

		if(szKey == null || szKey.length() <= 0) {
			return sbUrl;
		}

		if(szValue == null || szValue.length() <= 0) {
			return sbUrl;
		}

		String szSeparator = "";
		if(sbUrl.indexOf("?") == -1) {
			szSeparator = "?";
		} else if(sbUrl.charAt(sbUrl.length() -1) != '?' && sbUrl.charAt(sbUrl.length() -1) != '&') {
			szSeparator = "&";
		}

		int nIndex1 = sbUrl.indexOf("?" + szKey + "=");
		int nIndex = (nIndex1 >= 0) ? nIndex1 : sbUrl.indexOf("&" + szKey + "=");

		// An existing pair is replaced from just after its "?" or "&" up to the next "&" or the
		// end: addParam("/a?x=1&y=2", "x", "3") gives "/a?x=3&y=2".
		if(nIndex >= 0) {
			nIndex++; // ? or & 이후 위치
			int nEndIndex = sbUrl.indexOf("&", nIndex);
			if(nEndIndex < nIndex) {
				nEndIndex = sbUrl.length();
			}

			sbUrl.replace(nIndex, nEndIndex, szKey + "=" + encodeURLString(szValue));
		} else {
			sbUrl.append(szSeparator).append(szKey).append("=").append(encodeURLString(szValue));
		}
		
		return sbUrl;
	}
	
	
	/**
	 * The key matches at the start or after '?' or '&', so "id" does not match inside "pid="; a
	 * null URL, such as a missing Referer, gives null. The value is returned still encoded.
	 */
	public static String getParam(String szUrl, String szKey) {
		if(szUrl == null) {
			return null;
		}
		
		int nIndex = ("&" + szUrl.replace('?', '&')).indexOf("&" + szKey + "=");
		if(nIndex < 0) {
			return null;
		}	
		
		// The probe string is one character longer at the front, so nIndex already points at the
		// key's first character in szUrl. For "/a?x=1&y=2" and "y", nIndex is 7 and the value is
		// "2".
		int nEndIndex = szUrl.indexOf('&', nIndex);

		if(nEndIndex < nIndex) {
			nEndIndex = szUrl.length();
		}		
		
		return szUrl.substring(nIndex + szKey.length() +1, nEndIndex);
	}

	
	/**
	 * Get이고, 한글 파라미터인 경우
	 * @param szUrl
	 * @param szKey
	 * @return
	 */
	public static String getParamKorean(String szUrl, String szKey){
		// Re-reads the raw value by taking its bytes in the charset from "http.get.encoding.from"
		// and decoding them as "http.get.encoding.to", both read through ConfigHandler.
		String value = getParam(szUrl, szKey);
		try{
			if(value != null){
				value = new String(value.getBytes(ConfigHandler.getProperty("http.get.encoding.from")), ConfigHandler.getProperty("http.get.encoding.to"));
			}
		}catch(UnsupportedEncodingException e){
			// keeps the value as read from the url
		}
		return value;
	}
	
	
	/**
	 * Repeats until neither "?key=" nor "&key=" remains, so every repeat of the key goes. A pair
	 * followed by another is cut together with its trailing "&": "/a?x=1&y=2" without x gives
	 * "/a?y=2". A last pair is cut with its leading separator: without y it gives "/a?x=1".
	 */
	public static String removeParam(String szUrl, String szKey) {
		int idx = -1;
		while(true){
			
			idx = szUrl.indexOf("?" + szKey + "=");
			idx = idx > -1 ? idx : szUrl.indexOf("&" + szKey + "=");
			if(idx == -1) break;
			
			int end = szUrl.indexOf("&", idx+1);
			if(end == -1){
				szUrl = szUrl.substring(0, idx);
				break;
			}
			
			szUrl = szUrl.substring(0, idx+1) + szUrl.substring(end+1);
		}
		return szUrl;
	}

	
	public static String encodeURLString(String szInput) {
		return StringUtils.replaceEach(szInput, decodedChars, encodedChars);
	}

	public static String decodeURLString(String szInput) {
		return StringUtils.replaceEach(szInput, encodedChars, decodedChars);
	}
	
	
	public static String getReferer() throws ServletException{
		return HttpServiceContext.getRequest().getHeader("Referer");
	}
	
	public static String getRefererParam(String key) throws ServletException{
		return getParam(getReferer(), key);
	}
	
	public static String addXPath(String url) throws ServletException {
		String xPath = URLEncoder.encode(HttpServiceContext.getCurrentServicePath());
		return addParam(url, "xpath", xPath);
	}
	
	
	/**
	 * True for a path on this site: it begins with one '/', not "//" or "/\", which browsers read
	 * as another host.
	 */
	public static boolean isLocalPath(String url) {
		return url != null && url.startsWith("/") && !url.startsWith("//") && !url.startsWith("/\\");
	}
	
	
	/**
	 * Plain prefix test: with context path "/app", "/app/x" gives "/x".
	 */
	public static String removeContextPath(String url) throws ServletException {
		String contextPath = HttpServiceContext.getContextPath();
		if(url.startsWith(contextPath)) {
			return url.substring(contextPath.length());
		} else {
			return url;
		}
	}
}
