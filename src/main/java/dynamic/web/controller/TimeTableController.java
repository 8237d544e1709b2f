/*
 * Builds a time table with one column per calendar day and one row per record. The rows come from
 * the function's list method and the cells from its data method. buildParameter and getHeaders
 * default the date range to the current month. getDispatcher then builds the headers, loads and
 * renders the data, and copies each value into the row whose mapping field matches it. Column
 * totals are computed after that, then filters, buttons and stripe classes are set. setMonthURL
 * puts the year, the month and links to the previous and next month into the current request.
 * Mapping has to come before getColSums, which reads the "_ori" keys that mapping writes.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.util.DateUtil;
import dynamic.util.HttpServiceContext;
import dynamic.util.MethodUtil;
import dynamic.util.NumberUtil;
import dynamic.util.StringUtil;
import dynamic.util.UrlUtil;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.model.BaseModel;
import dynamic.web.model.TimeTableDataModel;
import dynamic.web.util.CalendarUtil;
import dynamic.web.util.ObjectUtil;
import dynamic.web.view.ButtonHandler;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.Filter;
import dynamic.web.view.FilterHandler;
import dynamic.web.view.Header;
import dynamic.web.view.HeaderHandler;
import dynamic.web.view.RenderHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class TimeTableController extends BaseController{

	/**
	 * Pattern used only for the day column titles; the column names use the full yyyy-MM-dd form.
	 */
	private final static String MMDD = "MM/dd";
	private FunctionHandler functionHandler;
	private HeaderHandler headerHandler;
	private RenderHandler renderHandler;
	private FilterHandler filterHandler;
	private ButtonHandler buttonHandler;
	private String viewPath;
	
	
	
	
	public String getViewPath() {
		return viewPath;
	}

	public void setViewPath(String viewPath) {
		this.viewPath = viewPath;
	}

	public FunctionHandler getFunctionHandler() {
		return functionHandler;
	}

	public void setFunctionHandler(FunctionHandler functionHandler) {
		this.functionHandler = functionHandler;
	}

	public HeaderHandler getHeaderHandler() {
		return headerHandler;
	}

	public void setHeaderHandler(HeaderHandler headerHandler) {
		this.headerHandler = headerHandler;
	}

	public RenderHandler getRenderHandler() {
		return renderHandler;
	}

	public void setRenderHandler(RenderHandler renderHandler) {
		this.renderHandler = renderHandler;
	}

	

	public FilterHandler getFilterHandler() {
		return filterHandler;
	}

	public void setFilterHandler(FilterHandler filterHandler) {
		this.filterHandler = filterHandler;
	}
	
	public ButtonHandler getButtonHandler() {
		return buttonHandler;
	}

	public void setButtonHandler(ButtonHandler buttonHandler) {
		this.buttonHandler = buttonHandler;
	}

	@Override
	public Parameter buildParameter(HttpServletRequest request)
			throws Exception {
		Parameter param = super.buildParameter(request);
		// If either bound is missing, both are replaced, so a request that gives only a start date
		// still gets the whole current month.
		if(StringUtil.isNull(param.getDateFilterStart()) || StringUtil.isNull(param.getDateFilterEnd()) ){
			param.setDateFilterStart(CalendarUtil.getThisMonthFirstDate("yyyy-MM-dd"));
			param.setDateFilterEnd(CalendarUtil.getThisMonthLastDate("yyyy-MM-dd"));
		}
		return param;
	}

	@Override
	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Parameter param = this.buildParameter(request);
		Dispatcher dispatcher = this.getDispatcher(request, response, param);
		
		ModelAndView mav = new ModelAndView();
		mav.setViewName(this.viewPath);
		mav.addObject("dispatcher", dispatcher);
		return mav;
	}
	
	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		
		// The function is found by the id from the request through a static lookup, not through
		// the injected functionHandler.
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		
		// 화면 공통...
		Dispatcher dispatcher = new Dispatcher();
		dispatcher.setFunction(func);
		dispatcher.setParameter(param);
		List<Header> headers = getHeaders(param, func);
		dispatcher.setHeaders(headers);
		// Table width is the sum of all header widths, the day and rowSum columns included: a 100
		// column plus three 40 columns gives 220. A non-numeric width throws
		// NumberFormatException.
		int width = 0;
		for (Header header : headers) {
			width += Integer.parseInt(header.getWidth());
		}
		dispatcher.setWidth(width);
		
		
		// Conditions are added before both queries, so the list rows and the cell data are
		// filtered the same way.
		if(func.getConditions() != null){
			param.addConditions(func.getConditions());
		}
		
		List lists = getList(func, param);
		List<TimeTableDataModel> datas = getDatas(func, param);
		// Rendering has to happen before mapping, because mappingListData reads the rendered
		// "value" entry of each data item.
		this.renderHandler.renderData(datas, func.getRenders());
		this.mappingListData(func, param, lists, datas);
		dispatcher.setDatas(lists);
		// Must follow mappingListData, since column totals are read from the "_ori" values it
		// writes.
		BaseModel colSumModel = getColSums(headers, lists);
		dispatcher.setData(colSumModel);
		
		dispatcher.setFilters(getFilters(param, func));
		
		if(func.isUseButton()){
			dispatcher.setButtons(this.buttonHandler.getButtons(func, null));
		}
		
		
		// Rows alternate by position: index 0, 2, 4 get table-tr-first and index 1, 3, 5 get
		// table-tr-second.
		if(func.isUseStripe() && datas != null){
			boolean changed = true;
			for (int i = 0; i < lists.size(); i++) {
				BaseModel model = (BaseModel) lists.get(i);
				if(changed){
					model.setClassName("table-tr-first");
				}else{
					model.setClassName("table-tr-second");
				}
				changed = !changed;
			}
		}		
		
		// Writes to the request taken from HttpServiceContext, not to the request passed in, and
		// uses the start date already settled above.
		this.setMonthURL(param);
		
		return dispatcher;
	}
	
	protected List getList(Function func, Parameter param)
			throws Exception {
		// The DAO method is called by reflection with the Parameter as its only argument, and its
		// result is cast to List.
		return (List) MethodUtil.invoke(func.getDao(), func.getTimeTableListMethod(), new Object[] { param });
	}
	
	protected List<Header> getHeaders(Parameter param, Function func) throws Exception {
		List<Header> headers = headerHandler.getHeaders(param, func);
		
		// Repeats the defaulting from buildParameter so that this method also works when called on
		// a Parameter built elsewhere.
		if(StringUtil.isNull(param.getDateFilterStart()) || StringUtil.isNull(param.getDateFilterEnd()) ){
			param.setDateFilterStart(CalendarUtil.getThisMonthFirstDate("yyyy-MM-dd"));
			param.setDateFilterEnd(CalendarUtil.getThisMonthLastDate("yyyy-MM-dd"));
		}
		String szStartDate = param.getDateFilterStart();
		String szEndDate = param.getDateFilterEnd();
		Date startDate = DateUtil.parseString(szStartDate, "yyyy-MM-dd");
		Date endDate = DateUtil.parseString(szEndDate, "yyyy-MM-dd");
		
		// Both ends are included: a range from the 1st to the 3rd gives three day columns and then
		// rowSum. If the end is before the start, only the start day's column is added before
		// rowSum.
		long headerTime = startDate.getTime(); 
		while(true){
			Header header = new Header();
			header.setTitle(DateUtil.formatDate(new Date(headerTime), MMDD));
			header.setName(DateUtil.formatDate(new Date(headerTime), "yyyy-MM-dd"));
			header.setWidth(String.valueOf(func.getTimeTableDataWidth()));
			headers.add(header);
			if(headerTime >= endDate.getTime()){
				// add rowSum
				Header rowSumHeader = new Header();
				rowSumHeader.setTitle("합계");
				rowSumHeader.setName("rowSum");
				rowSumHeader.setWidth(String.valueOf(func.getTimeTableDataWidth()));
				headers.add(rowSumHeader);
				break;
			}
			// Steps by a calendar day, so a daylight-saving change neither repeats nor skips a date.
			Calendar nextDay = Calendar.getInstance();
			nextDay.setTimeInMillis(headerTime);
			nextDay.add(Calendar.DATE, 1);
			headerTime = nextDay.getTimeInMillis();
		}
		return headers;
	}
	
	protected List<TimeTableDataModel> getDatas(Function func, Parameter param)
			throws Exception {
		return (List<TimeTableDataModel>) MethodUtil.invoke(func.getDao(), func.getTimeTableDataMethod(), new Object[] { param });
	}
	
	protected void setMonthURL(Parameter param) throws Exception{
		// Both month links are built from the start date, not the end date.
		Date curDate = DateUtil.parseString(param.getDateFilterStart(), "yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(curDate);
		
		HttpServiceContext.getRequest().setAttribute("year", cal.get(Calendar.YEAR));
		// Calendar.MONTH counts from zero, so one is added to get the month people read.
		HttpServiceContext.getRequest().setAttribute("month", cal.get(Calendar.MONTH) + 1);
		
		// Moving back one month keeps the day of the month, clamped to the shorter month's length,
		// so a start on the 1st gives the 1st of the previous month. Setting the day to its actual
		// maximum then gives that month's last day.
		cal.add(Calendar.MONTH, -1);
		Date preStartDate = cal.getTime();
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		Date preEndDate = cal.getTime();
		
		cal = Calendar.getInstance();
		cal.setTime(curDate);
		cal.add(Calendar.MONTH, 1);
		Date nextStartDate = cal.getTime();
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		Date nextEndDate = cal.getTime();
		
		String url = HttpServiceContext.getCurrentServicePath();
		// The dateFilterStart and dateFilterEnd parameters are dropped from the current path
		// before the date_filter_start and date_filter_end pairs are added.
		url = UrlUtil.removeParam(url, "dateFilterStart");
		url = UrlUtil.removeParam(url, "dateFilterEnd");
		
		String preMonthUrl = UrlUtil.addParam(url, "date_filter_start", DateUtil.formatDate(preStartDate, "yyyy-MM-dd"));
		preMonthUrl = UrlUtil.addParam(preMonthUrl, "date_filter_end", DateUtil.formatDate(preEndDate, "yyyy-MM-dd"));
		
		String nextMonthUrl = UrlUtil.addParam(url, "date_filter_start", DateUtil.formatDate(nextStartDate, "yyyy-MM-dd"));
		nextMonthUrl = UrlUtil.addParam(nextMonthUrl, "date_filter_end", DateUtil.formatDate(nextEndDate, "yyyy-MM-dd"));
		
		HttpServiceContext.getRequest().setAttribute("preMonthUrl", preMonthUrl);
		HttpServiceContext.getRequest().setAttribute("nextMonthUrl", nextMonthUrl);
	}
	
	
	
	/** 리스트 데이터와 데이터를 맵핑한다. 
	 * @throws Exception */
	protected void mappingListData(Function func, Parameter param, List lists, List<TimeTableDataModel> datas) throws Exception{
		// Fills each row's rendered data with one entry per day: the rendered text under the date
		// key and the raw value under date + "_ori". It also adds rowSum and rowSum_ori for the
		// row total.
		String szStartDate = param.getDateFilterStart();
		String szEndDate = param.getDateFilterEnd();
		Date startDate = DateUtil.parseString(szStartDate, "yyyy-MM-dd");
		Date endDate = DateUtil.parseString(szEndDate, "yyyy-MM-dd");
		
		String mappingField = func.getTimeTableMappingField();
		int listSize = lists.size();
		Map<String,String> rowSums = new HashMap();
		for (int i = 0; i < listSize; i++) {
			BaseModel row = (BaseModel) lists.get(i);
			// String.valueOf turns a null property into the text "null", which is then matched
			// against mapping keys like any other value.
			String value = String.valueOf(ObjectUtil.getProperty(row, mappingField));
			int rowSum = 0;
			// Every data item is checked against every row, so the cost grows with rows times data
			// items. Each matching item is added to rowSum, even when two items share a date.
			for (TimeTableDataModel data : datas) {
				if(value.equals(data.getMappingKey())){
					String renderedValue = (String)data.getRenderedData().get("value");
					String key_value = DateUtil.formatDate(data.getDate(), "yyyy-MM-dd");
					String key_value_ori = key_value + "_ori";
					// The rendered text is shown when present; otherwise the raw value is shown as
					// text.
					row.addRenderedData(key_value, renderedValue != null ? renderedValue: String.valueOf(data.getValue()));
					row.addRenderedData(key_value_ori, String.valueOf(data.getValue()));
					rowSum += data.getValue().intValue();
				}
			}
			// Days with no data get an empty string, so every day column has a key in every row.
			// This walk steps by a fixed day length, not by calendar day.
			long headerTime = startDate.getTime(); 
			while(true){
				
				String key = DateUtil.formatDate(new Date(headerTime), "yyyy-MM-dd");
				if(!row.getRenderedData().containsKey(key)){
					row.addRenderedData(key, "");
				}
				if(headerTime >= endDate.getTime()){
					// add rowSum
					row.addRenderedData("rowSum", NumberUtil.formatNumber(rowSum, "#,##0"));
					row.addRenderedData("rowSum_ori", String.valueOf(rowSum));
					break;
				}
				headerTime += DateUtil.DAY_TIMEMILLIS;
			}
		}
	}
	
	/** 열합계를 한다. */
	protected BaseModel getColSums(List<Header> headers, List lists) throws Exception{
		// Only header names that have an "_ori" entry in some row are totalled: day columns that
		// have data, and rowSum. Other configured headers get no total. Two rows holding 3 and 5
		// for one date give 8. A non-integer "_ori" value throws NumberFormatException.
		Map<String ,Integer> colSums = new HashMap<String, Integer>();
		int size = lists.size();
		for (Header header : headers) {
			for (int i = 0; i < size; i++) {
				BaseModel model = (BaseModel) lists.get(i);
				String value = (String)model.getRenderedData().get(header.getName()+"_ori");
				if(value != null){
					Integer sum = 0;
					sum = colSums.get(header.getName()) != null ? colSums.get(header.getName()): 0;
					sum += Integer.parseInt(value);
					colSums.put(header.getName(), sum);
				}
			}
		}
		
		BaseModel model = new BaseModel();
		// The result model holds only the formatted totals, keyed by header name, with no row
		// properties.
		for (Iterator<String> it = colSums.keySet().iterator(); it.hasNext();) {
			String key = it.next();
			model.addRenderedData(key, NumberUtil.formatNumber(colSums.get(key), "#,##0"));
		}
		
		return model;
	}
	
	
	
	/** Filter 를 구성한다. */
	public List<Filter> getFilters(Parameter param, Function func){
		// Filters are taken from the function alone; the parameter is not used.
		return this.filterHandler.getFilters(func);
	}
	
	
	/**
	 * Returns the date filters configured for the function, again ignoring the parameter.
	 */
	public List<Filter> getDateFilters(Parameter param, Function func){
		return this.filterHandler.getDateFilters(func);
	}
	
}
