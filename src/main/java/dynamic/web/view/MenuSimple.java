/*
 * Builds a Menu from one comma-separated string holding title, target, icon and url, optionally
 * followed by useLink and flagTitle flags.
 */
package dynamic.web.view;

import dynamic.util.StringUtil;
import dynamic.web.util.RenderUtil;

public class MenuSimple implements IMenuConvertable {

	private Menu menu;

	private String menuInfo;

	private String role;

	public Menu convertMenu() throws MenuConvertException {
		String[] infos = StringUtil.splitString(menuInfo, ",", true);
		// Fewer than four or more than six fields throw MenuConvertException; for example
		// "Home,_self,home,index.do,true" has five fields, giving useLink true and flagTitle
		// false.
		if (infos.length == 4 || infos.length == 5 || infos.length == 6) {
			Menu menu = new Menu();
			menu.setTitle(infos[0]);
			menu.setTarget(infos[1]);
			menu.setIcon(infos[2]);

			try {
				menu.setUrl(RenderUtil.renderLink(null, infos[3]));
			} catch (Exception e) {
				throw new MenuConvertException("check menu url [" + menuInfo
						+ "]");
			}

			// Absolute http or https URLs are left without the context path, which MenuHandler
			// adds to all other URLs.
			menu.setUseContextPath(!menu.getUrl().startsWith("http://") && !menu.getUrl().startsWith("https://"));
			menu.setUseLink((infos.length == 5 || infos.length == 6)
					&& infos[4].trim().equalsIgnoreCase("true"));
			menu.setFlagTitle((infos.length == 6) && infos[5].trim().equalsIgnoreCase("true"));

			if (this.role != null && this.role.length() > 0) {
				menu.setRole(role);
			}
			return menu;
		} else {
			throw new MenuConvertException("check menu info [" + menuInfo + "]");
		}
	}

	public String getMenuInfo() {
		return menuInfo;
	}

	public void setMenuInfo(String menuInfo) {
		this.menuInfo = menuInfo;
	}

	public String getRole() {
		return this.role;
	}

	public void setRole(String role) {
		this.role = role;
	}

}
