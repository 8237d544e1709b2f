/*
 * Returns the current service path URL-encoded for use as a parameter value, and removes the rtype
 * parameter from a given path through UrlUtil.
 */
package dynamic.web.util;

import dynamic.util.HttpServiceContext;
import dynamic.util.UrlUtil;

import javax.servlet.ServletException;

public class XPathHelper {

    public static String getXPath() throws ServletException {
        return UrlUtil.encodeURLString(HttpServiceContext.getCurrentServicePath());
    }

    protected static String normalizeXPath(String xPath) {

        xPath = UrlUtil.removeParam(xPath, "rtype");

        return xPath;
    }

}
