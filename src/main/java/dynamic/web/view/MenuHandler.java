/*
 * Turns registered menu sets into per-request lists of Menu objects. MenuSet.init registers each
 * set in a static list, getMenus finds one by id, and buildMenus converts every entry, renders its
 * link, filters it by role, and fills in context path, default target and icon.
 */
package dynamic.web.view;

import dynamic.util.HttpServiceContext;
import dynamic.util.RoleHandler;
import dynamic.util.StringUtil;
import dynamic.web.func.Function;
import dynamic.web.util.InternalProperties;
import dynamic.web.util.RenderUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;

public class MenuHandler extends BaseHandler {

	/**
	 * Static, so all handler instances share one registry, and setMenuSets replaces it for all of
	 * them.
	 */
	private static List<MenuSet> menuSets = new ArrayList<MenuSet>();

	private InternalProperties imageProperties;

	protected RoleHandler roleHandler;

	public void init() throws ServletException {

	}

	public RoleHandler getRoleHandler() {
		return roleHandler;
	}

	public void setRoleHandler(RoleHandler roleHandler) {
		this.roleHandler = roleHandler;
	}

	/**
	 * First match wins when ids are duplicated; null is returned when none match.
	 */
	public MenuSet getMenuSet(String id) throws Exception {
		for (MenuSet menu : menuSets) {
			if (menu.getId().equals(id))
				return menu;
		}

		return null;
	}

	public List<Menu> getMenus(String id) throws Exception {
		return buildMenus(getMenuSet(id));
	}

	/**
	 * Returns null for a missing set, a failed set role check or a set with no entries, but an
	 * empty list when every entry is filtered out.
	 */
	public List<Menu> buildMenus(MenuSet menuSet) throws ServletException {
		// 角色检查
		if (menuSet != null && StringUtil.isNotNull(menuSet.getRole())
				&& roleHandler != null) {
			if (!roleHandler.check(menuSet)) {
				return null;
			}
		}

		if (menuSet == null) {
			return null;
		}

		List<Menu> specMenus = null;
		int menuCount;
		List menus = menuSet.getMenus();
		menuCount = menus.size();
		if (menuCount > 0) {
			specMenus = new ArrayList<Menu>();
			String contextPath = HttpServiceContext.getContextPath();
			for (int i = 0; i < menuCount; i++) {
				try {
					Menu menu = null;
					if (menus.get(i) instanceof IMenuConvertable) {
						IMenuConvertable convertableObject = (IMenuConvertable) menus
								.get(i);
						menu = convertableObject.convertMenu();
					} else if(menus.get(i) instanceof Function) {
						menu = new MenuFunction((Function)menus.get(i)).convertMenu();
					}
					else {
						// Cloned so the per-request URL, target and icon changes below leave the
						// configured menu untouched.
						menu = ((Menu) menus.get(i)).clone();
					}

					try {
						menu.setUrl(RenderUtil.renderLink(null, menu.getUrl()));
					} catch (Exception e) {
						// A rendering failure only prints the trace, and the unrendered URL is
						// kept.
						e.printStackTrace();
					}

					if (roleHandler != null
							&& StringUtil.isNotNull(menu.getRole())) {
						if (!roleHandler.check(menu)) {
							continue;
						}
					}

					if (menu.isUseContextPath()) {
						menu.setUrl(contextPath + menu.getUrl());
					}

					if (StringUtil.isNull(menu.getTarget())) {
						menu.setTarget(menuSet.getDefaultTarget());
					}

					// The entry's own icon key wins over the set's; either key is looked up in the
					// image properties and prefixed with the context path.
					if (StringUtil.isNotNull(menu.getIcon())) {
						menu.setIcon(contextPath
								+ this.imageProperties.getProperty(menu
										.getIcon()));
					} else if (StringUtil.isNotNull(menuSet.getIcon())) {
						menu.setIcon(contextPath
								+ this.imageProperties.getProperty(menuSet
										.getIcon()));
					}
					specMenus.add(menu);
				} catch (MenuConvertException e) {
					e.printStackTrace();
				}

			}
		}

		return specMenus;
	}

	public static List<MenuSet> getMenuSets() {
		return menuSets;
	}

	public void setMenuSets(List<MenuSet> menuSets) {
		MenuHandler.menuSets = menuSets;
	}

	public static void addMenuSet(MenuSet menuSet) {
		menuSets.add(menuSet);
	}

	public InternalProperties getImageProperties() {
		return imageProperties;
	}

	public void setImageProperties(InternalProperties imageProperties) {
		this.imageProperties = imageProperties;
	}

}
