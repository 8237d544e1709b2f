/*
 * Renders a tree node's text indented by its depth, which is the number of "|" characters in the
 * node path. Nodes below the root get a reply image before their text, and a spacer span 15 px
 * wide per level comes first.
 */
package dynamic.web.view;

import dynamic.web.model.ITreeNode;
import dynamic.web.util.ImageHandler;

import org.apache.commons.lang.StringUtils;

public class RenderTree extends RenderText {
	
	private ImageHandler imageHandler;
	private static final String IMAGE_REPLY="reply";

	public ImageHandler getImageHandler() {
		return imageHandler;
	}

	public void setImageHandler(ImageHandler imageHandler) {
		this.imageHandler = imageHandler;
	}

	@Override
	public String render(Object data, Object value, RenderContext context)
			throws Exception {
		ITreeNode tree = (ITreeNode) data;
		// data has to be an ITreeNode. A path "1|4|9" gives depth 2 and a 30 px spacer, and the
		// depth is also stored back on the node.
		int depth = StringUtils.countMatches(tree.getNodePath(), "|");
		tree.setDepth(depth);
		String result = (String) super.render(data, value, context);
		if(depth>0){
			result = "<img src='"+ImageHandler.getImageUrl(IMAGE_REPLY)+"'>"+result;
		}
		String spaces="<span id='"+tree.getNodePath()+"' style='width:"+(depth*15)+"px'>&nbsp;</span>";
		result = spaces+result;
		return result;
	}


	
}
