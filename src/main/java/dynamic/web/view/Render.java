package dynamic.web.view;

import dynamic.util.Accessable;

import javax.servlet.http.HttpServletRequest;

/**
 * Turns one property of a row into the text a page shows, and binds a submitted value back.
 * value names another property to read than name; header names the key under which the text is
 * kept in the row's rendered data. Both fall back to name.
 */
public abstract class Render implements Accessable {

	protected String name;

	protected String value;

	protected String header;

	protected String type;

	protected String icon;

	protected String link;

	/**
	 * True by default, so links get the context path unless this is turned off.
	 */
	protected boolean useContextPath = true;

	protected String target;

	protected String className;

	protected Render nestedRender;

	protected RenderHandler renderFactory;

	protected String role;

	/**
	 * Does nothing by default; subclasses override it to prepare from the data.
	 */
	public void init(Object data) throws Exception {
	}

	/**
	 * Returns the value unchanged by default. Subclasses such as RenderDate turn it into text
	 * first and then call this.
	 */
	public Object render(Object data, Object value, RenderContext context) throws Exception {
		return value;
	}

	/**
	 * Binds what the data binder could not; by default the data binder has done it all.
	 */
	public Object bind(Object data, Object value, HttpServletRequest request) throws Exception {
		// Returns the data object it was handed, not the value.
		return data;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public boolean isUseContextPath() {
		return useContextPath;
	}

	public void setUseContextPath(boolean useContextPath) {
		this.useContextPath = useContextPath;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Render getNestedRender() {
		return nestedRender;
	}

	public void setNestedRender(Render nestedRender) {
		this.nestedRender = nestedRender;
	}

	/**
	 * Typed as RenderHandler despite the renderFactory name.
	 */
	public RenderHandler getRenderFactory() {
		return renderFactory;
	}

	public void setRenderFactory(RenderHandler renderFactory) {
		this.renderFactory = renderFactory;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
