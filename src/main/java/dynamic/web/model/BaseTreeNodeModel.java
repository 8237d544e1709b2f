/*
 * Persistent model that is also a tree node, passing every ITreeNode call to an internal
 * TreeNodeSupport. The id and nodePath are kept twice, in this model's fields and in the delegate,
 * and only setId and setNodePath write both. getId reads the model's field while getNodePath reads
 * the delegate, so each stays current only through its setter.
 */
package dynamic.web.model;

import dynamic.ibatis.util.DBField;

import java.util.List;

public class BaseTreeNodeModel extends BaseModel implements ITreeNode{
	
	/**
	 * Holds the name, parent, children, root and depth; no copy of these lives in this class.
	 */
	private TreeNodeSupport treeNodeSupport = new TreeNodeSupport();
	
	/**
	 * 节点路径
	 */
	@DBField
	private String nodePath;
	
	/**
	 * Reads the inherited id, which matches the delegate's id only if it was assigned through
	 * setId.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
		treeNodeSupport.setId(id);
	}

	public void setNodeName(String name) {
		treeNodeSupport.setNodeName(name);
	}

	public String getNodeName() {
		return treeNodeSupport.getNodeName();
	}

	public void setParent(ITreeNode parent) {
		treeNodeSupport.setParent(parent);
		
	}

	public ITreeNode getParent() {
		return treeNodeSupport.getParent();
	}

	public List<ITreeNode> getChildren() {
		return treeNodeSupport.getChildren();
	}

	public void addChild(ITreeNode child) {
		treeNodeSupport.addChild(child);
		
	}

	public ITreeNode getChildById(int id) {
		return treeNodeSupport.getChildById(id);		
	}

	public boolean hasChild(ITreeNode child) {
		return treeNodeSupport.hasChild(child);		
	}

	public void removeChild(ITreeNode child) {
		treeNodeSupport.removeChild(child);
		
	}
	
	public void removeChildAll(){
		treeNodeSupport.removeChildAll();
	}

	public boolean hasParent() {
		return treeNodeSupport.hasParent();		
	}

	public ITreeNode getRoot() {
		return treeNodeSupport.getRoot();		
	}

	public boolean isRootNode() {
		return treeNodeSupport.isRootNode();		
	}

	public void setRoot(ITreeNode root) {
		treeNodeSupport.setRoot(root);
		
	}

	public void setDepth(int depth) {
		treeNodeSupport.setDepth(depth);
		
	}

	public int getDepth() {
		return treeNodeSupport.getDepth();		
	}

	/**
	 * Reads the delegate, so a value placed in the nodePath field without calling setNodePath is
	 * not returned here.
	 */
	public String getNodePath() {
		return treeNodeSupport.getNodePath();		
	}

	public void setNodePath(String nodePath) {
		this.nodePath = nodePath;
		treeNodeSupport.setNodePath(nodePath);
		
	}
}
