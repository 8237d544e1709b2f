/*
 * Keeps a per-session navigation history grouped by module. Each request's "fid" parameter names a
 * Function, whose module id keys a URLChain in a HashMap stored under the session attribute
 * "URLContext". start() drops the current module's chain, makes sure the map exists and records
 * the current page at depth 0, and add() appends later pages at the next depth. getPrevious() and
 * getURL(fid) read the chain back, and print() dumps it to standard output while logging is on.
 * Every call needs a current request reachable through HttpServiceContext.
 */
package dynamic.util;

import dynamic.web.func.Function;
import dynamic.web.func.FunctionHandler;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class URLContext {
	
	private static final String KEY = "URLContext";

	private static boolean logging = true;
	
	public static void start() throws Exception {
		clear();
		
		Map<String,URLChain> context = getContextMap();
		if(context == null) {
			context = new HashMap<String,URLChain>();
			setContextMap(context);
		}
		
		add();
	}
	
	
	public static void add() throws Exception {
		Map<String,URLChain> context = getContextMap();
		// Until start has created the session map, add records nothing.
		if(context == null) return;
		
		String chainId = getContextId();
		// A request without fid yields no module id, so nothing is stored.
		if(StringUtil.isNull(chainId)) return;
		
		URLChain chain = context.get(chainId);
		if(chain == null) {
			chain = new URLChain();
			context.put(chainId, chain);
		}
		
		URLInfo info = new URLInfo();
		info.id = HttpServiceContext.getRequest().getParameter("fid");
		// The list size before the add becomes the depth, so it matches the entry's index, which
		// getPrevious relies on when it calls getURL(int).
		info.depth = chain.urls.size();
		info.url = HttpServiceContext.getCurrentServicePath();
		chain.urls.add(info);
		
		print();
	}
	
	
	public static void clear() throws Exception {
		Map<String,URLChain> context = getContextMap();
		if(context != null) {
			String chainId = getContextId();
			context.remove(chainId);
		}
	}		
	
	
	/**
	 * Returns null when the session has no map, and throws URLContextException when the module has
	 * no chain or an empty one.
	 */
	public static String getPrevious() throws Exception {
		Map<String,URLChain> context = getContextMap();
		if(context != null) {
			String chainId = getContextId();
			
			URLChain chain = context.get(chainId);
			if(chain != null && chain.urls.size() > 0) {
				URLInfo url = chain.getCurrentURL();
				// The current entry is the first whose id equals this request's fid, and its
				// predecessor is read by depth: on a page at depth 2, the URL at depth 1 comes
				// back.
				URLInfo previousUrl = chain.getURL(url.depth - 1);
				return previousUrl.url;
				
			} else {
				throw new URLContextException("didn't exist previout url");
			}
		}
		
		return null;
	}	
	
	
	public static String getURL(String fid) throws Exception {
		Map<String,URLChain> context = getContextMap();
		if(context != null) {
			String chainId = getContextId();
			
			URLChain chain = context.get(chainId);
			if(chain != null && chain.urls.size() > 0) {
				URLInfo url = chain.getURL(fid);
				// A fid that is not in the chain gives null rather than an exception.
				return (url != null) ? url.url : null; 
				
			} else {
				throw new URLContextException("didn't exist previous url");
			}
		}
		
		return null;
		
	}	
	
	
	private static Map<String,URLChain> getContextMap() throws Exception {
		
		HttpServletRequest request = HttpServiceContext.getRequest();
		// getSession() with no argument creates a session when none exists, so reading the map can
		// start one.
		HttpSession session = request.getSession();
		
		return (Map<String,URLChain>)session.getAttribute(KEY);
	}
	
	private static void setContextMap(Map<String,URLChain> context) throws Exception {
		
		HttpServletRequest request = HttpServiceContext.getRequest();
		HttpSession session = request.getSession();
		session.setAttribute(KEY, context);
	}	
	
	
	/**
	 * Maps the request's fid to its Function's module id, so all functions of one module share a
	 * chain; without fid the result is null.
	 */
	protected static String getContextId() throws Exception {
		
		String functionId = HttpServiceContext.getRequest().getParameter("fid");
		if(StringUtil.isNotNull(functionId)) {
			Function func = FunctionHandler.getFunction(functionId);
			return func.getModuleId();
		}
		
		return null;
	}
	
	
	public static void print() throws Exception {
		
		if(logging) {
			HttpServletRequest request = HttpServiceContext.getRequest();
			HttpSession session = request.getSession();
			Map<String,URLChain> context = (Map<String,URLChain>)session.getAttribute(KEY);
			if(context != null) {
				String functionId = HttpServiceContext.getRequest().getParameter("fid");
				Function func = FunctionHandler.getFunction(functionId);
				
				// Called at the end of add, this finds the chain just stored, since it looks it up
				// by the same module id.
				URLChain chain = context.get(func.getModuleId());
				System.out.println(chain.toString(functionId));
			}
		}
	}
}
