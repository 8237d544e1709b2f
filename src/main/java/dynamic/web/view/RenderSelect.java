/*
 * Builds a value-to-title options map from every row a DAO search returns and stores it as a
 * request attribute named after the render plus "_items". render then shows a stored value as its
 * title from that map. init has to run before render in the same request, and both need an active
 * request from HttpServiceContext.
 */
package dynamic.web.view;

import dynamic.util.HttpServiceContext;
import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;
import dynamic.web.func.IFunctionDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenderSelect extends Render {

	public static final String POSTFIX_ITEMS = "_items";
	
	private IFunctionDAO dao;
	private String titleField;
	private String valueField;
	
	public void init(Object data)throws Exception{
		final String ATTR_NAME = getName() + POSTFIX_ITEMS;
		// options are built only once per request
		if(HttpServiceContext.getRequest().getAttribute(ATTR_NAME) != null){
			return;
		}
		
		List objects = this.getDao().search(-1, 1, null,null);
		
		if(objects == null){
			return;
		}
		
		Map options = new HashMap();
		
		// The map is stored before it is filled. Each row's title and value are read by reflection
		// through "get" plus the capitalised field name; for example, titleField "name" calls
		// getName.
		HttpServiceContext.getRequest().setAttribute(ATTR_NAME,options);		
		
		for(Object row:objects){
			Object title = MethodUtil.invoke(row,"get"+StringUtil.capitalize(this.getTitleField()));
			Object optionValue = MethodUtil.invoke(row,"get"+StringUtil.capitalize(this.getValueField()));			
			// When two rows share a value, the later row's title wins.
			options.put(optionValue,title);
		}
		
	}
	
	public String getType(){
		return "select";
	}

	public Object render(Object data, Object value,RenderContext context) throws Exception {
		
		// A value missing from the options map renders as null.
		return ((Map) HttpServiceContext.getRequest().getAttribute(getName() + POSTFIX_ITEMS)).get(value);
	}

	public IFunctionDAO getDao() {
		return dao;
	}

	public void setDao(IFunctionDAO dao) {
		this.dao = dao;
	}

	public String getTitleField() {
		return titleField;
	}

	public void setTitleField(String titleField) {
		this.titleField = titleField;
	}

	public String getValueField() {
		return valueField;
	}

	public void setValueField(String valueField) {
		this.valueField = valueField;
	}
	
	
	
}
