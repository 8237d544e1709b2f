/*
 * Builds an HTML description for each row and writes it to the row's desc property. Each header
 * listed in the function's desc header setting adds one "title : value<br/>" line. Titles come
 * from the HeaderHandler's properties under model.header. Values come first from the row's
 * renderedData map and, when that has no entry, from the row's own property of the same name.
 */
package dynamic.web.view;

import dynamic.util.StringUtil;
import dynamic.web.func.Function;
import dynamic.web.util.ObjectUtil;

import java.util.List;
import java.util.Map;

public class DescHandler {

    private HeaderHandler headerHandler;

    public HeaderHandler getHeaderHandler() {
        return headerHandler;
    }

    public void setHeaderHandler(HeaderHandler headerHandler) {
        this.headerHandler = headerHandler;
    }

    /**
     * Does nothing when there are no rows or no desc header. A failure on one row is printed, that
     * row gets no desc, and the loop goes on with the next row.
     */
    public void buildDesc(List datas, Function func) {

        if (datas == null || datas.isEmpty()) {
            return;
        }

        if (StringUtil.isNull(func.getDescHeader())) {
            return;
        }

        // The setting is split on commas and trimmed, so "name, price" yields the headers name and
        // price.
        String[] headers = StringUtil.separateTrimmed(func.getDescHeader(), ",");

        for (Object data : datas) {

            StringBuilder desc = new StringBuilder();

            try {
                Map<String, String> renderedData = (Map<String, String>) ObjectUtil.getProperty(data, "renderedData");
                for (String header : headers) {
                    Object value = renderedData.get(header);
                    if (value == null) {
                        value = ObjectUtil.getProperty(data, header);
                    }
                    desc.append(headerHandler.getHeaderProperties().getProperty(func.getModel() + "." + header)).append(" : ");
                    // A null value still writes the title and separator, for example "Name :
                    // <br/>".
                    if (value != null) {
                        desc.append(String.valueOf(value));
                    }
                    desc.append("<br/>");
                }
                ObjectUtil.setProperty(data, "desc", desc.toString());
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
