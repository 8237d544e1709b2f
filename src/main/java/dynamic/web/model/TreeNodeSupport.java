/*
 * Keeps an in-memory tree node: id, name, path, depth, parent, root and a child list created on
 * first add. addChild links a child by setting its parent, root and depth from this node.
 * chainByNodePath builds a whole tree from a flat list whose paths are ids joined by "|", and
 * printNodePath writes the paths back out, parent before children.
 */
package dynamic.web.model;

import dynamic.web.resource.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class TreeNodeSupport implements ITreeNode {

	private ITreeNode root;
	/**
	 * Stays null until the first addChild, so getChildren returns null for a node that never had
	 * children and otherwise the live list.
	 */
	private List<ITreeNode> children;
	private ITreeNode parent;
	private int id;
	private String nodeName;
	/**
	 * 节点路径
	 */
	private String nodePath;
	
	private int depth;
	
	@Override
	public void setId(int id) {
		this.id = id;

	}

	@Override
	public int getId() {
		return id;
	}
	
	@Override
	public String getNodeName() {
		return nodeName;
	}

	@Override
	public void setNodeName(String name) {
		this.nodeName = name;
	}
	@Override
	public int getDepth() {
		return depth;
	}

	@Override
	public void setDepth(int depth) {
		this.depth = depth;

	}

	@Override
	public void setParent(ITreeNode parent) {
		this.parent = parent;

	}

	@Override
	public ITreeNode getParent() {
		return parent;
	}

	@Override
	public List<ITreeNode> getChildren() {
		return children;
	}

	@Override
	public ITreeNode getChildById(int id) {
		// An id of 0 returns null at once. The search is depth first: each child is compared, then
		// its subtree, before the next sibling.
		if (children == null||id==0) {
			return null;
		}
		for (ITreeNode child : children) {
			if(id==child.getId()){
				return child;
			}	
			if(child.getChildren()!=null){
				ITreeNode result = child.getChildById(id);
				if(result!=null){
					return result;
				}
			}
			
		}
		return null;
	}

	@Override
	public void addChild(ITreeNode child) {
		if(children==null){
			children = newChildList();
		}
		
		children.add(child);
		child.setParent(this);
		// The child takes whatever getRoot returns here, null included, and a depth of one more
		// than this node's.
		child.setRoot(getRoot());
		child.setDepth(getDepth()+1);

	}
	
	/**
	 * Protected hook so a subclass can choose the list type.
	 */
	protected List<ITreeNode> newChildList(){
		return new ArrayList<ITreeNode>();
	}

	public boolean hasChild(ITreeNode child) {
		// contains compares with equals, and only direct children are checked, not deeper ones.
		if (children != null && children.contains(child)) {
			return true;
		}
		return false;
	}

	@Override
	public void removeChild(ITreeNode child) {
		if (children != null) {
			children.remove(child);
		}

	}

	@Override
	public void removeChildAll() {
		if(children!=null){
			// Empties the list but keeps it, so afterwards getChildren returns an empty list
			// rather than null.
			children.removeAll(children);
		}
	}

	@Override
	public boolean hasParent() {
		if (parent != null) {
			return true;
		}
		return false;
	}

	@Override
	public ITreeNode getRoot() {
		return root;
	}

	@Override
	public boolean isRootNode() {
		// Identity check; it is true only after setRoot was given this same object.
		if (this == root) {
			return true;
		}
		return false;
	}

	@Override
	public void setRoot(ITreeNode root) {
		this.root = root;

	}

	@Override
	public String getNodePath() {
		return nodePath;
	}

	@Override
	public void setNodePath(String nodePath) {
		this.nodePath = nodePath;

	}
	
	/**
	 * Builds a tree from a flat list. Each path sets the node's id and depth first, so all parents
	 * exist before any linking. For "1|5|12", depth is 2, id 12 and parent 5, in whatever order
	 * the list holds the rows. Nodes whose parent id is absent from the list hang under a new
	 * synthetic root with id 0.
	 */
	public static ITreeNode chainByNodePath(List<? extends ITreeNode> list){
		Map<String,ITreeNode> nodesById = new HashMap<String,ITreeNode>();
		for (ITreeNode node : list) {
			setFromNodePath(node);
			
			nodesById.put(String.valueOf(node.getId()), node);
		}
		
		ITreeNode root = new TreeNodeSupport();
		for (ITreeNode node : list) {
			// For "1|5|12", split gives ["1","5","12"] and, at depth 2, the parent id is paths[1],
			// "5".
			String[] paths = StringUtils.split(node.getNodePath(), DEL_TREEINFO);
			
			// A depth-0 node such as "7" keeps "0", which matches only if some listed node has id
			// 0; otherwise it goes under the synthetic root.
			String parentId = "0";
			if(paths!=null && node.getDepth()>0){
				parentId = paths[node.getDepth()-1];
			}
			
			ITreeNode parent = nodesById.get(parentId);
			int depth = node.getDepth();
			if(parent!=null){
				parent.addChild(node);
				node.setParent(parent);
			}else{
				root.addChild(node);
			}
			// addChild counts from a parent that may not be linked yet; the path gives the depth.
			node.setDepth(depth);
		}
		
		return root;
	}

	protected static void setFromNodePath(ITreeNode node){
		String[] ids = StringUtils.split(node.getNodePath(), DEL_TREEINFO);
		
		// Depth is the token count minus one and the id is the last token. A null path throws a
		// NullPointerException, an empty one indexes -1, and a non-numeric last token makes
		// parseInt throw.
		node.setDepth(ids.length-1);
		node.setId(Integer.parseInt(ids[node.getDepth()]));
		
	}
	
	public static String printNodePath(ITreeNode rootNode){
		StringBuilder sb = new StringBuilder();
		// Each path is followed by Constants.LINE. A null path prints as "null", as with the
		// synthetic root from chainByNodePath.
		sb.append(rootNode.getNodePath()).append(Constants.LINE);
		
		if(rootNode.getChildren()!=null){
			for (ITreeNode child : rootNode.getChildren()) {
				sb.append(printNodePath(child));
			}
		}
		
		return sb.toString();
	}
	

}
