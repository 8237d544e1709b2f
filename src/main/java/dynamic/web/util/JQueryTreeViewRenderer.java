/*
 * Builds nested HTML ul/li markup from an ITreeNode tree by recursion, and includes a JUnit test
 * that links four nodes by their paths and prints the result.
 */
package dynamic.web.util;

import dynamic.web.model.ITreeNode;
import dynamic.web.model.TreeNodeSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JQueryTreeViewRenderer {

	/**
	 * <ul> <li>item1</li> <li>item2</li> <li>item3 <ul> <li>item3_1</li> <li>
	 * item3_2</li> </ul> </li> </ul>
	 * 
	 * @param rootNode
	 * @return
	 */
	public String generateTreeViewHtmlCode(ITreeNode rootNode) {
		StringBuilder html = new StringBuilder();
		html.append("<ul>");
		// A null root gives just an empty list. A root with children is not printed itself: each
		// child becomes an li, and a child whose children list is non-null, even if empty, gets a
		// nested ul from the recursive call, so an empty list yields <ul></ul>.
		if (rootNode != null) {
			List<? extends ITreeNode> children = rootNode.getChildren();
			if (children != null) {
				for (ITreeNode node : rootNode.getChildren()) {
					html.append("<li>").append(node.getNodeName());
					if (node.getChildren() != null) {
						html.append(generateTreeViewHtmlCode(node));
					}
					html.append("</li>");
				}
			} else {
				html.append("<li>").append(rootNode.getNodeName())
						.append("</li>");
			}
		}
		html.append("</ul>");
		return html.toString();
	}

	@Test
	public void test() {
		TreeNodeSupport tree1 = new TreeNodeSupport();
		TreeNodeSupport tree2 = new TreeNodeSupport();
		TreeNodeSupport tree3 = new TreeNodeSupport();
		TreeNodeSupport tree4 = new TreeNodeSupport();
		tree1.setNodePath("1|3|4");
		tree1.setNodeName("1|3|4");
		tree2.setNodePath("1");
		tree2.setNodeName("1");
		tree3.setNodePath("1|3");
		tree3.setNodeName("1|3");
		tree4.setNodePath("1|5");
		tree4.setNodeName("1|5");

		List<ITreeNode> list = new ArrayList<ITreeNode>();
		list.add(tree1);
		list.add(tree2);
		list.add(tree3);
		list.add(tree4);
		
		ITreeNode root = TreeNodeSupport.chainByNodePath(list);		
		System.out.println(generateTreeViewHtmlCode(root));
	}
}
