/*
 * Renders a button as an anchor around either an icon image or the configured text, and a set icon
 * replaces the text. The link is rendered against the row data and render context, optionally
 * prefixed with the context path and given the current xpath.
 */
package dynamic.web.view;

import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.util.UrlUtil;
import dynamic.web.util.ImageHandler;
import dynamic.web.util.RenderUtil;
import dynamic.web.util.XPathHelper;

import org.springframework.web.util.HtmlUtils;

public class RenderButton extends RenderText {

	private ImageHandler imageHandler;

	private String text;

	public ImageHandler getImageHandler() {
		return imageHandler;
	}

	public void setImageHandler(ImageHandler imageHandler) {
		this.imageHandler = imageHandler;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Object render(Object data, Object value, RenderContext context)
			throws Exception {
		StringBuilder sb = new StringBuilder();
		String normalizedLink = isUseContextPath() ? HttpServiceContext
				.getContextPath() : "";
		// The link must be set, since it is trimmed without a null check.
		normalizedLink += RenderUtil.renderLink(data, getLink().trim(), context);
		if (this.useXPath)
			normalizedLink = UrlUtil.addParam(normalizedLink, "xpath", XPathHelper.getXPath());
		sb.append("<a href=\"").append(HtmlUtils.htmlEscape(normalizedLink)).append("\">");
		if (StringUtil.isNotNull(this.getIcon())) {
			String imgUrl = ImageHandler.getImageUrl(this.getIcon());
			sb.append("<img src=\"").append(imgUrl).append("\">");
		} else {
			sb.append(getText());
		}
		sb.append("</a>");
		return sb.toString();
	}

	public String getType() {
		return "button";
	}
}
