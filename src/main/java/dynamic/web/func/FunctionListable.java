/*
 * Read-only view of a Function for listing. Code, title and url come straight from the wrapped
 * function, and the description is its property dump as HTML. The link is the context path, then
 * "/", the url and "?fid=" with the id. A ServletException while getting the context path is
 * printed, and the link is then null.
 */
package dynamic.web.func;

import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.web.model.BaseModel;
import dynamic.web.resource.Constants;

import javax.servlet.ServletException;


public class FunctionListable extends BaseModel {

	protected Function func;

	public FunctionListable(Function func)
	{
		this.func = func;
	}
	
	public String getTitle()
	{
		return func.getTitle();
	}
	 
	public String getCode()
    {
		return func.getId();
	}
	 
	public String getUrl()
    {
		return func.getUrl();
	}

	public String getDescription()
	{
		return StringUtil.replace(func.toString(), Constants.LINE, "<br/>");		
	}
	
	public String getLink()
	{
		String link = null;
		try
		{
			link = HttpServiceContext.getContextPath() + "/" + func.getUrl() + "?fid=" + func.getId();
		}
		catch(ServletException e)
		{
			e.printStackTrace();
		}
		
		return link;
	}


}
