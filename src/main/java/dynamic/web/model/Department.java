package dynamic.web.model;

import dynamic.ibatis.util.DBField;

/**
 * A department, found by its code; its node path places it in the department tree.
 */
public class Department extends BaseTreeNodeModel {

	@DBField
	private String name;

	@DBField
	private String code;

	public String getName() {
		return name;
	}

	/**
	 * The name is also the node name that the department tree shows.
	 */
	public void setName(String name) {
		// The node name follows the name only through this setter; a later setNodeName call makes
		// the two differ.
		this.name = name;
		setNodeName(name);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
