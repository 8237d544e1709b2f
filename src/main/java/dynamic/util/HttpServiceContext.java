/*
 * Keeps the current servlet request and response in a per-thread map, so static helpers anywhere
 * on the call stack can read them without passing them along. A caller runs init or setRequest on
 * the thread first, and every helper that reads the request depends on it. The method, session,
 * context path and parameters all come from that request. getCurrentServicePath rebuilds the
 * request URL with its parameters and caches it as a request attribute. getBean finds Spring beans
 * through the context that DispatcherServlet stores on the request.
 */
package dynamic.util;

import dynamic.web.util.ConfigHandler;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * <pre>
 * 설      명  : request, response, servicePath를 ThreadLocal로 관리하는 클래스
 * </pre>
 */
public class HttpServiceContext
{
	public static final String KEY_CUR_REQUEST_OBJECT 		= "cur_request_key";
	public static final String KEY_CUR_RESPONSE_OBJECT 		= "cur_response_key";
	/**
	 * Unlike the two keys above, this one names a request attribute rather than a map entry, so
	 * the cached path lasts only as long as its request.
	 */
	public static final String KEY_CUR_SERVICEPATH 			= "cur_servicepath_key";
	
	/**
	 * Each thread lazily receives its own HashMap on first access, so values put on one thread are
	 * never seen by another; entries stay until remove or clear runs on that thread.
	 */
	protected static ThreadLocal tlValue =
		new ThreadLocal()
	    {
	        @Override
	        protected Object initialValue()
	        {
	            return new HashMap(3);
	        }
	    };

	private  static Map getLocalThreadMap()
	{
	    return (Map)tlValue.get();
	}
	
	public static void put(Object objKey, Object objValue) throws ServletException
	{
		getLocalThreadMap().put(objKey, objValue);
	}
	
	public static Object get(Object objKey) throws ServletException
	{
	   	return getLocalThreadMap().get(objKey);
	}  
	
	public static void remove(Object objKey) throws ServletException 
	{
		getLocalThreadMap().remove(objKey);
	}
	
	public static void clear() throws ServletException 
	{
		getLocalThreadMap().clear();
	}
	
	public static void init(HttpServletRequest request, HttpServletResponse response) throws ServletException 
	{
		setRequest(request);
		setResponse(response);
	}
    
    public static String getServicePath() throws ServletException  
    {
        // Null until setServicePath or getCurrentServicePath has run for this request.
        HttpServletRequest request = getRequest();
		return (String)request.getAttribute(HttpServiceContext.KEY_CUR_SERVICEPATH);
    }
    
    public static void setServicePath(String servicePath) throws ServletException  
    {
        HttpServletRequest request = getRequest();
        request.setAttribute(HttpServiceContext.KEY_CUR_SERVICEPATH, servicePath);
    }
    
	public static HttpServletRequest getRequest() throws ServletException
	{
	    return (HttpServletRequest)get(KEY_CUR_REQUEST_OBJECT);
	}

	public static HttpServletResponse getResponse() throws Exception
	{
	    return (HttpServletResponse)get(KEY_CUR_RESPONSE_OBJECT);
	}
	
	public static void setRequest(HttpServletRequest request) throws ServletException
	{
		put(KEY_CUR_REQUEST_OBJECT, request);
	}
	
	public static void setResponse(HttpServletResponse response) throws ServletException
	{
		put(KEY_CUR_RESPONSE_OBJECT, response);
	}

	public static HttpSession getSession() throws ServletException
	{
	    // Per the servlet API, getSession() creates a session when the request has none.
	    return getRequest().getSession();
	}
	
	public static boolean isRequestMethodPost() throws ServletException
	{
		return getRequest().getMethod().equalsIgnoreCase("POST");
	}

	public static boolean isRequestMethodGet() throws ServletException
	{
		return getRequest().getMethod().equalsIgnoreCase("GET");
	}
	
	public static boolean isRequestMethodDelete() throws ServletException
	{
		return getRequest().getMethod().equalsIgnoreCase("DELETE");
	}
	
	/**
	 * Computed once per request and then cached: later calls return the stored string even if a
	 * new build would differ.
	 */
	public static String getCurrentServicePath() throws ServletException 
	{
		if(getServicePath() != null){
			
			return getServicePath();
			
		}
		
		// Methods other than GET and POST add nothing, so a DELETE request, for example, caches an
		// empty string.
		StringBuilder sbServicePath = new StringBuilder();

		if(isRequestMethodGet() == true)
		{
			sbServicePath.append(getRequest().getContextPath());
			sbServicePath.append(getRequest().getServletPath());
			String szPathInfo = getRequest().getPathInfo();
			sbServicePath.append( szPathInfo != null ? szPathInfo : "" );
			
			
			//QueryString 
			String szQueryString = getRequest().getQueryString();
			
			// An empty query string or the literal text null is skipped; with context /app,
			// servlet /list.do and query page=2, the builder holds /app/list.do?page=2 before
			// parameters are added.
			if (szQueryString != null 
			        && szQueryString.equalsIgnoreCase("null") == false
					&& szQueryString.length() > 0) {
				sbServicePath.append("?");
				sbServicePath.append(szQueryString);
			}

			//추가적인 Parameter
			Enumeration e = getRequest().getParameterNames();
			while (e.hasMoreElements()) {
				String szName 	= (String) e.nextElement();
				
				if(szName != null && szName.length() > 0){
					String szValue = getParameterKorean(szName);
					
					if(szValue != null && szValue.length() > 0){
						
						// Each non-empty name and value goes to UrlUtil.addParam, whose returned
						// builder replaces the old one; GET values first pass through the charset
						// re-decoding in getParameterKorean.
						sbServicePath = UrlUtil.addParam(sbServicePath, szName, szValue);
					} 
				}
			}
			
			
		}else if(isRequestMethodPost() == true)
		{
		
			sbServicePath.append(getRequest().getContextPath());
			sbServicePath.append(getRequest().getServletPath());
			String szPathInfo = getRequest().getPathInfo();
			sbServicePath.append( szPathInfo != null ? szPathInfo : "" );

			//추가적인 Parameter
			Enumeration e = getRequest().getParameterNames();
			while (e.hasMoreElements()) {
				String szName 	= (String) e.nextElement();
				if(szName != null && szName.length() > 0){
					// POST values are used as read, without the re-decoding applied to GET.
					String szValue = getRequest().getParameter(szName);
					if(szValue != null && szValue.length() > 0){
						sbServicePath =UrlUtil.addParam(sbServicePath, szName, szValue);
					} 
				}
			}
		}
		
		setServicePath(sbServicePath.toString());
		
		return getServicePath();
	}
	public static String getParameter(String name) throws ServletException 
	{
    	return getRequest().getParameter(name);
	}

	public static String getParameterKorean(String name) throws ServletException 
	{
		String value = getRequest().getParameter(name);
		
		
		//한글 깨짐 처리
		if(
				ConfigHandler.getPropertyBoolean("http.get.encoding") == true 
				&& getRequest().getMethod().equalsIgnoreCase("get")
				&& value != null
				)
		{
			// When the flag is set and the method is GET, the value is turned back into bytes in
			// the from charset and decoded in the to charset; an unsupported charset name leaves
			// the value as read.
			try {
				value = new String( 
										value.getBytes(
												ConfigHandler.getProperty("http.get.encoding.from")
												),
										ConfigHandler.getProperty("http.get.encoding.to")
										);
			} catch (UnsupportedEncodingException e) {
			}
		}

		return value;
	}
	
    public static final String getContextPath() throws ServletException {
        return getRequest().getContextPath() ; 
    }
    
    public static final Object getBean(String id)throws ServletException{
        // Only requests handled by Spring's DispatcherServlet carry this attribute; elsewhere
        // context is null and the next line throws NullPointerException.
        WebApplicationContext context = (WebApplicationContext)getRequest().getAttribute(DispatcherServlet.WEB_APPLICATION_CONTEXT_ATTRIBUTE);
        return context.getBean(id);
    }
}
