/*
 * Carries what a view needs for one request as a mutable bean. It holds the Function and
 * Parameter, row lists, a single record and a sum record, buttons, headers, filters, navigation,
 * menus, URLs for sorting and filter removal, and calendar month links. It has no logic: every
 * getter returns exactly the reference its setter received, so lists, maps and arrays are shared
 * with the code that set them, not copied. Fields start null, or false for viewOnly, so view code
 * must expect null for anything that was not set.
 */
package dynamic.web.view;

import dynamic.ibatis.util.Parameter;
import dynamic.web.func.Function;

import java.util.List;
import java.util.Map;

public class Dispatcher {

    /**
     * Parameter is the same type DateNavigationHandler reads date_filter_start from; both are
     * stored as given.
     */
    private Function function;

    private Parameter parameter;

    /**
     * Raw List fields accept any element type and nothing here checks them, so readers must cast
     * according to what was passed to the setter.
     */
    private List datas;

    private List blankDatas;

    private Object data;
    private Object sumData;
    private Object command;

    private List buttons;
    private List headers;
    private List filters;
    private List dateFilters;
    private List navigations;
    private List hiddenFields;

    /**
     * renders is a raw Map, while sorts below is typed String to String.
     */
    private Map renders;

    private String referenceUrl;
    private String sortUrl;
    private String filterRemoveUrl;
    private String defaultUrl;

    private Map<String, String> sorts;
    private List<Menu> menus;
    /**
     * The array is held by reference, so changes made to it after setNums show up through getNums.
     */
    private String[] nums;

    /**
     * Primitive, so an unset value reads as false rather than null.
     */
    private boolean viewOnly;

    /**
     * Integer rather than int, so null means no width was set, which differs from 0.
     */
    private Integer width;
    private TextFilter textFilter;

    private String html;

    // calendar model
    private String preMonthUrl;
    /**
     * These two links are standalone strings, separate from the navigations list; setting one does
     * not affect the other.
     */
    private String nextMonthUrl;

    public Function getFunction() {
        return function;
    }

    public void setFunction(Function function) {
        this.function = function;
    }

    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter parameter) {
        this.parameter = parameter;
    }

    public List getDatas() {
        return datas;
    }

    /**
     * Stores the caller's list itself, so later changes by either side are visible to both.
     */
    public void setDatas(List datas) {
        this.datas = datas;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List getButtons() {
        return buttons;
    }

    public void setButtons(List buttons) {
        this.buttons = buttons;
    }

    public List getHeaders() {
        return headers;
    }

    public void setHeaders(List headers) {
        this.headers = headers;
    }

    public List getFilters() {
        return filters;
    }

    public void setFilters(List filters) {
        this.filters = filters;
    }

    public List getNavigations() {
        return navigations;
    }

    public void setNavigations(List navigations) {
        this.navigations = navigations;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public void setReferenceUrl(String referenceUrl) {
        this.referenceUrl = referenceUrl;
    }

    public Map getRenders() {
        return renders;
    }

    public void setRenders(Map renders) {
        this.renders = renders;
    }

    public Object getCommand() {
        return command;
    }

    public void setCommand(Object command) {
        this.command = command;
    }

    public List getHiddenFields() {
        return hiddenFields;
    }

    public void setHiddenFields(List hiddenFields) {
        this.hiddenFields = hiddenFields;
    }

    public Map<String, String> getSorts() {
        return sorts;
    }

    public void setSorts(Map<String, String> sorts) {
        this.sorts = sorts;
    }

    public String getSortUrl() {
        return sortUrl;
    }

    public void setSortUrl(String sortUrl) {
        this.sortUrl = sortUrl;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public String getFilterRemoveUrl() {
        return filterRemoveUrl;
    }

    public void setFilterRemoveUrl(String filterRemoveUrl) {
        this.filterRemoveUrl = filterRemoveUrl;
    }

    public List<Menu> getMenus() {
        return menus;
    }

    public void setMenus(List<Menu> menus) {
        this.menus = menus;
    }

    public String[] getNums() {
        return nums;
    }

    public void setNums(String[] nums) {
        this.nums = nums;
    }

    public boolean isViewOnly() {
        return viewOnly;
    }

    public void setViewOnly(boolean viewOnly) {
        this.viewOnly = viewOnly;
    }

    public List getDateFilters() {
        return dateFilters;
    }

    public void setDateFilters(List dateFilters) {
        this.dateFilters = dateFilters;
    }

    public Object getSumData() {
        return sumData;
    }

    public void setSumData(Object sumData) {
        this.sumData = sumData;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public TextFilter getTextFilter() {
        return textFilter;
    }

    public void setTextFilter(TextFilter textFilter) {
        this.textFilter = textFilter;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public List getBlankDatas() {
        return blankDatas;
    }

    public void setBlankDatas(List blankDatas) {
        this.blankDatas = blankDatas;
    }

    public String getPreMonthUrl() {
        return preMonthUrl;
    }

    public void setPreMonthUrl(String preMonthUrl) {
        this.preMonthUrl = preMonthUrl;
    }

    public String getNextMonthUrl() {
        return nextMonthUrl;
    }

    public void setNextMonthUrl(String nextMonthUrl) {
        this.nextMonthUrl = nextMonthUrl;
    }

}
