package dynamic.web.view;

import dynamic.util.UrlUtil;
import dynamic.web.func.Function;

public class MenuFunction implements IMenuConvertable {

	private Menu menu;

	private Function function;

	private String target;

	private String icon;

	protected String role;
	
	public MenuFunction() {
	}

	public MenuFunction(Function function) {
		this.function = function;
	}

	/**
	 * Builds a new Menu on each call. It takes the role and title
	 * from the function and only the target and icon from this object. The function must be set
	 * first.
	 */
	public Menu convertMenu() throws MenuConvertException {
		Menu menu = new Menu();

		menu.setTarget(getTarget());
		menu.setUseContextPath(true);
		menu.setIcon(getIcon());
		menu.setRole(this.function.getRole());
		menu.setTitle(function.getTitle());
		// The function's URL gets a leading slash and a fid parameter. For example, url "a/list"
		// with id "7" gives "/a/list" plus fid=7.
		String url = '/' + function.getUrl();
		url = UrlUtil.addParam(url, "fid", function.getId());
		menu.setUrl(url);

		return menu;
	}

	public Function getFunction() {
		return function;
	}

	public void setFunction(Function function) {
		this.function = function;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getRole() {
		return this.role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
