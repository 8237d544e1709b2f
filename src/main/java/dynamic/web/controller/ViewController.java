/*
 * Shows a single record of a function. The Parameter is built with ParameterHelper, and the record
 * is fetched by a configured DAO method, by the DAO's get, or as a function definition for
 * "FUNCB". It is rendered when the function asks for it, and buttons, a reference URL and headers
 * are added. The dispatcher goes to the view "dynamic/web/page" unless viewPath is set.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.util.HttpServiceContext;
import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;
import dynamic.web.dao.BizException;
import dynamic.web.dao.DAException;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.ParameterHelper;
import dynamic.web.util.RenderUtil;
import dynamic.web.view.ButtonHandler;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.Header;
import dynamic.web.view.HeaderHandler;
import dynamic.web.view.RenderHandler;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class ViewController extends BaseController {
	
	
	protected FunctionHandler funcHandler;
	protected HeaderHandler headerHandler;
	protected RenderHandler renderHandler;
	protected ButtonHandler buttonHandler;
	
	private String viewPath = "dynamic/web/page";
	
	
	public void setFunctionHandler(FunctionHandler funcHandler) {
		this.funcHandler = funcHandler;
	}

	public void setHeaderHandler(HeaderHandler headerHandler) {
		this.headerHandler = headerHandler;
	}

	public void setRenderHandler(RenderHandler renderHandler) {
		this.renderHandler = renderHandler;
	}

	public void setButtonHandler(ButtonHandler buttonHandler) {
		this.buttonHandler = buttonHandler;
	}

	public String getViewPath() {
		return viewPath;
	}

	public void setViewPath(String viewPath) {
		this.viewPath = viewPath;
	}

	@Override
	public ModelAndView handle(HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		// The Parameter comes from ParameterHelper, not from the inherited buildParameter, so any
		// defaults added there are not applied here.
		ParameterHelper paramHelper = new ParameterHelper(request);
		Parameter param = paramHelper.buildParameter();
		ModelAndView mav = new ModelAndView(viewPath);
		
		
		mav.addObject("dispatcher", getDispatcher(request, response, param));
		
		return mav;
	}
	

	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		
		Dispatcher dispatcher = new Dispatcher();
		
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		
		Object data = getData(param, func);
		
		// A missing record stops the page with an Exception naming the function title and the
		// requested id.
		if(data == null){
			throw new Exception("can't find data from " + func.getTitle() + " where id is [" + param.getId() + "].");
		}
		
		if(func.isUseRender()){
			this.renderHandler.renderData(data, func.getRenders());
		}
		
		if(func.isUseButton()){
			dispatcher.setButtons(this.buttonHandler.getButtons(func, data));
		}
		
		if(func.getReferenceUrl() != null){
			// The link is rendered from the record's values and the context path is put in front
			// of it.
			String referenceUrl = HttpServiceContext.getContextPath() + RenderUtil.renderLink(data, func.getReferenceUrl());
			dispatcher.setReferenceUrl(referenceUrl);
		}
		
		dispatcher.setFunction(func);
		dispatcher.setData(data);
		dispatcher.setHeaders(getHeaders(param, func));
		
		
		return dispatcher;
	}
	
	public Object getData(Parameter param, Function func) throws DAException {
		// For the function with id "FUNCB", the record is the listable function whose id matches
		// the request id, not a DAO row.
		if("FUNCB".equals(func.getId())){
			return FunctionHandler.getListableFunctionById(param.getId());
		}else{
			try {
				// A configured get method is called by reflection with the Parameter. Any failure
				// from it is wrapped in a BizException.
				if(StringUtil.isNotNull(func.getGetMethod())){
					return MethodUtil.invoke(func.getDao(), func.getGetMethod(), new Object[]{param});
				}
			} catch (Exception e) {
				throw new BizException(e);
			}
			
			// Without a get method, the record is looked up by the request id through the DAO.
			return func.getDao().get(param.getId());
		}
	}
	
	public List<Header> getHeaders(Parameter param, Function func){
		// Headers come straight from the header handler; no extra columns are added here.
		return headerHandler.getHeaders(param, func);
	}
}
