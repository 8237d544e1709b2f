/*
 * A menu set that is itself a Function. On init it registers in MenuHandler's static registry and
 * replaces each Function entry with a MenuFunction carrying the set's icon, leaving other entries
 * as they are. The menus list must be set before init, or buildMenus fails on null.
 */
package dynamic.web.view;

import dynamic.util.Accessable;
import dynamic.web.func.Function;

import java.util.ArrayList;
import java.util.List;

public class MenuSet extends Function implements Accessable {

	protected List menus;

	protected String defaultTarget;

	protected String icon;

	protected String role;
	
	public void init() throws Exception {
		super.init();
		// Registering before the rebuild still works, because the registry holds this same object
		// and so sees the rebuilt list.
		MenuHandler.addMenuSet(this);
		buildMenus();
	}

	protected void buildMenus() throws MenuConvertException {
		List newMenus = new ArrayList();
		Object entry = null;
		MenuFunction menuFunction = null;
		for (int i = 0, size = menus.size(); i < size; i++) {
			entry = this.menus.get(i);
			if (entry instanceof Function) {
				menuFunction = new MenuFunction((Function) entry);
				menuFunction.setIcon(this.getIcon());
				newMenus.add(menuFunction);
			} else {
				newMenus.add(entry);
			}
		}

		setMenus(newMenus);
	}

	public List getMenus() {
		return menus;
	}

	public void setMenus(List menus) {
		this.menus = menus;
	}

	public String getDefaultTarget() {
		return defaultTarget;
	}

	public void setDefaultTarget(String defaultTarget) {
		this.defaultTarget = defaultTarget;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

}
