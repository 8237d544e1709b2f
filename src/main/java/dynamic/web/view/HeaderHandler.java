/*
 * Builds the column headers for a Function from its comma-separated header setting, merges in any
 * extra Header objects the function carries, and then removes headers that fail the role check.
 * Each entry is name or name:width, optionally followed by align, class and title. A title falls
 * back to the header properties under model.name, and then to the name itself. When debug is set,
 * every title is replaced with the raw entry text.
 */
package dynamic.web.view;

import dynamic.ibatis.util.Parameter;
import dynamic.util.RoleHandler;
import dynamic.util.StringUtil;
import dynamic.web.func.Function;
import dynamic.web.util.InternalProperties;

import java.util.ArrayList;
import java.util.List;

public class HeaderHandler extends BaseHandler {

    private InternalProperties headerProperties;
    private RoleHandler roleHandler;

    public InternalProperties getHeaderProperties() {
        return headerProperties;
    }

    public void setHeaderProperties(InternalProperties headerProperties) {
        this.headerProperties = headerProperties;
    }

    public RoleHandler getRoleHandler() {
        return roleHandler;
    }

    public void setRoleHandler(RoleHandler roleHandler) {
        this.roleHandler = roleHandler;
    }

    private boolean debug = false;

    public List<Header> getHeaders(Parameter param, Function func) {
        List<Header> headers = null;

        headers = buildHeaderInfo(func, StringUtil.splitString(func.getHeader(), ","));

        // if additional headers exist
        if (func.getHeaders() != null) {
            // Each extra header goes before the built header at its index. For example, built
            // headers A, B, C and an extra X with index 1 give A, X, B, C; an extra with index 0
            // comes before A. Several extras with the same index keep their list order.
            List<Header> mergedHeaders = new ArrayList<Header>();
            List<Header> additionalHeaders = func.getHeaders();
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                for (Header header : additionalHeaders) {
                    if (header.getIndex() != null && header.getIndex() == i) {
                        mergedHeaders.add(header);
                    }
                }
                mergedHeaders.add(headers.get(i));
            }

            // if a index is null then add at the end
            for (Header header : additionalHeaders) {
                if (header.getIndex() == null) {
                    mergedHeaders.add(header);
                }
            }

            headers = mergedHeaders;
        }

        return checkHeaderRole(headers, param);
    }

    protected List<Header> checkHeaderRole(List<Header> headers, Parameter param) {
        // With no role handler, headers pass through unchanged, even null. With a handler, a null
        // list becomes an empty list.
        if (roleHandler == null) {
            return headers;
        }

        List<Header> roleFilteredHeaders = new ArrayList<Header>();

        if (headers != null) {
            for (Header header : headers) {
                if (roleHandler.check(header)) {
                    roleFilteredHeaders.add(header);
                }
            }
        }

        return roleFilteredHeaders;
    }

    protected List<Header> buildHeaderInfo(Function func, String[] headerInfos) {

        List<Header> headers = null;
        if (headerInfos != null) {
            headers = new ArrayList<Header>();

            for (int i = 0; i < headerInfos.length; i++) {
                String name = headerInfos[i];
                // Defaults: center alignment, no width and no class.
                String align = "center";
                String title = null;
                String width = null;
                String className = null;

                if (headerInfos[i].indexOf(":") != -1) {
                    // For example, "price:80:right" gives name price, width 80, align right and no
                    // class, and the title comes from the properties.
                    String[] infos = StringUtil.splitString(headerInfos[i], ":", true);
                    name = infos[0];
                    width = infos[1];
                    // Empty parts keep the defaults, so "price:80::bold" keeps center alignment
                    // but sets class bold.
                    if (infos.length > 2 && StringUtil.isNotNull(infos[2])) {
                        align = infos[2];
                    }
                    if (infos.length > 3 && StringUtil.isNotNull(infos[3])) {
                        className = infos[3];
                    }
                    if (infos.length > 4 && StringUtil.isNotNull(infos[4])) {
                        title = infos[4];
                    }
                }

                // The property lookup runs only when properties are set and the function has a
                // non-empty model.
                if (title == null && headerProperties != null && StringUtil.isNotNull(func.getModel())) {
                    title = headerProperties.getProperty(func.getModel() + "." + name);
                }

                // Debug shows the whole entry, such as "price:80:right", as the title, even when a
                // title was found.
                if (debug == true) {
                    title = headerInfos[i];
                }
                else {
                    // A missing or empty title falls back to the column name.
                    title = StringUtil.isNotNull(title) ? title : name;
                }

                headers.add(new Header(name, title, width, align, className));
            }
        }

        return headers;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

}
