/*
 * Thin wrappers over the single-argument URLEncoder and URLDecoder calls, which use the platform
 * default charset.
 */
package dynamic.web.util;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class URLEncodingUtil {

    public static String encode(String target) {
        return URLEncoder.encode(target);
    }

    public static String decode(String target) {
        return URLDecoder.decode(target);
    }

}
