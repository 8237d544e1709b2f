/*
 * Holds one chain of visited URLInfo entries in visit order, where each entry's depth matches its
 * list index. Entries are looked up by function id, by depth, or by the "fid" parameter of the
 * current request. toString(String) writes one line per entry and marks with "==> " those whose id
 * matches.
 */
package dynamic.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;

class URLChain implements Serializable{
	
	private static final long serialVersionUID = 1981432561278226016L;
	
	String id = null;
	List<URLInfo> urls = new ArrayList<URLInfo>();
	
	public URLInfo getCurrentURL() throws ServletException {
		String functionId = HttpServiceContext.getRequest().getParameter("fid");
		return getURL(functionId);
	}
	
	public URLInfo getURL(String functionId) {
		
		for(URLInfo url : urls) {
			// The first entry with that id wins, so a function visited twice resolves to its
			// earliest depth.
			if(url.id.equals(functionId)) {
				return url;
			}
		}
		
		return null;
	}
	
	public URLInfo getURL(int depth) {
		// A depth outside the list throws IndexOutOfBoundsException from List.get.
		return urls.get(depth);
	}

	public String toString(String curFunctionId) {
		StringBuffer sb = new StringBuffer();
		
		for(URLInfo url : urls) {
			if(url.id.equals(curFunctionId)) {
				sb.append("==> " + url.toString()).append("\n");
			} else {
				sb.append(url.toString()).append("\n");
			}
		}
		
		return sb.toString();
	}
}
