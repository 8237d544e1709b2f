/*
 * Prepares each request before the rest of the filter chain runs: it sets the request character
 * encoding to UTF-8, hands the request and response to HttpServiceContext, and, when info logging
 * is on, logs a multi-line summary of the request. The summary always holds the context path, URI,
 * path info, method, query string and each readable parameter. At debug level it also lists the
 * request attributes. getResponseInfo is not called by doFilter.
 */
package dynamic.filter;

import dynamic.util.HttpServiceContext;
import dynamic.web.resource.Constants;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class HttpServiceContextFilter implements Filter {

    protected Logger logger = Logger.getLogger(HttpServiceContextFilter.class);

    /**
     * Separator placed between the summary's entries; its value comes from Constants.LINE.
     */
    private static final String line = Constants.LINE;

    @Override
    public void init(FilterConfig config) throws ServletException {
        System.out.println("Loading Filter [" + this.getClass().getName() + "].");
    }

    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest servletRequest,
            ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest)servletRequest;
        HttpServletResponse response = (HttpServletResponse)servletResponse;

        // The servlet API applies this encoding only if it is set before any parameter or body is
        // read, so this call has to come first.
        request.setCharacterEncoding("UTF-8");

        // Set the HttpRequest in HttpServiceContext
        HttpServiceContext.init(request, response);

        // The guard skips building the summary string when info logging is off.
        if(logger.isInfoEnabled()) {
            logger.info(this.getRequestInfo(request));
        }

        // Call the next filter in the chain
        filterChain.doFilter(request, response);
    }

    /**
     * Each value is wrapped in braces. A null value, such as a missing query string, shows as
     * {null} because StringBuffer appends null as the text null.
     */
    protected String getRequestInfo(HttpServletRequest request) {
        StringBuffer info = new StringBuffer();

        // Base information
        info.append(line)
            .append("\t[ContextPath]:")
            .append("{")
            .append(request.getContextPath())
            .append("}")
            .append(line);
        info.append("\t[RequestURI]:")
            .append("{")
            .append(request.getRequestURI())
            .append("}")
            .append(line);
        info.append("\t[PathInfo]:")
            .append("{")
            .append(request.getPathInfo())
            .append("}")
            .append(line);
        info.append("\t[Method]:")
            .append("{")
            .append(request.getMethod())
            .append("}")
            .append(line);
        info.append("\t[QueryString]:")
        .append("{")
        .append(request.getQueryString())
        .append("}")
        .append(line);

        // Parameters are numbered from 1 in the order the enumeration returns them.
        int nIndex = 1;
        Enumeration<?> e = request.getParameterNames();
        // Parameters
        while(e.hasMoreElements()) {
            String szName = (String)e.nextElement();
            String[] arrValue = null;
            try {
                arrValue = request.getParameterValues(szName);
            } catch(Exception ee) {
                // A parameter whose values can't be read is skipped, and it takes no number.
                continue;
            }
            info.append("\t[PARAM ")
                .append(nIndex++)
                .append("] ")
                .append("{")
                .append(szName).append("}:");

            // Multiple values are joined by commas. For example, name=a&name=b gives [PARAM 1]
            // {name}:{a},{b}. A parameter with no values gets only its name.
            if(arrValue != null && arrValue.length > 0) {
                int nValue = arrValue.length;
                for(int i = 0; i < nValue; i++) {
                    info.append("{").append(arrValue[i]).append("}")
                        .append(i < nValue - 1 ? "," : "");
                }
            }
            info.append(line);
        }

        // For debug level
        if(logger.isDebugEnabled()) {
            // Attribute numbering restarts at 1, separate from the parameter count.
            nIndex = 1;
            // Attributes
            e = request.getAttributeNames();
            while(e.hasMoreElements()) {
                String szName = (String)e.nextElement();
                String szValue = request.getAttribute(szName).toString();
                info.append("\t[ATTR ")
                    .append(nIndex++)
                    .append("] ")
                    .append("{" + szName + "}:");

                if(szValue != null) {
                    info.append("{" + szValue + "}" );
                }
                info.append(line);
            }
        }

        // The text starts with the separator, so the logged summary begins on its own line.
        return info.toString();
    }

    protected String getResponseInfo(HttpServletResponse response) {
        return null;
    }

}
