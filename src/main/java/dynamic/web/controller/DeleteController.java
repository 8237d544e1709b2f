/*
 * Deletes the records chosen by a request and then redirects. It reads fid, id, ids and xpath into
 * a Parameter and looks up the Function configured for fid. It loads the single target before
 * deleting so that values from it can fill the success link. Deletion uses either a delete method
 * named in the function config or the DAO's own delete.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.EncodingUtil;
import dynamic.ibatis.util.Parameter;
import dynamic.util.HttpServletRequestHelper;
import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.service.BaseService;
import dynamic.web.util.RenderUtil;
import dynamic.web.view.Dispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

/**
 * <pre>
 * 선택된 데이터를 삭제하는 서비스이다.
 * 삭제후 HTTP Redirect를 수행한다.
 * 
 * 
 * REQUEST PARAMETERS
 * -----------------------
 * fid - function id
 * id - 선택된 데이터의 id값. 0보다 클 때만 삭제한다.
 * ids - optional. 다중삭제용 id 값이 , separate format으로 전달된다.
 * xpath - optional.
 * 
 * </pre>
 */
public class DeleteController extends BaseController {


	/**
	 * The request helper turns id into an int, and handle and delete only act on it when it is
	 * greater than 0.
	 */
	public Parameter buildParameter(HttpServletRequest request){
		Parameter param = new Parameter();
		HttpServletRequestHelper requestHelper = new HttpServletRequestHelper(request);
		param.setFunctionId(requestHelper.getParameter("fid"));	
		param.setId(requestHelper.getParameterInt("id"));
		param.setIds(requestHelper.getParameter("ids"));	
		param.setXpath(requestHelper.getParameter("xpath"));	
		return param;
	}


	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Parameter param = buildParameter(request);
		Function func = FunctionHandler.getFunction(param.getFunctionId());

		Object target = null;
		// The record is fetched before delete runs, while it still exists. If id is 0 or less,
		// target stays null and the success link is rendered against null.
		if(param.getId()>0){
			target =  func.getDao().get(param.getId());
		}
		delete(func, param);

		String successLink = RenderUtil.renderLink(target, func.getSuccessView());
		successLink = EncodingUtil.encodeRedirect(successLink);

		return new ModelAndView(successLink);
	}
	/**
	 * When a delete method name is configured, it is invoked by name on the DAO with the whole
	 * Parameter, and neither id nor ids is used here. Otherwise a positive id is deleted, and then
	 * each entry of ids is deleted. Every path that does not throw returns true.
	 */
	protected boolean delete(Function func,  Parameter param) throws Exception {

		BaseService dao = func.getDao();

		if(StringUtil.isNotNull(func.getDeleteMethod())) {
			MethodUtil.invoke(func.getDao(), func.getDeleteMethod(), new Object[] { param });
		}
		else if(param.getId()>0){
			dao.delete(param.getId());
		}

		if(StringUtil.isNull(func.getDeleteMethod()) && StringUtil.isNotNull(param.getIds())) {
			// For example, ids "3,7" deletes 3 and then 7. An entry that is not an integer makes
			// Integer.parseInt throw partway through the loop.
			String[] ids = StringUtil.splitString(param.getIds(), ",");
			for(String id : ids) {
				dao.delete(Integer.parseInt(id));
			}
			return true;
		}
		else
			return true;
	}


	/**
	 * Delete has no page to render, so it gives no Dispatcher.
	 */
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		return null;
	}
}
