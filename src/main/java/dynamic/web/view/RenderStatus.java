/*
 * Translates a raw status into a label using a map parsed from statusMapping, a comma-separated
 * list of "code:label" entries.
 */
package dynamic.web.view;

import dynamic.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RenderStatus extends Render {
	
	protected Map mapStatus = new HashMap();
	
	protected String statusMapping;
	
	public String getStatusMapping() {
		return statusMapping;
	}

	public void setStatusMapping(String statusMapping) {
		this.statusMapping = statusMapping;
		
		// Each call adds to the existing map without clearing it; for example,
		// "A:Active,I:Inactive" maps "A" to "Active".
		String[] statuses = StringUtil.splitString(statusMapping, ",");
		if(statuses==null) return;
		for(String status:statuses){
			String[] mapping = StringUtil.splitString(status, ":");
			mapStatus.put(mapping[0], mapping[1]);
		}
	}


	public Object render(Object data, Object value,RenderContext context) throws Exception {		
		// Keys are the parsed strings, so a non-String value never matches and null is returned.
		return mapStatus.get(value);
	}
	

	
}
