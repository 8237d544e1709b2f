/*
 * Prepares a chart page for a function, with handle passing the dispatcher from getDispatcher to
 * the view at viewPath. getDispatcher looks up the function, loads its data into a
 * DatasetProducerSupport and picks a chart post processor by chart type. The producer and
 * processor are also stored as request attributes, keyed by the function id and by the id plus
 * _cpp, so the page can refer to them by name.
 */
package dynamic.web.controller;

import de.laures.cewolf.ChartPostProcessor;

import dynamic.ibatis.util.Parameter;
import dynamic.web.controller.support.DatasetProducerSupport;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.CategoryChartPostProcessor;
import dynamic.web.util.PieChartPostProcessor;
import dynamic.web.view.DescHandler;
import dynamic.web.view.Dispatcher;
import dynamic.web.view.HeaderHandler;
import dynamic.web.view.IRenderHandler;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * Chart controller
 * 
 * 
 */

public class ChartController extends BaseController {

  protected FunctionHandler functionHandler;

  protected HeaderHandler headerHandler;

  protected IRenderHandler renderHandler;

  protected String viewPath;
  
  protected DescHandler descHandler;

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

  public IRenderHandler getRenderHandler() {
    return renderHandler;
  }

  public void setRenderHandler(IRenderHandler renderHandler) {
    this.renderHandler = renderHandler;
  }

  public String getViewPath() {
    return viewPath;
  }

  public void setViewPath(String viewPath) {
    this.viewPath = viewPath;
  }

  public DescHandler getDescHandler() {
	return descHandler;
}

public void setDescHandler(DescHandler descHandler) {
	this.descHandler = descHandler;
}

@Override
  public ModelAndView handle(HttpServletRequest request,
      HttpServletResponse response) throws Exception {

	Parameter param = buildParameter(request);
  

    ModelAndView mav = new ModelAndView();

    Dispatcher dispatcher = getDispatcher(request, response, param);

    // The view name is injected and is the same for every function this controller shows.
    mav.setViewName(this.viewPath);
    mav.addObject("dispatcher", dispatcher);

    return mav;
  }

@Override
  public Dispatcher getDispatcher(HttpServletRequest request,
      HttpServletResponse response, Parameter param) throws Exception {
    Dispatcher dispatcher = new Dispatcher();

    Function func = FunctionHandler.getFunction(param.getFunctionId());

    dispatcher.setFunction(func);

    DatasetProducerSupport producer = new DatasetProducerSupport(func, param);
    // Data is initialised before the producer is handed to the dispatcher and the request.
    producer.initDatas();
    dispatcher.setData(producer);
    request.setAttribute(func.getId(), producer);

    // set post processor
    ChartPostProcessor cpp = null;
    // pie and pie3d get a PieChartPostProcessor, and every other type, gantt included, gets a
    // CategoryChartPostProcessor under the same attribute name. For example, function id sales
    // yields attributes sales and sales_cpp.
    if("pie".equals(func.getChartType()) || "pie3d".equals(func.getChartType())) {
      cpp = new PieChartPostProcessor();
      request.setAttribute(func.getId() + "_cpp", cpp);
    } else if ("gantt".equals(func.getChartType())) {
      cpp = new CategoryChartPostProcessor();
      request.setAttribute(func.getId() + "_cpp", cpp);
    } else {
      cpp = new CategoryChartPostProcessor();
      request.setAttribute(func.getId() + "_cpp", cpp);     
    }

    return dispatcher;
  }

}
