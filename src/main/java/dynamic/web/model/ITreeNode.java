package dynamic.web.model;

import java.util.List;

/**
 * Node of an in-memory tree built from rows whose node path lists ancestor ids joined by
 * DEL_TREEINFO, root first, ending in the node's own id.
 */
public interface ITreeNode {
	
	/**
	 * Separator between ids inside a node path, such as "1|5|12".
	 */
	String DEL_TREEINFO = "|";

	/**
	 * set node id
	 * 
	 * @param id
	 */
	public void setId(int id);

	/**
	 * get node id
	 * 
	 * @return
	 */
	public int getId();

	public void setNodeName(String nodeName);

	public String getNodeName();

	/**
	 * set parent node
	 * 
	 * @param parent
	 */
	public void setParent(ITreeNode parent);

	/**
	 * get parent node
	 * 
	 * @return
	 */
	public ITreeNode getParent();

	/**
	 * get all child nodes
	 * 
	 * @return
	 */
	public List<ITreeNode> getChildren();

	/**
	 * add a child node
	 * 
	 * @param child
	 */
	public void addChild(ITreeNode child);

	/**
	 * get a child node by id
	 * 
	 * @param id
	 * @return
	 */
	public ITreeNode getChildById(int id);

	/**
	 * check this node has a child
	 * 
	 * @param child
	 * @return
	 */
	public boolean hasChild(ITreeNode child);

	/**
	 * remove a child
	 * 
	 * @param child
	 */
	public void removeChild(ITreeNode child);

	/**
	 * remove all of children
	 */
	public void removeChildAll();

	/**
	 * check this node has a parent
	 * 
	 * @return
	 */
	public boolean hasParent();

	/**
	 * get root node
	 * 
	 * @return
	 */
	public ITreeNode getRoot();

	/**
	 * check this node is root
	 * 
	 * @return
	 */
	public boolean isRootNode();

	/**
	 * set root node
	 * 
	 * @param root
	 */
	public void setRoot(ITreeNode root);

	/**
	 * set this node depth
	 * 
	 * @param depth
	 */
	public void setDepth(int depth);

	/**
	 * get this node depth
	 * 
	 * @return
	 */
	public int getDepth();

	/**
	 * get the node path to root
	 * 
	 * @return
	 */
	public String getNodePath();

	/**
	 * set the node path to root
	 * 
	 * @param nodePath
	 */
	public void setNodePath(String nodePath);
}
