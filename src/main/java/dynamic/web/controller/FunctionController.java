/*
 * Builds one composite page out of several functions. It looks up the page function for fid and
 * walks its configured ids. For each id it finds the controller registered in the
 * SimpleUrlHandlerMapping under that function's url and asks it for a Dispatcher. The Dispatchers
 * are collected, in id order, into the model of the view at viewPath.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.util.HttpServletRequestHelper;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.ParameterHelper;
import dynamic.web.util.RenderUtil;
import dynamic.web.view.Dispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.SimpleUrlHandlerMapping;

/**
 * <pre>
 * 하나의 페이지(page 항목을 사용하는 함수) 함수내의 각 항목들을 dispatcher로 생성하여 배열로 넘기는 서비스 
 * 
 * </pre>
 */
public class FunctionController extends BaseController  {


	/**
	 * The injected URL mapping supplies the controller instance for each member function's url.
	 */
	private SimpleUrlHandlerMapping handlerMapping;
	private String viewPath;
	
	public SimpleUrlHandlerMapping getHandlerMapping() {
		return handlerMapping;
	}

	public void setHandlerMapping(SimpleUrlHandlerMapping handlerMapping) {
		this.handlerMapping = handlerMapping;
	}

	public String getViewPath() {
		return viewPath;
	}

	public void setViewPath(String viewPath) {
		this.viewPath = viewPath;
	}

	public Parameter buildParameter(HttpServletRequest request) throws Exception{
		Parameter param = new Parameter();
		HttpServletRequestHelper requestHelper = new HttpServletRequestHelper(request);
		param.setFunctionId(requestHelper.getParameter("fid"));

		return param;
	}

	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		Parameter param = buildParameter(request);
		Function function = FunctionHandler.getFunction(param.getFunctionId());

		String[] funcIds = function.getIds();		
		List<Dispatcher> dispatchers = new ArrayList<Dispatcher>();
		
		Map handlerMap = handlerMapping.getHandlerMap();
		ParameterHelper paramHelper = new ParameterHelper(request);
		
		for(String funcId : funcIds){
			// Each configured id passes through RenderUtil.functionMapping before the lookup, and
			// the mapped value is used as the fid.
			String fid = RenderUtil.functionMapping(funcId);
			
			Function _function = FunctionHandler.getFunction(fid);
			// A url such as "list.do" is looked up as "/list.do". The handler registered under
			// that key must be a BaseController.
			String key = _function.getUrl().startsWith("/")  ? _function.getUrl() :  "/" + _function.getUrl();
			BaseController baseController = (BaseController)handlerMap.get(key);
			
			// Each member function gets its own Parameter, built from the same request for its
			// fid.
			Parameter funcParam = paramHelper.buildParameter(fid);
			dispatchers.add(baseController.getDispatcher(request, response, funcParam));
		}
		
		ModelAndView mav = new ModelAndView(viewPath);
		mav.addObject("dispatchers", dispatchers);
		return mav;
	}

	/**
	 * The composite page is never nested in another page, so it provides no Dispatcher of its own.
	 */
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception{
		return null;
	}
	
	
}
