/*
 * Configuration record for one function: its id, model class name, views, list headers, filters,
 * renders, buttons, data method names, and calendar, chart and time-table settings, all filled
 * through setters. After the setters run, init registers the function in FunctionHandler's static
 * id map and expands the comma-separated sort string into the sorts map. Elsewhere,
 * FunctionHandler builds model objects from the model class name and wraps functions in
 * FunctionListable for ordered listing. Two helpers find a render by field name and resolve a DAO
 * bean by id from HttpServiceContext.
 */
package dynamic.web.func;

import dynamic.ibatis.util.SearchCondition;
import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.web.service.BaseService;
import dynamic.web.view.Button;
import dynamic.web.view.Filter;
import dynamic.web.view.Header;
import dynamic.web.view.Icon;
import dynamic.web.view.Portlet;
import dynamic.web.view.Render;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.validation.Validator;


public class Function implements 
	ICalendarSupport, 
	IModelMergeSupport, 
	IChartSupport, 
	ITimeTableSupport
{

    /**
     * Order-by text sorting by id descending, padded with a space on each side.
     */
    public static final String DEFAULT_SORTORDER = " id desc ";
	
    /**
     * The key in FunctionHandler's id map, and the code that FunctionListable exposes and
     * FunctionComparator sorts on. Changing it after init does not re-key the map.
     */
    protected String id;
    
    /**
     * Optional; getModuleId falls back to model when StringUtil.isNull reports this as empty.
     */
    protected String moduleId;
    
    /**
     * Fully qualified class name; FunctionHandler.newModelInstance loads it with Class.forName and
     * calls its no-argument constructor.
     */
    protected String model;
    
    /**
     * Service set directly by configuration. It is independent of daoBeanId, which getDAOBean
     * resolves separately.
     */
    protected BaseService dao;
    
    protected String daoBeanId;    
    
    protected String view;

    protected String successView;

    protected String headerPage;

    protected String footerPage;
    
    protected String title;
    
    protected String url;
    
    protected String header;
    
    protected List<Header> headers;
    
    protected List<Filter> filters;

    protected List<Icon> icons;
    
    protected String descHeader;
    
    protected String sumHeader;    
    
    protected String filter;
    
    protected String dateFilter;
    
    /**
     * Comma-separated field names that init turns into the sorts map. Setting it after init leaves
     * sorts unchanged.
     */
    protected String sort;
    /**
     * Field name to direction. init fills it with "asc" for each field in sort and replaces any
     * map given through setSorts. Being a HashMap, it does not keep the field order of sort.
     */
    protected Map<String, String> sorts;
    
    /**
     * Navigation, render and buttons start on, and Ajax navigation and comments start off. The
     * other booleans start false and the ints start at 0.
     */
    protected boolean useNavigation = true;
    
    protected boolean useNavigationAjax = false;
    
    protected boolean useRender = true;
    
    /**
     * Scanned in list order by getRenderByFieldName; the first render whose name matches wins.
     */
    protected List<Render> renders;

    protected boolean useButton = true;
    
    protected List<Button> buttons;
    
    protected boolean useComment = false;
    
    protected String commentCategory;
    
    protected Validator validator;
    
    protected List<SearchCondition> conditions;
    
    protected String orderCondition;
    
    protected int pageSize;
    
    protected int width;
    
    protected String selectId;
    
    protected String methodHandlerBeanId;
        
    protected String selectMethod;

    protected String selectField;
    
    protected String countMethod;
    
    protected String createMethod;
    
    protected String updateMethod;
    
    protected String getMethod;
    
    protected String deleteMethod;
    
    protected String messageKey;
    
    protected boolean useStripe;
    
    protected String role;
    
    protected String referenceUrl;
    
    protected String hiddenField;
    
    protected List<Portlet> portlets;
    
    /**
     * Kept by reference by setIds, so later changes to the caller's array show through getIds.
     */
    protected String[] ids;
    
    protected String dependentFieldById;
    
    
    protected String dependentField;
    
    protected String queryForListId;
    
    protected String mergeForListId;
    
    protected String mergeKeys;    

    protected String conditionDateFormat;
    
    protected int cellWidth;
    
    protected String trAdditionalPageURL;
    
    protected boolean onlyViewPage;
    
    protected boolean keepBlankRow;
    
    protected String saveHeader;

    protected String chartNameField;
    
    protected String chartValueField;    
    
    protected String chartType;
        
    protected int chartWidth;
    
    protected int chartHeight;
    
    protected boolean useLegend;
    
    protected String rootNodePath;   
    
    
    /**
     * The time-table and text-filter fields are private, unlike the rest, so subclasses can reach
     * them only through the accessors.
     */
    private String timeTableMappingField;
    
    private String timeTableListMethod;
    
    private String timeTableDataMethod;
    
    private int timeTableDataWidth;
    
    private String textFilter;
    
    private String textFilterMethod;
    
    private String textFilterLink;
    
    /**
     * Must run after setId, because registration uses the current id. Registration comes first: a
     * duplicate id makes addFunction throw RuntimeException, and sorts is then never built. For a
     * sort of "name,regdate" the map becomes name=asc and regdate=asc. A null sort leaves sorts as
     * it was set.
     */
    public void init() throws Exception
    {
    	FunctionHandler.addFunction(this);
    	
    	if (getSort() != null)
    	{    		
    		String[] sortHeaders = StringUtil.splitString(getSort(), ",");
    		sorts = new HashMap<String, String>();
    		for (String header : sortHeaders)
    		{
    			sorts.put(header, "asc");
    		}
    	}
    }
    
    /**
     * Returns null when renders is null, when StringUtil.isNotNull rejects fieldName, or when no
     * render's name equals fieldName exactly (case-sensitive). For field "title" with renders
     * named "date" and "title", the second render is returned.
     */
    public Render getRenderByFieldName(String fieldName)
    {
    	if (getRenders() != null && StringUtil.isNotNull(fieldName))
    	{
    	    Iterator iterator = getRenders().iterator();
    	    Render element = null;
    	    while(iterator.hasNext())
    	    {
    	        element = (Render)iterator.next();
    	        if(element.getName().equals(fieldName))
    	            return element;
    	    }    	    
    	}
    	return null;
    }
    
    /**
     * Looks the bean up in HttpServiceContext on every call, with no caching. An empty daoBeanId
     * gives null. Any lookup failure also gives null: its stack trace is printed instead of being
     * thrown, so callers must check the result.
     */
    public Object getDAOBean()
    {
    	if (StringUtil.isNotNull(getDaoBeanId()))
    	{
    		try
    		{
    			return HttpServiceContext.getBean(getDaoBeanId());
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    			return null;
    		}
    	}
    	else
    		return null;
    	
    }
    
    public String getTimeTableListMethod()
    {
        return timeTableListMethod;
    }

    public void setTimeTableListMethod(String listMethod)
    {
        timeTableListMethod = listMethod;
    }
    
    public String getTimeTableMappingField()
    {
        return timeTableMappingField;
    }

    public void setTimeTableMappingField(String timeTableMappingField)
    {
        this.timeTableMappingField = timeTableMappingField;
    }
    
    public String getTimeTableDataMethod()
    {
        return timeTableDataMethod;
    }

    public void setTimeTableDataMethod(String timeTableDataMethod)
    {
        this.timeTableDataMethod = timeTableDataMethod;
    }
    
    public int getTimeTableDataWidth()
    {
        return timeTableDataWidth;
    }

    public void setTimeTableDataWidth(int timeTableDataWidth)
    {
        this.timeTableDataWidth = timeTableDataWidth;
    }

    
    public String getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public String getView()
	{
		return view;
	}

	public String getHeader()
	{
		return header;
	}

	public String getModel()
	{
		return model;
	}

	public String getSuccessView()
	{
		return successView;
	}

	public boolean isUseNavigation()
	{
		return useNavigation;
	}

	public boolean isUseRender()
	{
		return useRender;
	}

	public boolean isUseButton()
	{
		return useButton;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it affect getRenderByFieldName.
	 */
	public List<Render> getRenders()
	{
		return renders;
	}

	public List<Button> getButtons()
	{
		return buttons;
	}

	
	public void setId(String id)
	{
		this.id = id;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setView(String view)
	{
		this.view = view;
	}

	public void setHeader(String header)
	{
		this.header = header;
	}

	
	public void setModel(String model)
	{
		this.model = model;
	}

	public void setSuccessView(String successView)
	{
		this.successView = successView;
	}

	public void setUseNavigation(boolean useNavigation)
	{
		this.useNavigation = useNavigation;
	}

	public void setUseRender(boolean useRender)
	{
		this.useRender = useRender;
	}

	public void setUseButton(boolean useButton)
	{
		this.useButton = useButton;
	}

	public void setRenders(List<Render> renders)
	{
		this.renders = renders;
	}

	public void setButtons(List<Button> buttons)
	{
		this.buttons = buttons;
	}

	public String getFilter()
	{
		return filter;
	}

	public void setFilter(String filter)
	{
		this.filter = filter;
	}

	public String getHeaderPage()
	{
		return headerPage;
	}

	public String getFooterPage()
	{
		return footerPage;
	}

	public void setHeaderPage(String headerPage)
	{
		this.headerPage = headerPage;
	}

	public void setFooterPage(String footerPage)
	{
		this.footerPage = footerPage;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public Validator getValidator() {
		return validator;
	}

	public void setValidator(Validator validator) {
		this.validator = validator;
	}

	public List<Header> getHeaders()
	{
		return headers;
	}

	public void setHeaders(List<Header> headers)
	{
		this.headers = headers;
	}

	public List<SearchCondition> getConditions()
	{
		return conditions;
	}

	public void setConditions(List<SearchCondition> conditions)
	{
		this.conditions = conditions;
	}

	public String getReferenceUrl() 
	{
		return referenceUrl;
	}

	public void setReferenceUrl(String referenceUrl) 
	{
		this.referenceUrl = referenceUrl;
	}

	public String getHiddenField() 
	{
		return hiddenField;
	}

	public void setHiddenField(String hiddenField) 
	{
		this.hiddenField = hiddenField;
	}

	/**
	 * With moduleId never set and model "a.B", this returns "a.B"; an explicit moduleId always
	 * takes precedence.
	 */
	public String getModuleId()
	{
		if (StringUtil.isNull(moduleId))
			return model;
		else
			return moduleId;
	}

	public void setModuleId(String moduleId)
	{
		this.moduleId = moduleId;
	}

	public List<Portlet> getPortlets()
	{
		return portlets;
	}

	public void setPortlets(List<Portlet> portlets)
	{
		this.portlets = portlets;
	}

	/**
	 * Reflective property dump; FunctionListable.getDescription turns it into HTML by replacing
	 * Constants.LINE with <br/>.
	 */
	public String toString()
    {
        return StringUtil.getPropertyInfo(this);
    }

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public String[] getIds()
	{
		return ids;
	}

	public void setIds(String[] ids)
	{
		this.ids = ids;
	}

	public String getDependentFieldById()
	{
		return dependentFieldById;
	}

	public void setDependentFieldById(String dependentFieldById)
	{
		this.dependentFieldById = dependentFieldById;
	}


	public String getOrderCondition()
	{
		return orderCondition;
	}

	public void setOrderCondition(String orderCondition)
	{
		this.orderCondition = orderCondition;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public Map<String, String> getSorts()
	{
		return sorts;
	}

	/**
	 * Overwritten by init whenever sort is non-null.
	 */
	public void setSorts(Map<String, String> sorts)
	{
		this.sorts = sorts;
	}

	public int getPageSize()
	{
		return pageSize;
	}

	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}

	public boolean isUseNavigationAjax()
	{
		return useNavigationAjax;
	}

	public void setUseNavigationAjax(boolean useNavigationAjax)
	{
		this.useNavigationAjax = useNavigationAjax;
	}
	
	/**
	 * This accessor, the condition date format accessors and the cell width accessors that follow
	 * satisfy ICalendarSupport.
	 */
	public String getQueryForListId()
	{
		return queryForListId;
	}

	public void setQueryForListId(String queryForListId)
	{
		this.queryForListId = queryForListId;
	}
	
	public String getConditionDateFormat()
	{
		return conditionDateFormat;
	}

	public void setConditionDateFormat(String conditionDateFormat)
	{
		this.conditionDateFormat = conditionDateFormat;
	}
	
	public int getCellWidth()
	{
		return cellWidth;
	}

	public void setCellWidth(int cellWidth)
	{
		this.cellWidth = cellWidth;
	}  
	
    public String getMergeForListId()
	{
		return mergeForListId;
	}

	public void setMergeForListId(String mergeForListId)
	{
		this.mergeForListId = mergeForListId;
	}

	public String getMergeKeys()
	{
		return mergeKeys;
	}

	public void setMergeKeys(String mergeKeys)
	{
		this.mergeKeys = mergeKeys;
	}

	public String getDateFilter() {
		return dateFilter;
	}

	public void setDateFilter(String dateFilter) {
		this.dateFilter = dateFilter;
	}

	public String getDescHeader() {
		return descHeader;
	}

	public void setDescHeader(String descHeader) {
		this.descHeader = descHeader;
	}

	public String getSelectId() {
		return selectId;
	}

	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public String getSelectMethod() {
		return selectMethod;
	}

	public void setSelectMethod(String selectMethod) {
		this.selectMethod = selectMethod;
	}

	public String getSumHeader() {
		return sumHeader;
	}

	public void setSumHeader(String sumHeader) {
		this.sumHeader = sumHeader;
	}

	public boolean isUseComment() {
		return useComment;
	}

	public void setUseComment(boolean useComment) {
		this.useComment = useComment;
	}

	public String getCommentCategory() {
		return commentCategory;
	}

	public void setCommentCategory(String commentCategory) {
		this.commentCategory = commentCategory;
	}

	public String getCreateMethod() {
		return createMethod;
	}

	public void setCreateMethod(String createMethod) {
		this.createMethod = createMethod;
	}

	public String getUpdateMethod() {
		return updateMethod;
	}

	public void setUpdateMethod(String updateMethod) {
		this.updateMethod = updateMethod;
	}

	public String getDeleteMethod() {
		return deleteMethod;
	}

	public void setDeleteMethod(String deleteMethod) {
		this.deleteMethod = deleteMethod;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}

	public boolean isOnlyViewPage() 
	{
		return onlyViewPage;
	}

	public void setOnlyViewPage(boolean onlyViewPage) 
	{
		this.onlyViewPage = onlyViewPage;
	}

	public String getSaveHeader() {
		return saveHeader;
	}

	public void setSaveHeader(String saveHeader) {
		this.saveHeader = saveHeader;
	}

	public boolean isUseStripe()
	{
		return useStripe;
	}

	public void setUseStripe(boolean useStripe)
	{
		this.useStripe = useStripe;
	}

	public String getGetMethod() {
		return getMethod;
	}

	public void setGetMethod(String getMethod) {
		this.getMethod = getMethod;
	}

	public List<Filter> getFilters() {
		return filters;
	}

	public void setFilters(List<Filter> filters) {
		this.filters = filters;
	}

	public String getRole() 
	{
		return role;
	}

	public void setRole(String role) 
	{
		this.role = role;
	}

	/**
	 * The chart accessors from here through getUseLegend satisfy IChartSupport.
	 */
	public String getChartNameField()
	{
		return chartNameField;
	}
	
	public void setChartNameField(String chartNameField)
	{
		this.chartNameField = chartNameField;
	}
	
	public String getChartValueField()
	{
		return chartValueField;
	}
	
	public void setChartValueField(String chartValueField)
	{
		this.chartValueField = chartValueField;
	}

	public int getChartWidth()
	{
		return chartWidth;
	}
	
	public void setChartWidth(int chartWidth)
	{
		this.chartWidth = chartWidth;
	}
	
	public int getChartHeight()
	{
		return chartHeight;
	}
	
	public void setChartHeight(int chartHeight)
	{
		this.chartHeight = chartHeight;
	}
	
	public String getChartType() {
		return chartType;
	}

	public void setChartType(String chartType) {
		this.chartType = chartType;
	}

	public List<Icon> getIcons() {
		return icons;
	}

	public void setIcons(List<Icon> icons) {
		this.icons = icons;
	}
	
	/**
	 * Uses the get prefix rather than is, to match the declaration in IChartSupport.
	 */
	public boolean getUseLegend()
	{
		return useLegend;
	}

	public void setUseLegend(boolean useLegend)
	{
		this.useLegend = useLegend;
	}
	
	
	
	public String getRootNodePath()
	{
		return rootNodePath;
	}

	public void setRootNodePath(String rootNodePath)
	{
		this.rootNodePath = rootNodePath;
	}
	
	

	public String getTrAdditionalPageURL()
	{
		return trAdditionalPageURL;
	}

	public void setTrAdditionalPageURL(String trAdditionalPageURL)
	{
		this.trAdditionalPageURL = trAdditionalPageURL;
	}

	public String getMethodHandlerBeanId() 
	{
		return methodHandlerBeanId;
	}

	public void setMethodHandlerBeanId(String methodHandlerBeanId) 
	{
		this.methodHandlerBeanId = methodHandlerBeanId;
	}
	
	/**
	 * Read only by getDAOBean, which resolves it anew on each call.
	 */
	public String getDaoBeanId()
    {
        return daoBeanId;
    }

    public void setDaoBeanId(String daoBeanId)
    {
        this.daoBeanId = daoBeanId;
    }
    
    public BaseService getDao()
    {
        return dao;
    }
    
    public void setDao(BaseService dao)
    {
        this.dao = dao;
    }	

	public String getCountMethod()
	{
		return countMethod;
	}

	public void setCountMethod(String countMethod)
	{
		this.countMethod = countMethod;
	}
	
    public boolean isKeepBlankRow()
    {
        return keepBlankRow;
    }
    
    public void setKeepBlankRow(boolean keepBlankRow)
    {
        this.keepBlankRow = keepBlankRow;
    }
    
    public String getDependentField()
    {
        return dependentField;
    }
    
    public void setDependentField(String field)
    {
        this.dependentField = field;
    }
    
    public String getTextFilter()
    {
        return textFilter;
    }

    public void setTextFilter(String textFilter)
    {
        this.textFilter = textFilter;
    }

    public String getTextFilterMethod()
    {
        return textFilterMethod;
    }

    public void setTextFilterMethod(String textFilterMethod)
    {
        this.textFilterMethod = textFilterMethod;
    }

    public String getTextFilterLink()
    {
        return textFilterLink;
    }

    public void setTextFilterLink(String textFilterLink)
    {
        this.textFilterLink = textFilterLink;
    }

    public String getSelectField()
    {
        return selectField;
    }

    public void setSelectField(String selectField)
    {
        this.selectField = selectField;
    }

}
