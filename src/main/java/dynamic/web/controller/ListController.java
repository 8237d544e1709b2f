/*
 * Builds the data behind a configured table page: handle reads request parameters, calls
 * getDispatcher, and passes the resulting Dispatcher to a view. getDispatcher looks up the
 * Function by id and loads rows through getDatas. It then adds blank filler rows, rendering,
 * buttons, paging, stripe classes, sort and filter URLs and text filters, as the Function's flags
 * allow. It finishes by numbering rows and building a totals row. The Parameter object is shared
 * and changed along the way: getDatas sets conditions, page size and ordering on it, and the
 * paging step later reads those values and stores the totals.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.util.HttpServiceContext;
import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;
import dynamic.util.UrlUtil;
import dynamic.web.dao.DAException;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.model.BaseModel;
import dynamic.web.util.ObjectUtil;
import dynamic.web.util.RenderUtil;
import dynamic.web.view.ButtonHandler;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.Filter;
import dynamic.web.view.FilterHandler;
import dynamic.web.view.Header;
import dynamic.web.view.HeaderHandler;
import dynamic.web.view.IRenderHandler;
import dynamic.web.view.Navigation;
import dynamic.web.view.NavigationHandler;
import dynamic.web.view.Render;
import dynamic.web.view.RenderContext;
import dynamic.web.view.TextFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * 테이블 리스트 조회 및 처리
 *
 */
public class ListController extends BaseController {
	
	/** 테이블 정보를 제공 */
	protected FunctionHandler functionHandler;
	
	/** 컬럼 헤더 조회 */
	protected HeaderHandler headerHandler;
	
	/** 내비게이션 정보를 제공 */
	protected NavigationHandler navigationHandler;
	
	/** 렌더링 정보 설정 */
	protected IRenderHandler renderHandler;
	
	/** 필터(filter) 정보를 처리 */
	protected FilterHandler filterHandler;
	
	/** 버튼 정보를 설정 */
	protected ButtonHandler buttonHandler;
	
	/** VIEW 경로 */
	protected String viewPath;


	public void setFunctionHandler(FunctionHandler funcHandler) {
		functionHandler = funcHandler;
	}

	public void setHeaderHandler(HeaderHandler headerHandler) {
		this.headerHandler = headerHandler;
	}
	
	public void setNavigationHandler(NavigationHandler navigationHandler) {
		this.navigationHandler = navigationHandler;
	}
	
	public void setRenderHandler(IRenderHandler renderHandler) {
		this.renderHandler = renderHandler;
	}

	public void setFilterHandler(FilterHandler filterHandler) {
		this.filterHandler = filterHandler;
	}

	public void setButtonHandler(ButtonHandler buttonHandler) {
		this.buttonHandler = buttonHandler;
	}
	
	/**
	 * Default view name for handle; it is replaced only when the request asks for raw data.
	 */
	public void setViewPath(String viewPath) {
		this.viewPath = viewPath;
	}

	/**
	 * Builds the Parameter, fills the Dispatcher, and returns a view that exposes it under the
	 * model key "dispatcher".
	 */
	@Override
	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Parameter param = buildParameter(request);
		
		ModelAndView mav = new ModelAndView();
		Dispatcher dispatcher = this.getDispatcher(request, response, param);

		// An rtype of "data" swaps the configured view for "dynamic/web/data"; any other rtype,
		// including none, keeps viewPath.
		String _viewPath 	= viewPath;
		String rtype 		= param.getRtype();
		
		if ( "data".equals(rtype) ) {
			_viewPath = "dynamic/web/data";
		}

		mav.setViewName(_viewPath);
		mav.addObject("dispatcher", dispatcher);
		
		return mav;
	}
	
	
	/**
	 *  Dispatcher 생성
	 * 
	 * @param request
	 * @param response
	 * @param param
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		
		// The Function is looked up by the functionId carried in the request and drives every
		// optional step below; each flag read later comes from it.
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		
		Dispatcher dispatcher = new Dispatcher();
		dispatcher.setFunction(func);
		dispatcher.setParameter(param);
		dispatcher.setDefaultUrl(HttpServiceContext.getCurrentServicePath());
		
		// getDatas must run first because it writes the conditions, page size and order onto
		// param, and the paging step below reads them back.
		List datas = this.getDatas(param, func);
		dispatcher.setDatas(datas);
		
		// 백지표 처리
		if ( func.isKeepBlankRow() && datas != null && datas.size() < func.getPageSize() ) {
			List<BaseModel> blankDatas = new ArrayList<BaseModel>();
			// Fills the page up to its full size: with a page size of 10 and 3 rows, 7 empty
			// BaseModel rows are added.
			int size = func.getPageSize() - datas.size();
			for (int i = 0; i < size; i++) {
				blankDatas.add(new BaseModel());
				dispatcher.setBlankDatas(blankDatas);
			}
		}
		
		// RENDERING
		if ( func.isUseRender() ) {
			// Renders are applied to the loaded rows in place before the stripe and link steps,
			// which then work on the same model objects.
			RenderContext context = new RenderContext();
			context.setParam(param);
			context.setFunc(func);
			
			renderHandler.renderData(datas, func.getRenders(), context);
		}
		
		// BUTTON
		if ( func.isUseButton() ) {
			// A null second argument is passed, so buttons depend only on the Function.
			dispatcher.setButtons(this.buttonHandler.getButtons(func, null));
		}
		
		// NAVIGATION
		if ( func.isUseNavigation() ) {
			param.setTotalCount(this.getCount(param, func));
			// Rounds the page count up: 45 rows at 10 per page gives 4 full pages plus a remainder
			// of 5, so 5 pages; 40 rows gives exactly 4.
			int totalPage 	= param.getTotalCount() % param.getPageSize() > 0 ? param.getTotalCount() / param.getPageSize() + 1 : param.getTotalCount() / param.getPageSize();
			param.setTotalPage(totalPage);
			dispatcher.setNavigations(this.getNavigation(param, func));
		}

		// STRIPE 설정 (로우 스타일 번갈아 변경)
		if ( func.isUseStripe() && datas != null ) {
			// Rows alternate starting with the first class: rows 1, 3, 5 get "table-tr-first" and
			// rows 2, 4 get "table-tr-second".
			boolean changed = true;
			for (int i = 0; i < datas.size(); i++) {
				BaseModel model = (BaseModel) datas.get(i);
				if ( changed ) {
					model.setClassName("table-tr-first");
				} else {
					model.setClassName("table-tr-second");
				}
				
				changed = !changed;
			}
		}
		
		// 렌더 설정
		if ( StringUtil.isNotNull(func.getTrAdditionalPageURL()) && datas != null ) {
			// Each row gets its own link, built from the configured template and the row's fields,
			// under the "trAdditionalPageURL" key.
			for (int i = 0; i < datas.size(); i++) {
				BaseModel model = (BaseModel) datas.get(i);
				String trAdditionalPageURL = RenderUtil.renderLink(model, func.getTrAdditionalPageURL());
				model.getRenderedData().put("trAdditionalPageURL", trAdditionalPageURL);
			}
		}
				
		// 테이블 헤더 (Header)
		dispatcher.setHeaders(this.getHeaders(param, func));
		
		// Sort
		dispatcher.setSorts(func.getSorts() == null ? null : new HashMap<String, String>(func.getSorts()));
		
		// The sort URL drops the existing "<functionId>_sort" parameter so that a new sort value
		// can be appended without duplicating it.
		if ( dispatcher.getSorts() != null ) {
			dispatcher.setSortUrl(UrlUtil.removeParam(HttpServiceContext.getCurrentServicePath(), param.getFunctionId() + "_" + "sort"));
		}
		
		// 요청에 sort 조건이 있는 경우 
		if ( param.hasSortCondition() ) {
			// The field currently sorted gets the opposite direction, so the next click on that
			// header flips it; "desc" becomes "asc" and anything else becomes "desc".
			dispatcher.getSorts().put(param.getSortField(), param.getSortOption().equals("desc") ? "asc" : "desc");
		}
		
		// 필터 (Filter)
		dispatcher.setFilters(this.getFilters(param, func));
		
		// The remove URL strips filter_name and filter_value so that following it clears the text
		// filter.
		if ( dispatcher.getFilters() != null ) {
			String filterRemoveUrl = HttpServiceContext.getCurrentServicePath();
			filterRemoveUrl = UrlUtil.removeParam(filterRemoveUrl, "filter_name" 	);
			filterRemoveUrl = UrlUtil.removeParam(filterRemoveUrl, "filter_value"	);
			dispatcher.setFilterRemoveUrl(filterRemoveUrl);
		}
		
		// 날짜 필터
		dispatcher.setDateFilters(this.getDateFilters(param, func));
		
		if ( dispatcher.getDateFilters() != null ) {
			// Builds on the text-filter remove URL when one exists, so a single link clears both
			// the text and the date filters.
			String filterRemoveUrl = dispatcher.getFilterRemoveUrl() != null ? dispatcher.getFilterRemoveUrl() : HttpServiceContext.getCurrentServicePath();
			filterRemoveUrl = UrlUtil.removeParam(filterRemoveUrl, "date_filter_name" 		);
			filterRemoveUrl = UrlUtil.removeParam(filterRemoveUrl, "date_filter_start" 		);
			filterRemoveUrl = UrlUtil.removeParam(filterRemoveUrl, "date_filter_end"		);
			
			dispatcher.setFilterRemoveUrl(filterRemoveUrl);
		}

		if ( func.getTextFilter() != null ) {
			// Text Filter 등록
			if ( func.getTextFilterMethod() != null ) {
				// The DAO method named by the Function is called by reflection with param and must
				// return a List; each item supplies a label from the textFilter property and a
				// link that is prefixed with the context path.
				List result = (List) MethodUtil.invoke(func.getDao(), func.getTextFilterMethod(), new Object[] { param }) ;
				
				TextFilter textFilter = new TextFilter();
				
				// A TextFilter is attached only when the method returns at least one item; a null
				// or empty result leaves the dispatcher without one.
				if ( result != null && !result.isEmpty() ) {
					int size = result.size();
					for (int i = 0; i < size; i++) {
						Object filterName = ObjectUtil.getProperty(result.get(i), func.getTextFilter());
						String link = request.getContextPath() + RenderUtil.renderLink(result.get(i), func.getTextFilterLink());
						textFilter.addItem(String.valueOf(filterName), link);
					}

					dispatcher.setTextFilter(textFilter);
				}
			}
		}

		
		// num/rnum 헤더 설정
		this.setNumHeader(dispatcher);
		
		// Header 중 sum 헤더 설정
		this.setSumHeader(dispatcher);
	
		return dispatcher;
	}

	
	/**
	 * 레코드 건수 조회
	 */
	public int getCount(Parameter param, Function func) throws DAException, Exception {
		
		// Falls back to 0 when the custom count method returns null.
		int count = 0;
		
		// A named count method on the DAO takes priority; otherwise the DAO counts using only the
		// conditions already on param.
		if ( StringUtil.isNotNull(func.getCountMethod() )) {
			Integer totCount = (Integer) MethodUtil.invoke(func.getDao(), func.getCountMethod(), new Object[] { param }) ;
			if (totCount != null)
				count = totCount;
		} else {
			// 클래스 정보 기준으로 건수 조회
			count = func.getDao().getCount(param.getConditions());
		}
		
		return count;
	}
	

	/**
	 * 조회결과 설정
	 */
	@SuppressWarnings("unchecked")
	public List getDatas(Parameter param, Function func) throws DAException, Exception {
		
		// Conditions are added to param rather than replaced, so the configured conditions join
		// any that came from the request.
		if ( func.getConditions() != null ) {
			param.addConditions(func.getConditions());
		}
		
		if ( func.getDependentFieldById() != null ) {
			// Restricts rows to those whose dependent field matches the id in the request.
			param.addCondition(new SearchCondition(func.getDependentFieldById(), Integer.valueOf(param.getId())));
		}

		if ( func.getDependentField() != null ) {
			// The dependent field's value is read from the current request using the field's own
			// name as the parameter name.
			String keyValue = HttpServiceContext.getParameterKorean(func.getDependentField());
			param.addCondition(new SearchCondition(func.getDependentField(), keyValue));
		}
		
		// A page size of zero or less in the Function keeps whatever page size param already has.
		if ( func.getPageSize() > 0 ) {
			param.setPageSize(func.getPageSize());
		}
		
		// A sort chosen in the request replaces the Function's default ordering; the ordering
		// becomes "<field> <option>", for example "name desc".
		if ( !param.hasSortCondition() ) {
			param.setOrderCondition(func.getOrderCondition());
		} else {
			// Default Order Condition 대신에 Request Sort Parameter로 대체
			param.setOrderCondition(param.getSortField() + " " +  param.getSortOption());
		}
		
		List result = null;
		
		// Select Method 실행 or Select Id 파라미터 기반으로 조회
		if ( StringUtil.isNotNull(func.getSelectMethod()) ) {

			// Converts the 1-based page number to a row offset: page 3 at 10 rows per page starts
			// at row 20.
			int limitStart = (param.getPageNo() - 1) * param.getPageSize();
			
			// 유효성 체크
			if ( param.getPageNo() < 0 || param.getPageSize() < 0 ) {
				// A negative page number or size sets the offset to -1.
				limitStart = -1;
			}
			
			param.setLimitStart(limitStart);
			// The limit covers fetchPageSize pages at once: 10 rows per page with a fetch size of
			// 2 gives 20 rows.
			param.setLimitSize(param.getPageSize() * param.getFetchPageSize());
			result = (List) MethodUtil.invoke(func.getDao(), func.getSelectMethod(), new Object[] { param }) ;
		} else if ( StringUtil.isNotNull(func.getSelectId()) ) {
			// A configured select id is run as a named query with param, which already holds the
			// conditions and ordering.
			result = func.getDao().queryForList(func.getSelectId(), param);
		} else {
			// 클래스 정보 기준으로 조회
			result = func.getDao().search(param.getPageNo() - 1, param.getPageSize(), param.getFetchPageSize(), func.getSelectField(), param.getConditions(), param.getOrderCondition());
		}
		
		return result;
	}
	

	/**
	 * 화면 테이블 컬럼헤더 설정
	 */
	public List<Header> getHeaders(Parameter param, Function func) {
		return this.headerHandler.getHeaders(param, func);
	}
	
	/**
	 * 필터 설정(Text)
	 */
	public List<Filter> getFilters(Parameter param, Function func) {
		// param is ignored; filters depend only on the Function.
		return this.filterHandler.getFilters(func);
	}
	
	/**
	 * 필터 설정(Date)
	 */
	public List<Filter> getDateFilters(Parameter param, Function func) {
		return this.filterHandler.getDateFilters(func);
	}
	
	/**
	 * 내비게이션 정보 설정
	 */
	public List<Navigation> getNavigation(Parameter param, Function func) throws DAException, ServletException {
		return this.navigationHandler.getNavigation(param, func);
	}
	
	/**
	 * Sum Header 설정
	 */
	public void setSumHeader(Dispatcher dispatcher) throws Exception {

		
		// A null row list means there is nothing to total; an empty list is also skipped by the
		// check below.
		if ( dispatcher.getDatas() == null ) return;
		
		// Sum Header 설정
		if ( !StringUtil.isNull(dispatcher.getFunction().getSumHeader()) && dispatcher.getDatas() != null && !dispatcher.getDatas().isEmpty() ) {

			// sumHeader is a comma-separated list of property names; each one gets its own slot in
			// sums at the same index.
			String[] headers = StringUtil.separateTrimmed(dispatcher.getFunction().getSumHeader(), ",");
			Number[] sums = new Number[headers.length];
			
			for ( Object data:dispatcher.getDatas() ) {
				for ( int i = 0; i < headers.length; i++ ) {
					Number value = (Number) ObjectUtil.getProperty(data, headers[i]);
					if ( value != null ) {
						
						// A slot is seeded with a zero of the same type as the first non-null
						// value found in that column; a value of any type other than the five
						// listed leaves the slot null.
						if ( sums[i] == null ) {
							if ( value instanceof java.lang.Integer ) {
								sums[i] = new Integer(0);
							} else if ( value instanceof java.lang.Long ) {
								sums[i] = new Long(0);
							} else if ( value instanceof java.lang.Float ) {
								sums[i] = new Float(0);
							} else if ( value instanceof java.lang.Double ) {
								sums[i] = new Double(0);
							} else if ( value instanceof java.math.BigDecimal ) {
								sums[i] = java.math.BigDecimal.ZERO;
							}
						}
						
						// Integer is handled in its own if, while the remaining types share the
						// else-if chain; a value matches at most one of these branches.
						if ( value instanceof java.lang.Integer ) {
							sums[i] = (Integer) sums[i] + (Integer) value;
						}
						
						if ( value instanceof java.lang.Long ) {
							sums[i] = (Long)   sums[i] + (Long)   value;
						} else if ( value instanceof java.lang.Float ) {
							sums[i] = (Float)  sums[i] + (Float)  value;
						} else if ( value instanceof java.lang.Double ) {
							sums[i] = (Double) sums[i] + (Double) value;
						} else if ( value instanceof java.math.BigDecimal ) {
							sums[i] = ((java.math.BigDecimal) sums[i]).add((java.math.BigDecimal) value);
						}
					}
				}
			}
			
			// The totals row is a new instance of the Function's model class, created by
			// reflection, so that class needs a public no-argument constructor.
			Object sumModel = Class.forName(dispatcher.getFunction().getModel()).newInstance();
			
			for ( int i = 0; i < headers.length; i++ ) {
				// Columns that had no non-null values are set to null on the totals row.
				ObjectUtil.setProperty(sumModel, headers[i], sums[i]);
			}
			
			// RENDERING
			if ( dispatcher.getFunction().isUseRender() ) {
				RenderContext context = new RenderContext();
				context.setParam(dispatcher.getParameter());
				
				if ( dispatcher.getFunction().getRenders() != null ) {
					// Only renders whose name matches a summed column are applied to the totals
					// row.
					List<Render> renders = new ArrayList<Render>();
					for ( Render render:dispatcher.getFunction().getRenders() ) {
						for ( String header:headers ) {
							if ( header.equals(render.getName()) ) {
								renders.add(render);
							}
						}
					}
					
					renderHandler.renderData(sumModel, renders, context);
				}
				
			}
			
			dispatcher.setSumData(sumModel);
		}
	}
	

	
	/**
	 * num/rnum Header 설정
	 */
	public void setNumHeader(Dispatcher dispatcher) throws Exception {
		

		
		if ( dispatcher.getDatas() == null ) return;
		
		// Headers must already be on the dispatcher, so this method runs after setHeaders.
		List<Header> headers = dispatcher.getHeaders();
		
		boolean isSumUsable = !StringUtil.isNull(dispatcher.getFunction().getSumHeader());
		
		boolean hasNumHeader = false;
		boolean hasReverseNumHeader = false;
		// The scan stops at the first header named "num" or "rnum", so at most one of the two
		// flags becomes true.
		for ( Header header:headers ) {
			if ( header.getName().equals("num") ) {
				hasNumHeader = true;
				break;
			}
			
			if ( header.getName().equals("rnum") ) {
				hasReverseNumHeader = true;
				break;
			}
		}
		
		// Descending numbers need the total row count; when navigation is on it was already
		// counted, so it is queried here only otherwise.
		if ( hasNumHeader && !dispatcher.getFunction().isUseNavigation() ) {
			dispatcher.getParameter().setTotalCount(this.getCount(dispatcher.getParameter(), dispatcher.getFunction()));
		}
		
		if ( hasNumHeader || hasReverseNumHeader ) {
			int pageNo 		= dispatcher.getParameter().getPageNo();
			int pageSize 	= dispatcher.getParameter().getPageSize();
			int total 		= dispatcher.getParameter().getTotalCount();
			// For page 2, a page size of 10, 45 rows in total and 10 rows loaded, start is 35 and
			// end is 25, so the rows are numbered 35 down to 26; page 0 counts down from the
			// total.
			int start 		= (pageNo == 0 ? total : total - (pageNo - 1) * pageSize);
			int end 		= start - dispatcher.getDatas().size();
			
			int cnt 		= 0;
			// Ascending numbers continue across pages: page 2 at 10 rows per page gives 11 through
			// 20.
			int rnum 		= (pageNo - 1) * pageSize + 1;
			
			for (int i = start; i > end; i--) {
				Object data = dispatcher.getDatas().get(cnt++);
				if ( hasNumHeader ) {
					ObjectUtil.setProperty(data, "num", i);
				} else if ( hasReverseNumHeader ) {
					ObjectUtil.setProperty(data, "rnum", rnum++);
				}
			}
		}
	}
	
}
