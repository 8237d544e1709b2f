/*
 * Renders a cell as an optional icon image followed by a link whose text is the value from the
 * base render. The icon key is resolved through the render factory's image properties, and the
 * link is rendered against the row data, optionally prefixed with the context path.
 */
package dynamic.web.view;

import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.web.util.RenderUtil;

import org.springframework.web.util.HtmlUtils;

public class RenderAction extends Render {

	public Object render(Object data, Object value, RenderContext context)
			throws Exception {
		value = super.render(data, value, context);
		StringBuffer renderedValue = new StringBuffer();

		if (StringUtil.isNotNull(this.getIcon())) {
			String imgUrl = HttpServiceContext.getRequest().getContextPath()
					+ this.getRenderFactory().getImageProperties()
							.getProperty(this.getIcon());
			renderedValue.append("<img src='" + imgUrl + "'>");
		}

		if (StringUtil.isNotNull(getLink())) {
			String normalizedLink = isUseContextPath() ? HttpServiceContext
					.getContextPath() : "";
			normalizedLink += RenderUtil.renderLink(data, getLink());
			// Both the link and the displayed value are HTML-escaped.
			renderedValue.append("<a href='" + HtmlUtils.htmlEscape(normalizedLink) + "'");
			if (StringUtil.isNotNull(this.getTarget())) {
				renderedValue.append(" target='" + this.getTarget() + "'");
			}
			renderedValue.append(">" + HtmlUtils.htmlEscape(String.valueOf(value)) + "</a>");
		}

		return renderedValue.toString();
	}

	public String getType() {
		return "text";
	}
}
