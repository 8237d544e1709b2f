/*
 * Turns a Function's comma-separated filter and date-filter settings into Filter objects with a
 * name and a title, caching each result per function id through BaseHandler. Each entry is either
 * "name" or "name:title". When there is no title, the header properties are looked up under the
 * model name, a dot, and the entry. Plain filters and date filters share one cache, kept apart by
 * appending the -date suffix to the key.
 */
package dynamic.web.view;

import dynamic.util.StringUtil;
import dynamic.web.func.Function;
import dynamic.web.util.InternalProperties;

import java.util.ArrayList;
import java.util.List;

public class FilterHandler extends BaseHandler {

    private final static String DATEFILTER_SUFFIX = "-date";

    private InternalProperties headerProperties;

    public InternalProperties getHeaderProperties() {
        return headerProperties;
    }

    public void setHeaderProperties(InternalProperties headerProperties) {
        this.headerProperties = headerProperties;
    }

    public List<Filter> getFilters(Function func) {
        // setFilters on the function runs only when the list is built; a cache hit returns the
        // list without touching the function.
        List<Filter> filters = (List<Filter>) getCache(func.getId());
        if (filters == null) {
            String filter = func.getFilter();
            // A function without a filter setting returns null and caches nothing, so the setting
            // is checked again on every call.
            if (filter == null) {
                return null;
            }
            filters = buildFilter(func, StringUtil.splitString(filter, ","));
            putCache(func.getId(), filters);
            func.setFilters(filters);
        }
        return filters;
    }

    public List<Filter> getDateFilters(Function func) {
        // Unlike getFilters, a built date-filter list is cached but not set back on the function.
        List<Filter> filters = (List<Filter>) getCache(func.getId() + DATEFILTER_SUFFIX);
        if (filters == null) {
            String filter = func.getDateFilter();

            if (filter == null)
                return null;

            filters = buildFilter(func, StringUtil.splitString(filter, ","));
            putCache(func.getId() + DATEFILTER_SUFFIX, filters);
        }
        return filters;
    }

    private List<Filter> buildFilter(Function func, String[] filterInfo) {

        List<Filter> filters = null;

        if (filterInfo != null) {
            filters = new ArrayList<Filter>();

            for (int i = 0; i < filterInfo.length; i++) {

                String title = null;
                // For "status:State" this gives name status and title State; for "status" only the
                // name is present.
                String[] infos = StringUtil.separateTrimmed(filterInfo[i], ":");

                if (infos.length > 1) {
                    title = infos[1];
                }

                if (title == null) {
                    // Reached when the entry has no title part, so the key uses the entry as
                    // written; for "status" the key is model.status.
                    title = headerProperties.getProperty(func.getModel() + "." + filterInfo[i]);
                }

                Filter filter = new Filter();
                filter.setName(infos[0]);
                filter.setTitle(title);

                filters.add(filter);
            }
        }

        return filters;
    }

}
