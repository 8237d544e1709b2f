package dynamic.web.view;

import dynamic.util.Accessable;

/**
 * A column of a list: the field it shows, its title, width (a number or "*"), alignment, CSS class
 * and place; a role limits who sees it.
 */
public class Header implements Accessable {

	private String name;

	private String title;

	/**
	 * Kept as text so that "*" can stand beside numbers.
	 */
	private String width;

	private String align;

	private String className;

	/**
	 * An Integer rather than an int, so a column with no place stays null.
	 */
	private Integer index;

	private String role;

	public Header() {
	}

	/**
	 * align and className have no setters, so only this constructor sets them.
	 */
	public Header(String name, String title, String width, String align, String className) {
		this.name = name;
		this.title = title;
		this.width = width;
		this.align = align;
		this.className = className;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getAlign() {
		return align;
	}

	public String getClassName() {
		return className;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
