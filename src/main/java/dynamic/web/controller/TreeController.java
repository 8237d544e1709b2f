/*
 * Shows a function's records as a tree. It loads every record whose nodePath lies under the
 * function's root node path, links them by path into nodes, and renders them to HTML with
 * JQueryTreeViewRenderer. The dispatcher carries both the root node and the generated HTML. A
 * request with rtype "data" is sent to the fixed view "dynamic/web/tree" instead of the configured
 * one.
 */
package dynamic.web.controller;

import dynamic.ibatis.util.Parameter;
import dynamic.ibatis.util.SearchCondition;
import dynamic.util.StringUtil;
import dynamic.web.dao.BizException;
import dynamic.web.dao.DAException;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;
import dynamic.web.model.ITreeNode;
import dynamic.web.model.TreeNodeSupport;
import dynamic.web.util.JQueryTreeViewRenderer;
import dynamic.web.util.MessageHandler;
import dynamic.web.view.Dispatcher;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class TreeController extends BaseController{
	
	private String viewPath;
	
	private JQueryTreeViewRenderer renderer = new JQueryTreeViewRenderer();
	
	public String getViewPath() {
		return viewPath;
	}

	public void setViewPath(String viewPath) {
		this.viewPath = viewPath;
	}
	
	
	@Override
	public ModelAndView handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Parameter param = this.buildParameter(request);
		
		ModelAndView mav = new ModelAndView();

		Dispatcher dispatcher = this.getDispatcher(request, response, param);
		String _viewPath = this.viewPath;
		
		// The configured view is used unless rtype is "data".
		if("data".equals(param.getRtype())){
			_viewPath = "dynamic/web/tree";
		}	
		
		mav.setViewName(_viewPath);
		mav.addObject("dispatcher", dispatcher);
		
		return mav;
	}

	@Override
	public Dispatcher getDispatcher(HttpServletRequest request, HttpServletResponse response, Parameter param) throws Exception {
		Dispatcher dispatcher = new Dispatcher();
		
		Function func = FunctionHandler.getFunction(param.getFunctionId());
		dispatcher.setFunction(func);

		ITreeNode rootNode = this.getRootNode(param, func);
		dispatcher.setData(rootNode);
		dispatcher.setHtml(this.renderer.generateTreeViewHtmlCode(rootNode));
		
		return dispatcher;
	}
	
	
	public ITreeNode getRootNode(Parameter param, Function func) throws DAException, BizException{
		ITreeNode rootNode = null;
		String rootNodePath = func.getRootNodePath();
		// A function without a root node path cannot be shown as a tree and fails with a
		// BizException carrying the configured message.
		if(StringUtil.isNull(rootNodePath)){
			throw new BizException(MessageHandler.getMessage("exception.tree.NotExistRootNodePathInFunction"));
		}
		
		// With root path "A" the pattern is "A|%", which matches "A|B" and "A|B|C" but neither "A"
		// itself nor "AB|C".
		param.addCondition(new SearchCondition("nodePath", rootNodePath + "|" + "%", "LIKE"));
		
		if(func.getConditions()!=null){
			param.addConditions(func.getConditions());
		}
		List datas = func.getDao().search(-1, -1, param.getConditions(), null);
		if(datas != null && !datas.isEmpty()){
			List<ITreeNode> nodes = new ArrayList<ITreeNode>(datas.size());
			// Every returned record must implement ITreeNode, or the cast throws
			// ClassCastException.
			for (Object data : datas) {
				nodes.add((ITreeNode)data);
			}
			rootNode = TreeNodeSupport.chainByNodePath(nodes);
		}
		// Stays null when the search finds no records; the null root is still handed to the
		// renderer.
		return rootNode;
	}

}
