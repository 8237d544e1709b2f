/*
 * Shows one month of a function's records as a calendar, with handle passing the dispatcher from
 * getDispatcher to the view at viewPath. Loading first adds a date range for the requested month
 * to the Parameter, then the function's fixed conditions, page size and ordering. It then fetches
 * through the function's select method, its select id or a plain search. Each record is optionally
 * rendered and described, then placed on the calendar day of its date field, and previous and next
 * month links come from the current service path.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.util.DateUtil;
import dynamic.util.HttpServiceContext;
import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;
import dynamic.util.ThreadContext;
import dynamic.util.UrlUtil;
import dynamic.web.dao.DAException;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.ObjectUtil;
import dynamic.web.view.DescHandler;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.Header;
import dynamic.web.view.HeaderHandler;
import dynamic.web.view.IRenderHandler;
import dynamic.web.view.cal.Calendar;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * Calendar controller
 * 
 * 
 */

public class CalendarController extends BaseController {

  protected FunctionHandler functionHandler;

  protected HeaderHandler headerHandler;

  protected IRenderHandler renderHandler;

  protected String viewPath;
  
  protected DescHandler descHandler;

  public void setRenderHandler(IRenderHandler renderHandler) {
    this.renderHandler = renderHandler;
  }

  public void setFunctionHandler(FunctionHandler functionHandler) {
    this.functionHandler = functionHandler;
  }

  public void setHeaderHandler(HeaderHandler headerHandler) {
    this.headerHandler = headerHandler;
  }

  public DescHandler getDescHandler() {
	return descHandler;
}

public void setDescHandler(DescHandler descHandler) {
	this.descHandler = descHandler;
}

public String getViewPath() {
		return viewPath;
	}

	public void setViewPath(String viewPath) {
		this.viewPath = viewPath;
	}

  @Override
  public ModelAndView handle(HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    Parameter param = buildParameter(request);

    ModelAndView mav = new ModelAndView();
    Dispatcher dispatcher = getDispatcher(request, response, param);
    mav.setViewName(viewPath);
    mav.addObject("dispatcher", dispatcher);

    return mav;
  }

  public Dispatcher getDispatcher(HttpServletRequest request,
      HttpServletResponse response, Parameter param) throws Exception {
    Dispatcher dispatcher = new Dispatcher();

    Function func = FunctionHandler.getFunction(param.getFunctionId());

    Calendar calendar = getCalendar(param, func);

    dispatcher.setData(calendar);
    dispatcher.setHeaders(getHeaders(param, func));
    dispatcher.setFunction(func);
    dispatcher.setDatas(getDatas(param, func));

    // Each record's date is put in ThreadContext as yyyy-MM-dd just before that record is
    // rendered, so the value is current while its renders run.
    if(func.isUseRender()) {
      for(Object data : dispatcher.getDatas()) {
        Date date = (Date)ObjectUtil.getProperty(
            data, func.getDateFilter());
        ThreadContext.put("dateFilter", DateUtil.formatDate(date,
        "yyyy-MM-dd"));
        renderHandler.renderData(data, func.getRenders());
      }
    }

    if(StringUtil.isNotNull(func.getDescHeader()))
      descHandler.buildDesc(dispatcher.getDatas(), func);
 
    mappingCalendar(dispatcher.getDatas(), calendar, func);

    return dispatcher;
  }

  public List<Header> getHeaders(Parameter param, Function func) {
    return headerHandler.getHeaders(param, func);
  }

  public List getDatas(Parameter param, Function func) throws DAException,
      Exception {
	  
	  		// Adds the month range to param before any of the three fetch paths below reads it.
	  		setDateCondition(param, func);
    
    if(func.getConditions() != null)
      param.addConditions(func.getConditions());

    // Links records to a parent row: the dependent field must equal param's id converted with
    // Integer.valueOf.
    if(func.getDependentFieldById() != null)
      param.addCondition(new SearchCondition(func.getDependentFieldById(),
          Integer.valueOf(param.getId())));

    if(func.getPageSize() > 0)
      param.setPageSize(func.getPageSize());

    // The request's sort is used only when present and accepted by isSortCondition; otherwise the
    // function's default order applies. For example, name with desc gives name desc, while
    // created-at fails the pattern and falls back.
    if(!param.hasSortCondition()
        || !isSortCondition(String.valueOf(param.getSortField()),
            String.valueOf(param.getSortOption())))
      param.setOrderCondition(func.getOrderCondition());
    else
      param.setOrderCondition(param.getSortField() + " " + param.getSortOption());

    List result = null;

    // A select method takes priority over a select id; with neither, the DAO search runs with the
    // collected conditions and order.
    if(StringUtil.isNotNull(func.getSelectMethod()))
      result = (List) MethodUtil.invoke(func.getDao(), func.getSelectMethod(),
          new Object[] { param });
    else if(StringUtil.isNotNull(func.getSelectId()))
      result = func.getDao().queryForList(func.getSelectId(), param);
    else  
      result = func.getDao().search(-1, -1, param.getConditions(),
        param.getOrderCondition());

    return result;
  }

  private static boolean isSortCondition(String field, String option) {
    // Accepts only a field that starts with a letter or underscore and continues with letters,
    // digits, underscores or dots, and an option that is blank, asc or desc in any case.
    if(!field.matches("[A-Za-z_][A-Za-z0-9_.]*"))
      return false;
    String opt = option.trim();
    return opt.length() == 0 || "asc".equalsIgnoreCase(opt)
        || "desc".equalsIgnoreCase(opt);
  }

  protected Calendar getCalendar(Parameter param, Function func)
      throws Exception {
    Calendar calendar = new Calendar(param.getYear(), param.getMonth());

    // Wraps across the year: month 1 of year Y gives month 12 of Y-1 as previous, and month 12
    // gives month 1 of Y+1 as next.
    int preMonth = param.getMonth() - 1 == 0 ? 12 : param.getMonth() - 1;
    int preYear = preMonth == 12 ? param.getYear() - 1 : param.getYear();

    int nextMonth = param.getMonth() + 1 > 12 ? 1 : param.getMonth() + 1;
    int nextYear = nextMonth == 1 ? param.getYear() + 1 : param.getYear();

    // pre month url
    String serviceUrl = HttpServiceContext.getCurrentServicePath();

    String preMonthUrl = UrlUtil.addParam(serviceUrl, "year",
        String.valueOf(preYear));
    preMonthUrl = UrlUtil.addParam(preMonthUrl, "month",
        String.valueOf(preMonth));
    calendar.setPreMonthUrl(preMonthUrl);

    // next month url
    String nextMonthUrl = UrlUtil.addParam(serviceUrl, "year",
        String.valueOf(nextYear));
    nextMonthUrl = UrlUtil.addParam(nextMonthUrl, "month",
        String.valueOf(nextMonth));
    calendar.setNextMonthUrl(nextMonthUrl);

    return calendar;
  }

  protected void mappingCalendar(List result, Calendar calendar, Function func)
      throws Exception {
    if(result == null)
      return;

    for(Object data : result) {
      Date date = (Date) ObjectUtil.getProperty(data, func.getDateFilter());
      // Pattern d gives the unpadded day of month, so the 5th maps to calendar day 5.
      int day = Integer.parseInt(DateUtil.formatDate(date, "d"));
      calendar.setObject2Day(day, data);
    }
  }
  
  protected void setDateCondition(Parameter param, Function func)
  	throws DAException, Exception {
	  
	// MessageFormat fills the function's format with the year as text in {0} and the month as a
	// number in {1}.
	String startDate = MessageFormat.format(func.getConditionDateFormat(),
			String.valueOf(param.getYear()), param
					.getMonth());
  
  	int endMonth = param.getMonth() + 1 > 12 ? 1 : param.getMonth() + 1;
  	int endYear = endMonth == 1 ? param.getYear() + 1 : param.getYear();
  
  	String endDate = MessageFormat.format(func.getConditionDateFormat(),
  			String.valueOf(endYear), endMonth);
  
  	// Together the two conditions select from the start value up to, but not including, the value
  	// built for the following month.
  	param.addCondition(new SearchCondition(func.getDateFilter(), startDate,
    			">="));
    param.addCondition(new SearchCondition(func.getDateFilter(), endDate,
    			"<"));
    
  }

}
