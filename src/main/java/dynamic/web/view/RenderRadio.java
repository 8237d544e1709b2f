/*
 * Turns a stored code into its label using an items map. The map comes from a named MapHandler map
 * or from the items string split on "," and "=". init publishes the map as the request attribute
 * "<name>_items" for the view, and render looks the value up in a freshly built map.
 */
package dynamic.web.view;

import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.web.util.MapHandler;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class RenderRadio extends Render {
	
	
	protected String items ;
	protected String mapPropertyName ;
	protected String mapName ;




	@Override
	public void init(Object data) throws Exception {
		super.init(data);
		this.initItems();
	}


	@Override
	public Object render(Object data, Object value,RenderContext context) throws Exception {
		Map items = this.buildItems();	
		// The map is rebuilt on every call instead of being read from the request attribute; an
		// unknown value yields null, which RenderHandler then leaves out of renderedData.
		return items.get(value);
	}
	
	
	
	protected void initItems()throws Exception{
		Map items = this.buildItems();
		HttpServletRequest request =  HttpServiceContext.getRequest();
		// Outside a request there is no request object, so the items are built but not published.
		if(request!=null){
			request.setAttribute(this.getName()+"_items",items);
		}
	}
	
	protected Map buildItems()throws Exception{
		Map items = null;
		// mapPropertyName takes precedence over items, and setMapName also sets it, so configuring
		// mapName alone selects the MapHandler source.
		if(StringUtil.isNotNull(this.getMapPropertyName())){
			items = MapHandler.getMap(this.getMapPropertyName());		
		}else{
			items = StringUtil.getMapFromSting(this.getItems(), ",", "=");
		}	
		return items;
	}

	public String getItems() {
		return items;
	}

	public void setItems(String items) {
		this.items = items;
	}

	public String getMapPropertyName() {
		return mapPropertyName;
	}

	public void setMapPropertyName(String mapPropertyName) {
		this.mapPropertyName = mapPropertyName;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
		this.setMapPropertyName(mapName);
	}

	@Override
	public String getType() {
		return "radio";
	}

	
	
	
}
