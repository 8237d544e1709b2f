package dynamic.web.view;

import dynamic.util.Accessable;

/**
 * A button of a function's page: a link with its title and target. The link gets the
 * context path unless useContextPath is false, and the current xpath when useXPath is set.
 */
public class Button implements Accessable, Cloneable {

	private String title;

	private String link;

	private String target;

	/**
	 * True by default, so a button gets the context path unless this is turned off.
	 */
	private boolean useContextPath = true;

	private boolean useXPath;

	private String role;

	/**
	 * The copy is shallow, but all fields are strings or booleans. Changing the copy leaves the
	 * original as it was.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public boolean isUseContextPath() {
		return useContextPath;
	}

	public void setUseContextPath(boolean useContextPath) {
		this.useContextPath = useContextPath;
	}

	public boolean isUseXPath() {
		return useXPath;
	}

	public void setUseXPath(boolean useXPath) {
		this.useXPath = useXPath;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
