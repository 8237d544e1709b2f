package dynamic.web.view;

import dynamic.util.Accessable;

/**
 * One entry of a menu: its title, URL, target and icon. flagTitle marks a heading and useLink
 * an entry shown as a link; a role limits who sees it.
 */
public class Menu implements Accessable, Cloneable {

	private String title;

	private String url;

	private String target;

	private String icon;

	/**
	 * True by default, like Button.
	 */
	private boolean useContextPath = true;

	private boolean useLink;

	private boolean flagTitle;

	private String role;

	/**
	 * The copy is shallow, but all fields are strings or booleans, so it stands alone. The class
	 * is Cloneable, so the catch only turns the checked exception into an unchecked one.
	 */
	public Menu clone() {
		try {
			return (Menu) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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

	public boolean isUseContextPath() {
		return useContextPath;
	}

	public void setUseContextPath(boolean useContextPath) {
		this.useContextPath = useContextPath;
	}

	public void setUseLink(boolean useLink) {
		this.useLink = useLink;
	}

	public boolean isFlagTitle() {
		return flagTitle;
	}

	public void setFlagTitle(boolean flagTitle) {
		this.flagTitle = flagTitle;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
