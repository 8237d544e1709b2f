/*
 * One link of a pager as built by NavigationHandler, with display name, URL, CSS class and whether
 * it is the current page. For the previous and next links the name can be HTML image markup
 * instead of text.
 */
package dynamic.web.view;

public class Navigation {

	private boolean selected;

	private String name;

	private String url;
	
	private String className;

	public Navigation(boolean selected, String name, String url) {
		this.selected = selected;
		this.name = name;
		this.url = url;
	}
	
	public Navigation(boolean selected, String name, String url, String className) {
		this(selected,name,url);
		this.className = className;
	}

	public boolean getSelected() {
		return selected;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public void setSelected(boolean isSelected) {
		this.selected = isSelected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
