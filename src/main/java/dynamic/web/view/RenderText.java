/*
 * Renders a value as HTML text. The value is escaped, optionally preceded by an icon image,
 * wrapped with a prefix and postfix, has its line breaks converted, and is wrapped in an anchor
 * built from the link template. RenderRelation, RenderTree and RenderType2 build their output on
 * this render.
 */
package dynamic.web.view;

import dynamic.util.HtmlUtil;
import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.util.UrlUtil;
import dynamic.web.util.ImageHandler;
import dynamic.web.util.RenderUtil;
import dynamic.web.util.XPathHelper;

import org.apache.commons.lang.StringEscapeUtils;

public class RenderText extends Render {

	private ImageHandler imageHandler;
	protected String prefix;
	protected String postfix;
	protected boolean useXPath;
	protected boolean convertToHTML;
	

	public ImageHandler getImageHandler() {
		return imageHandler;
	}

	public void setImageHandler(ImageHandler imageHandler) {
		this.imageHandler = imageHandler;
	}

	public Object render(Object data, Object value,RenderContext context) throws Exception {
		value = super.render(data, value,context);
		// A null or empty value gives "", which RenderHandler still stores under the header.
		if(value == null || StringUtil.isNull(String.valueOf(value))){
			return "";
		}
		StringBuffer renderedValue = new StringBuffer();
		
		// With no context, or when the context asks not to add to the value, the value is returned
		// as is: unescaped, and without icon, prefix, postfix or link.
		if(context==null||context.isNotAddToValue()){
			renderedValue.append(value);
			return renderedValue.toString();
		}
		// Escaping happens before the prefix and postfix are added, so those are inserted exactly
		// as configured.
		value = StringEscapeUtils.escapeHtml(String.valueOf(value));
		if(StringUtil.isNotNull(this.getIcon())){
			String imgUrl = ImageHandler.getImageUrl(this.getIcon());
			// The icon image is placed before the anchor, outside the link.
			renderedValue.append("<img src='").append(imgUrl).append("'> ");
		}
		if(StringUtil.isNotNull(this.getPrefix())){
			value = this.getPrefix() + value;
		}
		if(StringUtil.isNotNull(this.getPostfix())){
			value = value + this.getPostfix();
		}
		// Line-break conversion runs after escaping, so the HTML it inserts is not escaped.
		if(this.convertToHTML){
			value = HtmlUtil.convertLineSeparatorToHTML(value+"");
		}
		if(StringUtil.isNotNull(this.getLink())){
			// With useContextPath, the context path is prepended to the link that RenderUtil
			// resolves against data; for example, "/app" and "/view.do" give "/app/view.do".
			String normalizedLink = this.isUseContextPath() ? HttpServiceContext.getContextPath() : "";
			
			normalizedLink = normalizedLink + RenderUtil.renderLink(data,this.getLink().trim(),context);

			if(useXPath){
				// The current XPathHelper value is appended as the "xpath" query parameter.
				normalizedLink = UrlUtil.addParam(normalizedLink, "xpath", XPathHelper.getXPath());
			}			
			
			renderedValue.append("<a href=\"").append(normalizedLink).append("\"");
			if(StringUtil.isNotNull(this.getTarget())){
				renderedValue.append(" target=\"").append(this.getTarget()).append("\"");
			}
			
			if(StringUtil.isNotNull(this.getClassName())){
				renderedValue.append(" class=\"").append(this.getClassName()).append("\"");
			}
			
			renderedValue.append(">").append(String.valueOf(value)).append("</a>");
		
		}else{
			renderedValue.append(value);
		}
		return renderedValue.toString();
	}
	
	public String getType(){
		return "text";
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPostfix() {
		return postfix;
	}

	public void setPostfix(String postfix) {
		this.postfix = postfix;
	}

	public boolean isUseXPath() {
		return useXPath;
	}

	public void setUseXPath(boolean useXPath) {
		this.useXPath = useXPath;
	}
	

	
}
