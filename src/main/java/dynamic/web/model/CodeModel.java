package dynamic.web.model;

import dynamic.ibatis.util.DBField;

/**
 * One code of a code list; type names the list and sortOrder orders it.
 */
public class CodeModel extends BaseModel {

	/**
	 * All four fields are columns; the key id comes from BaseModel.
	 */
	@DBField
	private String type;

	@DBField
	private String code;

	@DBField
	private String name;

	/**
	 * A primitive int, so a missing value reads as 0, not null.
	 */
	@DBField
	private int sortOrder;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
}
