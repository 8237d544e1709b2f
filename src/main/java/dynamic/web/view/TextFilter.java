/*
 * Holds an ordered list of name/link filter items; addItem creates the list lazily, so getItems
 * returns null until an item is added or a list is set.
 */
package dynamic.web.view;

import java.util.ArrayList;
import java.util.List;

public class TextFilter {
	private List<TextFilterItem> items;

	public List<TextFilterItem> getItems() {
		return items;
	}

	public void setItems(List<TextFilterItem> items) {
		this.items = items;
	}
	
	public void addItem(String name,String link){
		if(items==null){
			items=new ArrayList<TextFilterItem>();
		}
		items.add(new TextFilterItem(name,link));
	}
	
	
}
