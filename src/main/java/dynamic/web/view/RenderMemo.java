/*
 * Renders a memo value as HTML-escaped text or, when an icon is configured, as a pointer-cursor
 * image whose tooltip holds the escaped text.
 */
package dynamic.web.view;

import dynamic.util.StringUtil;
import dynamic.web.util.ImageHandler;

import org.apache.commons.lang.StringEscapeUtils;

public class RenderMemo extends Render{

	
	private ImageHandler imageHandler;
	
	public ImageHandler getImageHandler() {
		return imageHandler;
	}
	public void setImageHandler(ImageHandler imageHandler) {
		this.imageHandler = imageHandler;
	}

	

	@Override
	public Object render(Object data, Object value,RenderContext context) throws Exception {
		value = super.render(data, value,context);
		StringBuilder renderedValue=null ;

		// A null or empty value skips formatting and is returned exactly as the superclass render
		// produced it.
		if(value != null && String.valueOf(value).length()>0){
			renderedValue = new StringBuilder();
			if(StringUtil.isNotNull(this.getIcon())){
				String imgUrl = ImageHandler.getImageUrl(this.getIcon());
				// The title attribute is single-quoted, so after escapeHtml each apostrophe is
				// also replaced with &#39; to keep the text inside the attribute.
				renderedValue.append("<img src='").append(imgUrl).append("' ")
				.append("title='").append(StringEscapeUtils.escapeHtml(String.valueOf(value)).replace("'", "&#39;"))
				.append("' style='cursor:pointer'> ");
			} else {
				renderedValue.append(StringEscapeUtils.escapeHtml(String.valueOf(value)));
			}
		}
		
		return renderedValue!=null?renderedValue.toString():value;
	}
	


	
}
