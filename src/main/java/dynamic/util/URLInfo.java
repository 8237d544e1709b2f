package dynamic.util;

import java.io.Serializable;
import java.util.Date;

/**
 * One visited URL in a chain; depth is its list position.
 */
class URLInfo implements Serializable{
	
	private static final long serialVersionUID = -5227268362948077396L;
	int depth;		// index of context
	String id; 		// function id
	String url; 	// with queryString
	Date date = new Date(); // visited date
	
	public String toString() {
		return depth + " : " + url;
	}
}
