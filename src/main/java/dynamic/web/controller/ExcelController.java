/*
 * Exports a list or timetable function as an .xlsx download. A "popup" action shows the export
 * popup page instead. Otherwise the page range is turned into a fetch size, and the Dispatcher is
 * built by the list or timetable controller. ExcelHandler turns that Dispatcher into a POI
 * Workbook, which is written straight to the response.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.util.excel.ExcelHandler;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.ParameterHelper;
import dynamic.web.view.Dispatcher;

import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.servlet.ModelAndView;

public class ExcelController extends BaseController {
	private ListController listController;
	private TimeTableController timeTableController;
	private ExcelHandler excelHandler;
	private FunctionHandler functionHandler;
	
	public ListController getListController() {
		return listController;
	}

	public void setListController(ListController listController) {
		this.listController = listController;
	}

	public ExcelHandler getExcelHandler() {
		return excelHandler;
	}

	public void setExcelHandler(ExcelHandler excelHandler) {
		this.excelHandler = excelHandler;
	}

	public FunctionHandler getFunctionHandler() {
		return functionHandler;
	}
	
	public TimeTableController getTimeTableController() {
		return timeTableController;
	}

	public void setTimeTableController(TimeTableController timeTableController) {
		this.timeTableController = timeTableController;
	}

	public void setFunctionHandler(FunctionHandler functionHandler) {
		this.functionHandler = functionHandler;
	}

	public Parameter buildParameter(HttpServletRequest request) throws Exception{
		ParameterHelper paramHelper = new ParameterHelper(request);
		return paramHelper.buildParameter();
	}

	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView mav = null;
		Parameter param = buildParameter(request);
		
		// The popup page uses the function registered under bean id "funcExcelPopup". No data is
		// fetched for it.
		if("popup".equals(param.getAction())) {
			Dispatcher dispatcher = new Dispatcher();
			dispatcher.setFunction(FunctionHandler.getFunctionByBeanId("funcExcelPopup"));
			mav = new ModelAndView("dynamic/web/page");
			mav.addObject("dispatcher", dispatcher);
			return mav;
		}

		if(param.getEndPageNo()>0){
			FunctionHandler.getFunction(param.getFunctionId());
			// Pages are inclusive, so pageNo 2 and endPageNo 5 give a fetch size of 5-2+1 = 4.
			param.setFetchPageSize(param.getEndPageNo()-param.getPageNo()+1);
		}
		
		Dispatcher dispatcher = getDispatcher(request,response,param);
		Workbook wb = excelHandler.handle(dispatcher);
		String fileName = new String (dispatcher.getFunction().getTitle().getBytes("euc-kr"),"8859_1");

		/*
		 * 한글 파일명이 깨지지 않도록
		 * 한글을 euc-kr로 변환시켜야 함
		 * 브라우저로 전송할 때는 8859_1로 해줘야 함
		 */
		StringBuffer contentDisposition = new StringBuffer("attachment; ");  
		// The function title becomes the quoted file name, with ".xlsx" appended.
		contentDisposition.append("filename=\"");
		contentDisposition.append(fileName);
		contentDisposition.append(".xlsx\"");
		response.setHeader("Content-Type", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		
		response.setHeader("Content-Disposition", contentDisposition.toString());
		OutputStream os = response.getOutputStream();

		wb.write(os);

		// mav is still null on this path. The workbook has already been written to the response,
		// so Spring renders no view.
		return mav;
	}
	
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		
		// Only a function whose url is exactly "tt.do" goes to the timetable controller. Every
		// other url uses the list controller.
		if(func.getUrl().equals("tt.do"))
			return timeTableController.getDispatcher(request, response, param);
		else
			return listController.getDispatcher(request, response, param);
	}
}
